/*
 * Binds the view_pager_layout hierarchy and gives typed fields for seventeen child views under a
 * RelativeLayout root: frame containers, a drawer layout, an appcompat Toolbar with its title,
 * subtitle, button and image views, and a progress bar. inflate builds the views, and bind finds
 * every child in one fixed order, so a caller gets either a fully filled binding or an exception.
 * All fields are final and set once in the private constructor. Views added or replaced later
 * under the same ids are therefore not reflected.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class ViewPagerLayoutBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot, which returns the same RelativeLayout
   * that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityMenuContainer;

  @NonNull
  public final DrawerLayout activityMenuDrawerLayout;

  /**
   * The field's type is the appcompat Toolbar, so the layout element with this id must be that
   * class or a subclass.
   */
  @NonNull
  public final Toolbar activityMenuToolbar;

  @NonNull
  public final ProgressBar activityProgressbar;

  @NonNull
  public final ImageView backIconSpacer;

  @NonNull
  public final LinearLayout basePb;

  @NonNull
  public final FrameLayout menuFrameContainer;

  @NonNull
  public final FrameLayout shadowFrameContainer;

  @NonNull
  public final Button toolbarCheckButton;

  @NonNull
  public final ImageView toolbarIvAbsenceIndicator;

  @NonNull
  public final ImageView toolbarIvFilter;

  @NonNull
  public final ImageView toolbarIvSort;

  @NonNull
  public final RelativeLayout toolbarRlFilter;

  @NonNull
  public final TextView toolbarTextviewSubtitle;

  @NonNull
  public final TextView toolbarTextviewTitle;

  @NonNull
  public final ImageView transparency;

  @NonNull
  public final FrameLayout viewFrameContainer;

  private ViewPagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityMenuContainer,
      @NonNull DrawerLayout activityMenuDrawerLayout, @NonNull Toolbar activityMenuToolbar,
      @NonNull ProgressBar activityProgressbar, @NonNull ImageView backIconSpacer,
      @NonNull LinearLayout basePb, @NonNull FrameLayout menuFrameContainer,
      @NonNull FrameLayout shadowFrameContainer, @NonNull Button toolbarCheckButton,
      @NonNull ImageView toolbarIvAbsenceIndicator, @NonNull ImageView toolbarIvFilter,
      @NonNull ImageView toolbarIvSort, @NonNull RelativeLayout toolbarRlFilter,
      @NonNull TextView toolbarTextviewSubtitle, @NonNull TextView toolbarTextviewTitle,
      @NonNull ImageView transparency, @NonNull FrameLayout viewFrameContainer) {
    this.rootView = rootView;
    this.activityMenuContainer = activityMenuContainer;
    this.activityMenuDrawerLayout = activityMenuDrawerLayout;
    this.activityMenuToolbar = activityMenuToolbar;
    this.activityProgressbar = activityProgressbar;
    this.backIconSpacer = backIconSpacer;
    this.basePb = basePb;
    this.menuFrameContainer = menuFrameContainer;
    this.shadowFrameContainer = shadowFrameContainer;
    this.toolbarCheckButton = toolbarCheckButton;
    this.toolbarIvAbsenceIndicator = toolbarIvAbsenceIndicator;
    this.toolbarIvFilter = toolbarIvFilter;
    this.toolbarIvSort = toolbarIvSort;
    this.toolbarRlFilter = toolbarRlFilter;
    this.toolbarTextviewSubtitle = toolbarTextviewSubtitle;
    this.toolbarTextviewTitle = toolbarTextviewTitle;
    this.transparency = transparency;
    this.viewFrameContainer = viewFrameContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root has no layout params taken from a parent. The
    // caller must add it to a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Attaching happens separately,
    // so bind always gets the inflated root and not the parent. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups run in this fixed order. When several views are missing, only the first
      // missing one in this sequence is reported.
      id = R.id.activity_menu_container;
      FrameLayout activityMenuContainer = rootView.findViewById(id);
      if (activityMenuContainer == null) {
        break missingId;
      }

      id = R.id.activity_menu_drawer_layout;
      DrawerLayout activityMenuDrawerLayout = rootView.findViewById(id);
      if (activityMenuDrawerLayout == null) {
        break missingId;
      }

      id = R.id.activity_menu_toolbar;
      // findViewById is generic, so a view of the wrong type under this id fails here with
      // ClassCastException, not with the missing-id message.
      Toolbar activityMenuToolbar = rootView.findViewById(id);
      if (activityMenuToolbar == null) {
        break missingId;
      }

      id = R.id.activity_progressbar;
      ProgressBar activityProgressbar = rootView.findViewById(id);
      if (activityProgressbar == null) {
        break missingId;
      }

      id = R.id.back_icon_spacer;
      ImageView backIconSpacer = rootView.findViewById(id);
      if (backIconSpacer == null) {
        break missingId;
      }

      id = R.id.base_pb;
      LinearLayout basePb = rootView.findViewById(id);
      if (basePb == null) {
        break missingId;
      }

      // findViewById searches the root and all of its descendants, so these containers may sit at
      // any depth, including inside the drawer layout.
      id = R.id.menuFrameContainer;
      FrameLayout menuFrameContainer = rootView.findViewById(id);
      if (menuFrameContainer == null) {
        break missingId;
      }

      id = R.id.shadowFrameContainer;
      FrameLayout shadowFrameContainer = rootView.findViewById(id);
      if (shadowFrameContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_check_button;
      Button toolbarCheckButton = rootView.findViewById(id);
      if (toolbarCheckButton == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_absence_indicator;
      ImageView toolbarIvAbsenceIndicator = rootView.findViewById(id);
      if (toolbarIvAbsenceIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_filter;
      ImageView toolbarIvFilter = rootView.findViewById(id);
      if (toolbarIvFilter == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_sort;
      ImageView toolbarIvSort = rootView.findViewById(id);
      if (toolbarIvSort == null) {
        break missingId;
      }

      id = R.id.toolbar_rl_filter;
      RelativeLayout toolbarRlFilter = rootView.findViewById(id);
      if (toolbarRlFilter == null) {
        break missingId;
      }

      id = R.id.toolbar_textview_subtitle;
      TextView toolbarTextviewSubtitle = rootView.findViewById(id);
      if (toolbarTextviewSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_textview_title;
      TextView toolbarTextviewTitle = rootView.findViewById(id);
      if (toolbarTextviewTitle == null) {
        break missingId;
      }

      id = R.id.transparency;
      ImageView transparency = rootView.findViewById(id);
      if (transparency == null) {
        break missingId;
      }

      id = R.id.viewFrameContainer;
      FrameLayout viewFrameContainer = rootView.findViewById(id);
      if (viewFrameContainer == null) {
        break missingId;
      }

      // This line is reached only when all seventeen lookups returned non-null. The root cast
      // throws ClassCastException if bind was given a view that is not a RelativeLayout.
      return new ViewPagerLayoutBinding((RelativeLayout) rootView, activityMenuContainer,
          activityMenuDrawerLayout, activityMenuToolbar, activityProgressbar, backIconSpacer,
          basePb, menuFrameContainer, shadowFrameContainer, toolbarCheckButton,
          toolbarIvAbsenceIndicator, toolbarIvFilter, toolbarIvSort, toolbarRlFilter,
          toolbarTextviewSubtitle, toolbarTextviewTitle, transparency, viewFrameContainer);
    }
    // For example, if toolbar_iv_sort were removed from the layout, every earlier lookup succeeds
    // and id still holds R.id.toolbar_iv_sort at the break. The exception message then ends with
    // its package:id/toolbar_iv_sort name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
