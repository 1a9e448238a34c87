/*
 * Fills LoginActivity's progress bar, overlay image and loading layout fields from a view tree,
 * and nulls them again on unbind. Either constructor binds at once, and unbind may run only once
 * per binding.
 */
package com.quadevio.abalarmobile.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.zentetec.edu.abalarmobil.R;

/**
 * ButterKnife binding for LoginActivity. Each findRequiredViewAsType call throws if an id is
 * missing from the layout or the view has another type.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the root of the whole screen, so the ids are searched across
    // every view the activity shows.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.transparency = Utils.findRequiredViewAsType(source, R.id.transparency, "field 'transparency'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.activity_login_rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a second unbind throws above instead of clearing
    // twice.
    this.target = null;

    target.progressBar = null;
    target.transparency = null;
    target.rlLoading = null;
  }
}
