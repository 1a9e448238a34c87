/*
 * Fills RegisterActivity's progress bar and overlay image fields from a view tree, and nulls them
 * on unbind, which may run only once per binding.
 */
package com.quadevio.abalarmobile.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.zentetec.edu.abalarmobil.R;

/**
 * ButterKnife binding for RegisterActivity. Each findRequiredViewAsType call throws if an id is
 * missing from the layout or the view has another type.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The ids are looked up from the window's decor view, the root of every view the activity
    // shows.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.transparency = Utils.findRequiredViewAsType(source, R.id.transparency, "field 'transparency'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes any later unbind throw above rather than touch the activity again.
    this.target = null;

    target.progressBar = null;
    target.transparency = null;
  }
}
