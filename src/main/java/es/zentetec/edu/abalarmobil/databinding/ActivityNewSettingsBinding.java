/*
 * Binds the activity_new_settings resource to eight typed children under a RelativeLayout root.
 * These are three ImageButtons, an ImageView, a ProgressBar, an AppCompat Toolbar, a TextView and
 * a FrameLayout container. inflate builds the tree from the resource and hands it to bind, which
 * can also wrap an existing tree. bind fetches each child by ID in declaration order and builds
 * the object only after every lookup has succeeded, so no public field is ever null. The first
 * missing ID halts the lookups and is reported in a NullPointerException.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class ActivityNewSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton activitySettingsBtnBack;

  @NonNull
  public final ImageButton activitySettingsBtnClose;

  @NonNull
  public final ImageButton activitySettingsBtnInfo;

  @NonNull
  public final ImageView activitySettingsIvTransparency;

  @NonNull
  public final ProgressBar activitySettingsPb;

  /**
   * The field uses the AppCompat Toolbar class. A layout element of the platform Toolbar type
   * would fail bind's cast, since the two classes are unrelated.
   */
  @NonNull
  public final Toolbar activitySettingsToolbar;

  @NonNull
  public final TextView activitySettingsTvTitle;

  @NonNull
  public final FrameLayout containerNewSettings;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and it passes only
   * views that have been checked for null.
   */
  private ActivityNewSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton activitySettingsBtnBack, @NonNull ImageButton activitySettingsBtnClose,
      @NonNull ImageButton activitySettingsBtnInfo,
      @NonNull ImageView activitySettingsIvTransparency, @NonNull ProgressBar activitySettingsPb,
      @NonNull Toolbar activitySettingsToolbar, @NonNull TextView activitySettingsTvTitle,
      @NonNull FrameLayout containerNewSettings) {
    this.rootView = rootView;
    this.activitySettingsBtnBack = activitySettingsBtnBack;
    this.activitySettingsBtnClose = activitySettingsBtnClose;
    this.activitySettingsBtnInfo = activitySettingsBtnInfo;
    this.activitySettingsIvTransparency = activitySettingsIvTransparency;
    this.activitySettingsPb = activitySettingsPb;
    this.activitySettingsToolbar = activitySettingsToolbar;
    this.activitySettingsTvTitle = activitySettingsTvTitle;
    this.containerNewSettings = containerNewSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was given to bind, which after inflate is the root of the inflated
    // tree.
    return rootView;
  }

  @NonNull
  public static ActivityNewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the inflated root. When a parent is given, it is
    // used only for the root's layout params.
    View root = inflater.inflate(R.layout.activity_new_settings, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException before
    // any view is looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSettingsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the ID of the missing view.
    int id;
    // A failed null check breaks out of this block straight to the throw. Passing every check
    // reaches the return inside the block, so the throw is never run on success.
    missingId: {
      id = R.id.activity_settings_btn_back;
      // findViewById looks at rootView and then its descendants depth-first. The assignment casts
      // the match, so an element of the wrong type throws ClassCastException instead of yielding
      // null.
      ImageButton activitySettingsBtnBack = rootView.findViewById(id);
      if (activitySettingsBtnBack == null) {
        break missingId;
      }

      id = R.id.activity_settings_btn_close;
      ImageButton activitySettingsBtnClose = rootView.findViewById(id);
      if (activitySettingsBtnClose == null) {
        break missingId;
      }

      id = R.id.activity_settings_btn_info;
      ImageButton activitySettingsBtnInfo = rootView.findViewById(id);
      if (activitySettingsBtnInfo == null) {
        break missingId;
      }

      id = R.id.activity_settings_iv_transparency;
      ImageView activitySettingsIvTransparency = rootView.findViewById(id);
      if (activitySettingsIvTransparency == null) {
        break missingId;
      }

      id = R.id.activity_settings_pb;
      ProgressBar activitySettingsPb = rootView.findViewById(id);
      if (activitySettingsPb == null) {
        break missingId;
      }

      id = R.id.activity_settings_toolbar;
      // The Toolbar lookup follows the same pattern, with the cast to the AppCompat class
      // described on the field.
      Toolbar activitySettingsToolbar = rootView.findViewById(id);
      if (activitySettingsToolbar == null) {
        break missingId;
      }

      id = R.id.activity_settings_tv_title;
      TextView activitySettingsTvTitle = rootView.findViewById(id);
      if (activitySettingsTvTitle == null) {
        break missingId;
      }

      id = R.id.container_new_settings;
      FrameLayout containerNewSettings = rootView.findViewById(id);
      if (containerNewSettings == null) {
        break missingId;
      }

      // This point is reached only when all eight views were found. The root element must be a
      // RelativeLayout for the cast to succeed.
      return new ActivityNewSettingsBinding((RelativeLayout) rootView, activitySettingsBtnBack,
          activitySettingsBtnClose, activitySettingsBtnInfo, activitySettingsIvTransparency,
          activitySettingsPb, activitySettingsToolbar, activitySettingsTvTitle,
          containerNewSettings);
    }
    // For example, if container_new_settings is absent, the seven lookups before it succeed and id
    // holds R.id.container_new_settings. getResourceName then yields a name ending in
    // id/container_new_settings for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the @NonNull return true and stops any further lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
