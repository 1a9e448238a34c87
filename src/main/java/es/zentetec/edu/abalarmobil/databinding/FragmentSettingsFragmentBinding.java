/*
 * Holds typed references to the views of the fragment_settings_fragment layout under its
 * RelativeLayout root: one linear container, two radio buttons with a radio group, five relative
 * rows and five text views. inflate creates the layout and passes its root to bind. bind resolves
 * each ID in a fixed order and constructs the holder only when every lookup succeeds, otherwise it
 * throws a NullPointerException naming the missing ID. Callers read the public final fields
 * directly; the references stay tied to the one view tree they were found in.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

/**
 * Instances are created only through bind, because the constructor is private, so every field of
 * an existing instance refers to a view that was actually found.
 */
public final class FragmentSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout SFLinearLayoutSettingsLayout;

  /**
   * The radio buttons and the radio group are looked up independently; bind checks only that each
   * ID exists somewhere under the root, not that the buttons sit inside that group.
   */
  @NonNull
  public final AppCompatRadioButton fragmentSettingsRbGl;

  @NonNull
  public final AppCompatRadioButton fragmentSettingsRbSp;

  @NonNull
  public final RadioGroup fragmentSettingsRg;

  @NonNull
  public final RelativeLayout fragmentSettingsRlApp;

  @NonNull
  public final RelativeLayout fragmentSettingsRlChangePass;

  @NonNull
  public final RelativeLayout fragmentSettingsRlCloseSession;

  @NonNull
  public final RelativeLayout fragmentSettingsRlLegal;

  @NonNull
  public final RelativeLayout fragmentSettingsRlNotif;

  @NonNull
  public final TextView fragmentSettingsTvActivated;

  @NonNull
  public final TextView fragmentSettingsTvApp;

  @NonNull
  public final TextView fragmentSettingsTvChangePass;

  @NonNull
  public final TextView fragmentSettingsTvCloseSession;

  @NonNull
  public final TextView fragmentSettingsTvNotif;

  private FragmentSettingsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout SFLinearLayoutSettingsLayout,
      @NonNull AppCompatRadioButton fragmentSettingsRbGl,
      @NonNull AppCompatRadioButton fragmentSettingsRbSp, @NonNull RadioGroup fragmentSettingsRg,
      @NonNull RelativeLayout fragmentSettingsRlApp,
      @NonNull RelativeLayout fragmentSettingsRlChangePass,
      @NonNull RelativeLayout fragmentSettingsRlCloseSession,
      @NonNull RelativeLayout fragmentSettingsRlLegal,
      @NonNull RelativeLayout fragmentSettingsRlNotif,
      @NonNull TextView fragmentSettingsTvActivated, @NonNull TextView fragmentSettingsTvApp,
      @NonNull TextView fragmentSettingsTvChangePass,
      @NonNull TextView fragmentSettingsTvCloseSession, @NonNull TextView fragmentSettingsTvNotif) {
    this.rootView = rootView;
    this.SFLinearLayoutSettingsLayout = SFLinearLayoutSettingsLayout;
    this.fragmentSettingsRbGl = fragmentSettingsRbGl;
    this.fragmentSettingsRbSp = fragmentSettingsRbSp;
    this.fragmentSettingsRg = fragmentSettingsRg;
    this.fragmentSettingsRlApp = fragmentSettingsRlApp;
    this.fragmentSettingsRlChangePass = fragmentSettingsRlChangePass;
    this.fragmentSettingsRlCloseSession = fragmentSettingsRlCloseSession;
    this.fragmentSettingsRlLegal = fragmentSettingsRlLegal;
    this.fragmentSettingsRlNotif = fragmentSettingsRlNotif;
    this.fragmentSettingsTvActivated = fragmentSettingsTvActivated;
    this.fragmentSettingsTvApp = fragmentSettingsTvApp;
    this.fragmentSettingsTvChangePass = fragmentSettingsTvChangePass;
    this.fragmentSettingsTvCloseSession = fragmentSettingsTvCloseSession;
    this.fragmentSettingsTvNotif = fragmentSettingsTvNotif;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returning RelativeLayout instead of View narrows the ViewBinding return type, so callers can
    // use layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned here is the layout's own root rather than the parent, which bind needs;
    // when attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in this order, and the first one that returns null stops the rest, so
    // only that ID is reported even if several are missing.
    missingId: {
      id = R.id.SF_linear_layout_settings_layout;
      // findViewById searches rootView and its descendants; because the result is assigned to a
      // typed local, a view with this ID of a different class fails with a ClassCastException
      // rather than a null.
      LinearLayout SFLinearLayoutSettingsLayout = rootView.findViewById(id);
      if (SFLinearLayoutSettingsLayout == null) {
        break missingId;
      }

      id = R.id.fragment_settings_rb_gl;
      AppCompatRadioButton fragmentSettingsRbGl = rootView.findViewById(id);
      if (fragmentSettingsRbGl == null) {
        break missingId;
      }

      id = R.id.fragment_settings_rb_sp;
      AppCompatRadioButton fragmentSettingsRbSp = rootView.findViewById(id);
      if (fragmentSettingsRbSp == null) {
        break missingId;
      }

      id = R.id.fragment_settings_rg;
      RadioGroup fragmentSettingsRg = rootView.findViewById(id);
      if (fragmentSettingsRg == null) {
        break missingId;
      }

      id = R.id.fragment_settings_rl_app;
      RelativeLayout fragmentSettingsRlApp = rootView.findViewById(id);
      if (fragmentSettingsRlApp == null) {
        break missingId;
      }

      id = R.id.fragment_settings_rl_change_pass;
      RelativeLayout fragmentSettingsRlChangePass = rootView.findViewById(id);
      if (fragmentSettingsRlChangePass == null) {
        break missingId;
      }

      id = R.id.fragment_settings_rl_close_session;
      RelativeLayout fragmentSettingsRlCloseSession = rootView.findViewById(id);
      if (fragmentSettingsRlCloseSession == null) {
        break missingId;
      }

      id = R.id.fragment_settings_rl_legal;
      RelativeLayout fragmentSettingsRlLegal = rootView.findViewById(id);
      if (fragmentSettingsRlLegal == null) {
        break missingId;
      }

      id = R.id.fragment_settings_rl_notif;
      RelativeLayout fragmentSettingsRlNotif = rootView.findViewById(id);
      if (fragmentSettingsRlNotif == null) {
        break missingId;
      }

      id = R.id.fragment_settings_tv_activated;
      TextView fragmentSettingsTvActivated = rootView.findViewById(id);
      if (fragmentSettingsTvActivated == null) {
        break missingId;
      }

      id = R.id.fragment_settings_tv_app;
      TextView fragmentSettingsTvApp = rootView.findViewById(id);
      if (fragmentSettingsTvApp == null) {
        break missingId;
      }

      id = R.id.fragment_settings_tv_change_pass;
      TextView fragmentSettingsTvChangePass = rootView.findViewById(id);
      if (fragmentSettingsTvChangePass == null) {
        break missingId;
      }

      id = R.id.fragment_settings_tv_close_session;
      TextView fragmentSettingsTvCloseSession = rootView.findViewById(id);
      if (fragmentSettingsTvCloseSession == null) {
        break missingId;
      }

      id = R.id.fragment_settings_tv_notif;
      TextView fragmentSettingsTvNotif = rootView.findViewById(id);
      if (fragmentSettingsTvNotif == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's RelativeLayout root; any other view type fails
      // here with a ClassCastException, after all lookups have already succeeded.
      return new FragmentSettingsFragmentBinding((RelativeLayout) rootView,
          SFLinearLayoutSettingsLayout, fragmentSettingsRbGl, fragmentSettingsRbSp,
          fragmentSettingsRg, fragmentSettingsRlApp, fragmentSettingsRlChangePass,
          fragmentSettingsRlCloseSession, fragmentSettingsRlLegal, fragmentSettingsRlNotif,
          fragmentSettingsTvActivated, fragmentSettingsTvApp, fragmentSettingsTvChangePass,
          fragmentSettingsTvCloseSession, fragmentSettingsTvNotif);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
