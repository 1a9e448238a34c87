/*
 * Collects typed references to the fourteen child views of the fragment_login layout: an
 * AppCompatEditText, a Button, a LinearLayout, two RelativeLayouts, five ImageViews and four
 * TextViews. A caller gets an instance through inflate, which builds the layout and calls bind, or
 * through bind on an existing view. bind finds each view by id in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names it. An instance therefore
 * exists only when all fourteen views were found. The root itself must be a RelativeLayout and is
 * not one of the fourteen.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fragmentLoginBtnAccept;

  @NonNull
  public final Button fragmentLoginBtnConsultor;

  @NonNull
  public final AppCompatEditText fragmentLoginEtPass;

  @NonNull
  public final ImageView fragmentLoginIvButton;

  @NonNull
  public final ImageView fragmentLoginIvCheckbox;

  @NonNull
  public final ImageView fragmentLoginIvCheckboxCheck;

  @NonNull
  public final ImageView fragmentLoginIvDelete;

  @NonNull
  public final ImageView fragmentLoginIvInfo;

  @NonNull
  public final RelativeLayout fragmentLoginRlButtonIv;

  @NonNull
  public final RelativeLayout fragmentLoginRlCheckbox;

  @NonNull
  public final TextView fragmentLoginTvButton;

  @NonNull
  public final TextView fragmentLoginTvForgotPass;

  @NonNull
  public final TextView fragmentLoginTvInfo;

  @NonNull
  public final TextView fragmentLoginTvUsername;

  /**
   * Private and reached only from bind, which has already null-checked all fourteen views.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentLoginBtnAccept, @NonNull Button fragmentLoginBtnConsultor,
      @NonNull AppCompatEditText fragmentLoginEtPass, @NonNull ImageView fragmentLoginIvButton,
      @NonNull ImageView fragmentLoginIvCheckbox, @NonNull ImageView fragmentLoginIvCheckboxCheck,
      @NonNull ImageView fragmentLoginIvDelete, @NonNull ImageView fragmentLoginIvInfo,
      @NonNull RelativeLayout fragmentLoginRlButtonIv,
      @NonNull RelativeLayout fragmentLoginRlCheckbox, @NonNull TextView fragmentLoginTvButton,
      @NonNull TextView fragmentLoginTvForgotPass, @NonNull TextView fragmentLoginTvInfo,
      @NonNull TextView fragmentLoginTvUsername) {
    this.rootView = rootView;
    this.fragmentLoginBtnAccept = fragmentLoginBtnAccept;
    this.fragmentLoginBtnConsultor = fragmentLoginBtnConsultor;
    this.fragmentLoginEtPass = fragmentLoginEtPass;
    this.fragmentLoginIvButton = fragmentLoginIvButton;
    this.fragmentLoginIvCheckbox = fragmentLoginIvCheckbox;
    this.fragmentLoginIvCheckboxCheck = fragmentLoginIvCheckboxCheck;
    this.fragmentLoginIvDelete = fragmentLoginIvDelete;
    this.fragmentLoginIvInfo = fragmentLoginIvInfo;
    this.fragmentLoginRlButtonIv = fragmentLoginRlButtonIv;
    this.fragmentLoginRlCheckbox = fragmentLoginRlCheckbox;
    this.fragmentLoginTvButton = fragmentLoginTvButton;
    this.fragmentLoginTvForgotPass = fragmentLoginTvForgotPass;
    this.fragmentLoginTvInfo = fragmentLoginTvInfo;
    this.fragmentLoginTvUsername = fragmentLoginTvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent supply layout parameters while
    // the call still returns the inflated root for bind, not the parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // The caller's flag takes effect only here; a true value needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Views are checked in field order, so a layout lacking both fragment_login_iv_delete and
    // fragment_login_tv_info reports only fragment_login_iv_delete.
    missingId: {
      id = R.id.fragment_login_btn_accept;
      LinearLayout fragmentLoginBtnAccept = rootView.findViewById(id);
      if (fragmentLoginBtnAccept == null) {
        break missingId;
      }

      id = R.id.fragment_login_btn_consultor;
      Button fragmentLoginBtnConsultor = rootView.findViewById(id);
      if (fragmentLoginBtnConsultor == null) {
        break missingId;
      }

      id = R.id.fragment_login_et_pass;
      AppCompatEditText fragmentLoginEtPass = rootView.findViewById(id);
      if (fragmentLoginEtPass == null) {
        break missingId;
      }

      id = R.id.fragment_login_iv_button;
      ImageView fragmentLoginIvButton = rootView.findViewById(id);
      if (fragmentLoginIvButton == null) {
        break missingId;
      }

      id = R.id.fragment_login_iv_checkbox;
      ImageView fragmentLoginIvCheckbox = rootView.findViewById(id);
      if (fragmentLoginIvCheckbox == null) {
        break missingId;
      }

      id = R.id.fragment_login_iv_checkbox_check;
      ImageView fragmentLoginIvCheckboxCheck = rootView.findViewById(id);
      if (fragmentLoginIvCheckboxCheck == null) {
        break missingId;
      }

      id = R.id.fragment_login_iv_delete;
      ImageView fragmentLoginIvDelete = rootView.findViewById(id);
      if (fragmentLoginIvDelete == null) {
        break missingId;
      }

      id = R.id.fragment_login_iv_info;
      ImageView fragmentLoginIvInfo = rootView.findViewById(id);
      if (fragmentLoginIvInfo == null) {
        break missingId;
      }

      id = R.id.fragment_login_rl_button_iv;
      // Nested RelativeLayouts are found the same way as the other views, because findViewById
      // searches the whole subtree under rootView.
      RelativeLayout fragmentLoginRlButtonIv = rootView.findViewById(id);
      if (fragmentLoginRlButtonIv == null) {
        break missingId;
      }

      id = R.id.fragment_login_rl_checkbox;
      RelativeLayout fragmentLoginRlCheckbox = rootView.findViewById(id);
      if (fragmentLoginRlCheckbox == null) {
        break missingId;
      }

      id = R.id.fragment_login_tv_button;
      TextView fragmentLoginTvButton = rootView.findViewById(id);
      if (fragmentLoginTvButton == null) {
        break missingId;
      }

      id = R.id.fragment_login_tv_forgot_pass;
      TextView fragmentLoginTvForgotPass = rootView.findViewById(id);
      if (fragmentLoginTvForgotPass == null) {
        break missingId;
      }

      id = R.id.fragment_login_tv_info;
      TextView fragmentLoginTvInfo = rootView.findViewById(id);
      if (fragmentLoginTvInfo == null) {
        break missingId;
      }

      id = R.id.fragment_login_tv_username;
      TextView fragmentLoginTvUsername = rootView.findViewById(id);
      if (fragmentLoginTvUsername == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded, so a missing child is
      // reported before a wrong root type.
      return new FragmentLoginBinding((RelativeLayout) rootView, fragmentLoginBtnAccept,
          fragmentLoginBtnConsultor, fragmentLoginEtPass, fragmentLoginIvButton,
          fragmentLoginIvCheckbox, fragmentLoginIvCheckboxCheck, fragmentLoginIvDelete,
          fragmentLoginIvInfo, fragmentLoginRlButtonIv, fragmentLoginRlCheckbox,
          fragmentLoginTvButton, fragmentLoginTvForgotPass, fragmentLoginTvInfo,
          fragmentLoginTvUsername);
    }
    // Resolves the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
