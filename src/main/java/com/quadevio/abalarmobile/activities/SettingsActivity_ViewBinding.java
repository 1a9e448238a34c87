/*
 * Binds six toolbar and loading views of a SettingsActivity layout into its fields by id, and
 * unbind clears them again. Utils.findRequiredViewAsType throws when an id is missing or the view
 * type does not match, naming the field from its text argument. The one-argument constructor
 * searches the window decor view, so it needs setContentView to have run, as
 * SettingsActivity.onCreate does before ButterKnife.bind.
 */
package com.quadevio.abalarmobile.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.zentetec.edu.abalarmobil.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.activity_settings_btn_close, "field 'btnClose'", ImageView.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.activity_settings_btn_info, "field 'btnInfo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_tv_title, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_btn_back, "field 'btnBack'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.activity_settings_pb, "field 'pbLoading'", ProgressBar.class);
    target.ivTransparency = Utils.findRequiredViewAsType(source, R.id.activity_settings_iv_transparency, "field 'ivTransparency'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the activity with no view references after unbinding.
    target.btnClose = null;
    target.btnInfo = null;
    target.tvTitle = null;
    target.btnBack = null;
    target.pbLoading = null;
    target.ivTransparency = null;
  }
}
