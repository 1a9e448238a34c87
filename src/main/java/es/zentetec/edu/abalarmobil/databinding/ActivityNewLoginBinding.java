/*
 * Wraps the activity_new_login resource in a binding that holds four typed children under a
 * RelativeLayout root: two containers, a ProgressBar and an ImageView. inflate creates the tree
 * and defers to bind. bind looks each child up by ID and throws on the first one that is missing,
 * so a returned binding has no null fields.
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

public final class ActivityNewLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityLoginRlLoading;

  @NonNull
  public final FrameLayout activityNewLoginContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView transparency;

  /**
   * The constructor is private and called only from bind, once all four views have been found.
   */
  private ActivityNewLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLoginRlLoading,
      @NonNull FrameLayout activityNewLoginContainer, @NonNull ProgressBar progressBar,
      @NonNull ImageView transparency) {
    this.rootView = rootView;
    this.activityLoginRlLoading = activityLoginRlLoading;
    this.activityNewLoginContainer = activityNewLoginContainer;
    this.progressBar = progressBar;
    this.transparency = transparency;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning the parent. The parent, if given, only shapes the root's
    // layout params until addView below attaches the root.
    View root = inflater.inflate(R.layout.activity_new_login, parent, false);
    // attachToParent set to true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_login_rl_loading;
      RelativeLayout activityLoginRlLoading = rootView.findViewById(id);
      if (activityLoginRlLoading == null) {
        break missingId;
      }

      id = R.id.activity_new_login_container;
      FrameLayout activityNewLoginContainer = rootView.findViewById(id);
      if (activityNewLoginContainer == null) {
        break missingId;
      }

      // findViewById searches only this tree, so the match is local even if other layouts use an
      // ID of the same name.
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

      // The cast requires the root element of the layout to be a RelativeLayout.
      return new ActivityNewLoginBinding((RelativeLayout) rootView, activityLoginRlLoading,
          activityNewLoginContainer, progressBar, transparency);
    }
    // Because id was set just before the failed lookup, the message names the missing view, in the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
