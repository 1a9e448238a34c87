/*
 * Gives typed access to the register-password layout: two password fields, each with its own
 * delete icon, accept and continue buttons with their containers, an info label and further icons.
 * Both inflate overloads hand the inflated tree to bind, which looks up eleven required views in a
 * fixed order. It stops at the first absent view and throws with that view's resource name. On
 * success the private constructor stores every reference in final fields, so the binding stays
 * tied to the views found at bind time and does not follow views that are replaced later.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadevio.abalarmobile.util.KeyboardEditText;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentRegisterPasswordBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete RelativeLayout type; unlike the code and phone
   * bindings, no public field repeats it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fragmentRegisterPassBtnAccept;

  @NonNull
  public final LinearLayout fragmentRegisterPassBtnContinue;

  @NonNull
  public final KeyboardEditText fragmentRegisterPassEt;

  @NonNull
  public final KeyboardEditText fragmentRegisterPassEtConfirm;

  @NonNull
  public final ImageView fragmentRegisterPassIvDelete;

  @NonNull
  public final ImageView fragmentRegisterPassIvDeleteConfirm;

  @NonNull
  public final ImageView fragmentRegisterPassIvInfo;

  @NonNull
  public final ImageView fragmentRegisterPassIvPass;

  @NonNull
  public final LinearLayout fragmentRegisterPassLlContinue;

  @NonNull
  public final LinearLayout fragmentRegisterPassLlPass;

  @NonNull
  public final TextView fragmentRegisterPassTvInfo;

  /**
   * Only bind calls this constructor, after each of the eleven lookups has returned a non-null
   * view; it copies the references and does nothing else.
   */
  private FragmentRegisterPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentRegisterPassBtnAccept,
      @NonNull LinearLayout fragmentRegisterPassBtnContinue,
      @NonNull KeyboardEditText fragmentRegisterPassEt,
      @NonNull KeyboardEditText fragmentRegisterPassEtConfirm,
      @NonNull ImageView fragmentRegisterPassIvDelete,
      @NonNull ImageView fragmentRegisterPassIvDeleteConfirm,
      @NonNull ImageView fragmentRegisterPassIvInfo, @NonNull ImageView fragmentRegisterPassIvPass,
      @NonNull LinearLayout fragmentRegisterPassLlContinue,
      @NonNull LinearLayout fragmentRegisterPassLlPass,
      @NonNull TextView fragmentRegisterPassTvInfo) {
    this.rootView = rootView;
    this.fragmentRegisterPassBtnAccept = fragmentRegisterPassBtnAccept;
    this.fragmentRegisterPassBtnContinue = fragmentRegisterPassBtnContinue;
    this.fragmentRegisterPassEt = fragmentRegisterPassEt;
    this.fragmentRegisterPassEtConfirm = fragmentRegisterPassEtConfirm;
    this.fragmentRegisterPassIvDelete = fragmentRegisterPassIvDelete;
    this.fragmentRegisterPassIvDeleteConfirm = fragmentRegisterPassIvDeleteConfirm;
    this.fragmentRegisterPassIvInfo = fragmentRegisterPassIvInfo;
    this.fragmentRegisterPassIvPass = fragmentRegisterPassIvPass;
    this.fragmentRegisterPassLlContinue = fragmentRegisterPassLlContinue;
    this.fragmentRegisterPassLlPass = fragmentRegisterPassLlPass;
    this.fragmentRegisterPassTvInfo = fragmentRegisterPassTvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: no parent and no attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false in every case, so inflate returns the layout root and not
    // the parent; the parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_register_password, parent, false);
    // Attaching needs a non-null parent; calling with attachToParent true and a null parent throws
    // a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if et_confirm is absent, the break leaves id at
    // R.id.fragment_register_pass_et_confirm, and the exception below names that view rather than
    // one checked earlier.
    missingId: {
      // No child here is the root itself, so the root's type is checked only by the cast when the
      // binding is built.
      id = R.id.fragment_register_pass_btn_accept;
      LinearLayout fragmentRegisterPassBtnAccept = rootView.findViewById(id);
      if (fragmentRegisterPassBtnAccept == null) {
        break missingId;
      }

      id = R.id.fragment_register_pass_btn_continue;
      LinearLayout fragmentRegisterPassBtnContinue = rootView.findViewById(id);
      if (fragmentRegisterPassBtnContinue == null) {
        break missingId;
      }

      id = R.id.fragment_register_pass_et;
      // findViewById is generic, so its result is cast to KeyboardEditText on assignment; a view
      // with this id but an incompatible class would throw a ClassCastException here instead of
      // reaching the null check.
      KeyboardEditText fragmentRegisterPassEt = rootView.findViewById(id);
      if (fragmentRegisterPassEt == null) {
        break missingId;
      }

      id = R.id.fragment_register_pass_et_confirm;
      KeyboardEditText fragmentRegisterPassEtConfirm = rootView.findViewById(id);
      if (fragmentRegisterPassEtConfirm == null) {
        break missingId;
      }

      id = R.id.fragment_register_pass_iv_delete;
      ImageView fragmentRegisterPassIvDelete = rootView.findViewById(id);
      if (fragmentRegisterPassIvDelete == null) {
        break missingId;
      }

      id = R.id.fragment_register_pass_iv_delete_confirm;
      ImageView fragmentRegisterPassIvDeleteConfirm = rootView.findViewById(id);
      if (fragmentRegisterPassIvDeleteConfirm == null) {
        break missingId;
      }

      id = R.id.fragment_register_pass_iv_info;
      ImageView fragmentRegisterPassIvInfo = rootView.findViewById(id);
      if (fragmentRegisterPassIvInfo == null) {
        break missingId;
      }

      id = R.id.fragment_register_pass_iv_pass;
      ImageView fragmentRegisterPassIvPass = rootView.findViewById(id);
      if (fragmentRegisterPassIvPass == null) {
        break missingId;
      }

      id = R.id.fragment_register_pass_ll_continue;
      LinearLayout fragmentRegisterPassLlContinue = rootView.findViewById(id);
      if (fragmentRegisterPassLlContinue == null) {
        break missingId;
      }

      id = R.id.fragment_register_pass_ll_pass;
      LinearLayout fragmentRegisterPassLlPass = rootView.findViewById(id);
      if (fragmentRegisterPassLlPass == null) {
        break missingId;
      }

      id = R.id.fragment_register_pass_tv_info;
      TextView fragmentRegisterPassTvInfo = rootView.findViewById(id);
      if (fragmentRegisterPassTvInfo == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven lookups pass, so a root of the wrong type
      // with every child present fails with a ClassCastException, not the missing-view error.
      return new FragmentRegisterPasswordBinding((RelativeLayout) rootView,
          fragmentRegisterPassBtnAccept, fragmentRegisterPassBtnContinue,
          fragmentRegisterPassEt, fragmentRegisterPassEtConfirm, fragmentRegisterPassIvDelete,
          fragmentRegisterPassIvDeleteConfirm, fragmentRegisterPassIvInfo, fragmentRegisterPassIvPass,
          fragmentRegisterPassLlContinue, fragmentRegisterPassLlPass, fragmentRegisterPassTvInfo);
    }
    // Turns the id left by the break into its resource name, so the error names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
