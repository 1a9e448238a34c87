/*
 * Binds four views from a MenuActivity layout into that activity's fields by id, and clears them
 * again in unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws if the id
 * is missing or the view has the wrong type; the text string names the field in that error.
 */
package com.quadevio.abalarmobile.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.zentetec.edu.abalarmobil.R;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  public MenuActivity_ViewBinding(MenuActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    this.target = target;

    target.ivCarga = Utils.findRequiredViewAsType(source, R.id.transparency, "field 'ivCarga'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_progressbar, "field 'progressBar'", ProgressBar.class);
    target.baseProgressBar = Utils.findRequiredViewAsType(source, R.id.base_pb, "field 'baseProgressBar'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_menu_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    MenuActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarga = null;
    target.progressBar = null;
    target.baseProgressBar = null;
    target.mDrawerLayout = null;
  }
}
