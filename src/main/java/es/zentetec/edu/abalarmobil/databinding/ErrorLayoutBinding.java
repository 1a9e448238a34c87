/*
 * Gives typed access to the error_layout resource: an image, a message text view and a retry
 * button inside a RelativeLayout. inflate creates the tree and calls bind, which checks the three
 * IDs in a fixed order, image first, and throws a NullPointerException naming the first absent
 * one, so any binding it returns has all three fields set. No listener or text is set here, so the
 * retry button does nothing until a caller gives it a click listener.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageErrorLayout;

  @NonNull
  public final Button retryButtonErrorLayout;

  @NonNull
  public final TextView textViewErrorLayout;

  /**
   * Stores references only; bind has already ensured none is null.
   */
  private ErrorLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageErrorLayout,
      @NonNull Button retryButtonErrorLayout, @NonNull TextView textViewErrorLayout) {
    this.rootView = rootView;
    this.imageErrorLayout = imageErrorLayout;
    this.retryButtonErrorLayout = retryButtonErrorLayout;
    this.textViewErrorLayout = textViewErrorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the error layout's own root, which bind needs
    // as its starting point.
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_error_layout;
      ImageView imageErrorLayout = (ImageView) rootView.findViewById(id);
      if (imageErrorLayout == null) {
        break missingId;
      }

      id = R.id.retry_button_error_layout;
      Button retryButtonErrorLayout = (Button) rootView.findViewById(id);
      if (retryButtonErrorLayout == null) {
        break missingId;
      }

      // This ID mixes cases, textView_error_layout, and must match the layout resource exactly,
      // since the R field name is the resource ID as written.
      id = R.id.textView_error_layout;
      TextView textViewErrorLayout = (TextView) rootView.findViewById(id);
      if (textViewErrorLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown after all three lookups have passed.
      return new ErrorLayoutBinding((RelativeLayout) rootView, imageErrorLayout,
          retryButtonErrorLayout, textViewErrorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
