/*
 * Holds typed references to a tutoringlist_layout hierarchy: its RelativeLayout root and the
 * RecyclerView inside it. inflate creates the views from the layout, and bind finds the
 * RecyclerView once. If that view is missing, bind fails at once with the resource name of the id,
 * so a layout that drops it shows up straight away and not as a later null.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class TutoringlistLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentTutoringlistRv;

  private TutoringlistLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentTutoringlistRv) {
    this.rootView = rootView;
    this.fragmentTutoringlistRv = fragmentTutoringlistRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutoringlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutoringlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root, and adding the root afterwards
    // keeps the returned view equal to the inflated root. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.tutoringlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutoringlistLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fragment_tutoringlist_rv;
      RecyclerView fragmentTutoringlistRv = rootView.findViewById(id);
      if (fragmentTutoringlistRv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new TutoringlistLayoutBinding((RelativeLayout) rootView, fragmentTutoringlistRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
