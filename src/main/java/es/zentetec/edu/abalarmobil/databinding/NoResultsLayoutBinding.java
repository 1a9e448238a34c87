/*
 * Holds direct references to the views of the no_results_layout tree: the ScrollView at its root,
 * an image and a text view. inflate builds the tree and passes its root to bind, which resolves
 * each child by ID and throws if one is absent, so a returned binding has every field set.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

/**
 * Use the {@link #inflate} method to create an instance of this generated
 * class.
 */
public final class NoResultsLayoutBinding implements ViewBinding {
  /**
   * The same object as noResultsSv, because bind casts the one root view into both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView noResultsIv;

  @NonNull
  public final ScrollView noResultsSv;

  @NonNull
  public final TextView noResultsTv;

  private NoResultsLayoutBinding(@NonNull ScrollView rootView, @NonNull ImageView noResultsIv,
      @NonNull ScrollView noResultsSv, @NonNull TextView noResultsTv) {
    this.rootView = rootView;
    this.noResultsIv = noResultsIv;
    this.noResultsSv = noResultsSv;
    this.noResultsTv = noResultsTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // it while still returning the inflated root rather than parent. Attachment, if asked for,
    // happens on the next step.
    View root = inflater.inflate(R.layout.no_results_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoResultsLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.no_results_iv;
      ImageView noResultsIv = rootView.findViewById(id);
      if (noResultsIv == null) {
        break missingId;
      }

      // This view is not looked up: the root itself is the scroll view, so a layout whose root is
      // another type fails here with ClassCastException.
      ScrollView noResultsSv = (ScrollView) rootView;

      id = R.id.no_results_tv;
      TextView noResultsTv = rootView.findViewById(id);
      if (noResultsTv == null) {
        break missingId;
      }

      return new NoResultsLayoutBinding((ScrollView) rootView, noResultsIv, noResultsSv,
          noResultsTv);
    }
    // id still holds the last ID tried, so if the image is found but the text is missing, the
    // message names no_results_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
