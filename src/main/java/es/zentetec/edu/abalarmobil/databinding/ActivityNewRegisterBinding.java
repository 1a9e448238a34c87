/*
 * Holds typed references for the activity_new_register resource: a RelativeLayout root with a
 * FrameLayout container, a ProgressBar and an ImageView. inflate builds the tree and calls bind,
 * which resolves the three children by ID and constructs the binding only when none is missing.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class ActivityNewRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityNewRegisterContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView transparency;

  private ActivityNewRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityNewRegisterContainer, @NonNull ProgressBar progressBar,
      @NonNull ImageView transparency) {
    this.rootView = rootView;
    this.activityNewRegisterContainer = activityNewRegisterContainer;
    this.progressBar = progressBar;
    this.transparency = transparency;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent; attaching, when asked for,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_new_register_container;
      FrameLayout activityNewRegisterContainer = rootView.findViewById(id);
      if (activityNewRegisterContainer == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants only. A view with this ID but a type
      // other than ProgressBar throws ClassCastException at the assignment.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.transparency;
      ImageView transparency = rootView.findViewById(id);
      if (transparency == null) {
        break missingId;
      }

      // This point is reached after all three lookups succeed. The root must be a RelativeLayout
      // for the cast to pass.
      return new ActivityNewRegisterBinding((RelativeLayout) rootView, activityNewRegisterContainer,
          progressBar, transparency);
    }
    // For example, if transparency is absent, the first two lookups pass, id holds
    // R.id.transparency, and the message ends in id/transparency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
