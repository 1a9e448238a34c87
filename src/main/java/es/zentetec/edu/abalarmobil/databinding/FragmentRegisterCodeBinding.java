/*
 * Wraps the register-code layout so callers get typed references to its two send buttons, text
 * field, icons and labels instead of looking each one up by id. Both inflate overloads end in
 * bind, which looks up the required children once, in a fixed order. It then either builds the
 * holder or throws, naming the first id it could not find. The root view is also stored as
 * fragmentRegisterCode, so those two references always point to the same RelativeLayout.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentRegisterCodeBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as its concrete RelativeLayout type; it is the same object
   * that is stored in fragmentRegisterCode.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentRegisterCode;

  @NonNull
  public final LinearLayout fragmentRegisterCodeBtnCodeSend;

  @NonNull
  public final LinearLayout fragmentRegisterCodeBtnSend;

  @NonNull
  public final AppCompatEditText fragmentRegisterCodeEt;

  @NonNull
  public final ImageView fragmentRegisterCodeIvDelete;

  @NonNull
  public final ImageView fragmentRegisterCodeIvInfo;

  @NonNull
  public final TextView fragmentRegisterCodeTv;

  @NonNull
  public final TextView fragmentRegisterCodeTvPass;

  /**
   * The constructor is private and only bind calls it, and bind does so only after every required
   * view was found; since all fields are final, a binding never changes after it is created.
   */
  private FragmentRegisterCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentRegisterCode,
      @NonNull LinearLayout fragmentRegisterCodeBtnCodeSend,
      @NonNull LinearLayout fragmentRegisterCodeBtnSend,
      @NonNull AppCompatEditText fragmentRegisterCodeEt,
      @NonNull ImageView fragmentRegisterCodeIvDelete, @NonNull ImageView fragmentRegisterCodeIvInfo,
      @NonNull TextView fragmentRegisterCodeTv, @NonNull TextView fragmentRegisterCodeTvPass) {
    this.rootView = rootView;
    this.fragmentRegisterCode = fragmentRegisterCode;
    this.fragmentRegisterCodeBtnCodeSend = fragmentRegisterCodeBtnCodeSend;
    this.fragmentRegisterCodeBtnSend = fragmentRegisterCodeBtnSend;
    this.fragmentRegisterCodeEt = fragmentRegisterCodeEt;
    this.fragmentRegisterCodeIvDelete = fragmentRegisterCodeIvDelete;
    this.fragmentRegisterCodeIvInfo = fragmentRegisterCodeIvInfo;
    this.fragmentRegisterCodeTv = fragmentRegisterCodeTv;
    this.fragmentRegisterCodeTvPass = fragmentRegisterCodeTvPass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached tree: no parent is given, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. The parent is
    // passed only so the root's layout params are built for it, and the returned root stays the
    // inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_register_code, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was not
    // found; for example, if btn_send is absent, id still holds
    // R.id.fragment_register_code_btn_send and the error below names that id.
    missingId: {
      // The root is cast rather than looked up, so it can never take the missing-id path; a root
      // that is not a RelativeLayout fails here with a ClassCastException before any lookup runs.
      RelativeLayout fragmentRegisterCode = (RelativeLayout) rootView;

      id = R.id.fragment_register_code_btn_code_send;
      LinearLayout fragmentRegisterCodeBtnCodeSend = rootView.findViewById(id);
      if (fragmentRegisterCodeBtnCodeSend == null) {
        break missingId;
      }

      id = R.id.fragment_register_code_btn_send;
      LinearLayout fragmentRegisterCodeBtnSend = rootView.findViewById(id);
      if (fragmentRegisterCodeBtnSend == null) {
        break missingId;
      }

      id = R.id.fragment_register_code_et;
      AppCompatEditText fragmentRegisterCodeEt = rootView.findViewById(id);
      if (fragmentRegisterCodeEt == null) {
        break missingId;
      }

      id = R.id.fragment_register_code_iv_delete;
      ImageView fragmentRegisterCodeIvDelete = rootView.findViewById(id);
      if (fragmentRegisterCodeIvDelete == null) {
        break missingId;
      }

      id = R.id.fragment_register_code_iv_info;
      ImageView fragmentRegisterCodeIvInfo = rootView.findViewById(id);
      if (fragmentRegisterCodeIvInfo == null) {
        break missingId;
      }

      id = R.id.fragment_register_code_tv;
      TextView fragmentRegisterCodeTv = rootView.findViewById(id);
      if (fragmentRegisterCodeTv == null) {
        break missingId;
      }

      id = R.id.fragment_register_code_tv_pass;
      TextView fragmentRegisterCodeTvPass = rootView.findViewById(id);
      if (fragmentRegisterCodeTvPass == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is passed twice, once as rootView
      // and once as fragmentRegisterCode.
      return new FragmentRegisterCodeBinding((RelativeLayout) rootView, fragmentRegisterCode,
          fragmentRegisterCodeBtnCodeSend, fragmentRegisterCodeBtnSend, fragmentRegisterCodeEt,
          fragmentRegisterCodeIvDelete, fragmentRegisterCodeIvInfo, fragmentRegisterCodeTv,
          fragmentRegisterCodeTvPass);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
