/*
 * Binds the register-phone layout to typed fields: a logo, the phone entry field with delete and
 * info icons, a send button, several labels, and one label that may be absent. inflate always ends
 * in bind, which checks the required children in order and throws on the first one that is
 * missing. The protection label is looked up without a check and may be stored as null. The root
 * RelativeLayout is also exposed as fragmentRegisterPhone, so both names refer to the same view.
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

public final class FragmentRegisterPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentPhoneIvLogo;

  @NonNull
  public final RelativeLayout fragmentRegisterPhone;

  @NonNull
  public final LinearLayout fragmentRegisterPhoneBtnSend;

  @NonNull
  public final AppCompatEditText fragmentRegisterPhoneEt;

  @NonNull
  public final ImageView fragmentRegisterPhoneIvDelete;

  @NonNull
  public final ImageView fragmentRegisterPhoneIvInfo;

  @NonNull
  public final TextView fragmentRegisterPhoneTvInfo;

  @NonNull
  public final TextView fragmentRegisterPhoneTvPass;

  @NonNull
  public final TextView fragmentRegisterPhoneTvPrivacy;

  /**
   * Null when the inflated layout has no view with this id; it is the only field in this binding
   * that callers must null-check before use.
   */
  @Nullable
  public final TextView fragmentRegisterPhoneTvProtection;

  /**
   * Only bind calls this constructor; every argument except the protection label has already been
   * checked for null.
   */
  private FragmentRegisterPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentPhoneIvLogo, @NonNull RelativeLayout fragmentRegisterPhone,
      @NonNull LinearLayout fragmentRegisterPhoneBtnSend,
      @NonNull AppCompatEditText fragmentRegisterPhoneEt,
      @NonNull ImageView fragmentRegisterPhoneIvDelete,
      @NonNull ImageView fragmentRegisterPhoneIvInfo,
      @NonNull TextView fragmentRegisterPhoneTvInfo,
      @NonNull TextView fragmentRegisterPhoneTvPass,
      @NonNull TextView fragmentRegisterPhoneTvPrivacy,
      @Nullable TextView fragmentRegisterPhoneTvProtection) {
    this.rootView = rootView;
    this.fragmentPhoneIvLogo = fragmentPhoneIvLogo;
    this.fragmentRegisterPhone = fragmentRegisterPhone;
    this.fragmentRegisterPhoneBtnSend = fragmentRegisterPhoneBtnSend;
    this.fragmentRegisterPhoneEt = fragmentRegisterPhoneEt;
    this.fragmentRegisterPhoneIvDelete = fragmentRegisterPhoneIvDelete;
    this.fragmentRegisterPhoneIvInfo = fragmentRegisterPhoneIvInfo;
    this.fragmentRegisterPhoneTvInfo = fragmentRegisterPhoneTvInfo;
    this.fragmentRegisterPhoneTvPass = fragmentRegisterPhoneTvPass;
    this.fragmentRegisterPhoneTvPrivacy = fragmentRegisterPhoneTvPrivacy;
    this.fragmentRegisterPhoneTvProtection = fragmentRegisterPhoneTvProtection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate with no parent, so the caller attaches getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so inflate returns the layout root; the parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_register_phone, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The logo comes first, so if both the logo and the send button are missing, the error names
    // the logo.
    missingId: {
      // Checked before the root cast, so a root of the wrong type still reports a missing logo
      // first; a ClassCastException is thrown only once the logo exists.
      id = R.id.fragment_phone_iv_logo;
      ImageView fragmentPhoneIvLogo = rootView.findViewById(id);
      if (fragmentPhoneIvLogo == null) {
        break missingId;
      }

      // Taken from the root itself rather than found by id, so it can never be the missing view.
      RelativeLayout fragmentRegisterPhone = (RelativeLayout) rootView;

      id = R.id.fragment_register_phone_btn_send;
      LinearLayout fragmentRegisterPhoneBtnSend = rootView.findViewById(id);
      if (fragmentRegisterPhoneBtnSend == null) {
        break missingId;
      }

      id = R.id.fragment_register_phone_et;
      AppCompatEditText fragmentRegisterPhoneEt = rootView.findViewById(id);
      if (fragmentRegisterPhoneEt == null) {
        break missingId;
      }

      id = R.id.fragment_register_phone_iv_delete;
      ImageView fragmentRegisterPhoneIvDelete = rootView.findViewById(id);
      if (fragmentRegisterPhoneIvDelete == null) {
        break missingId;
      }

      id = R.id.fragment_register_phone_iv_info;
      ImageView fragmentRegisterPhoneIvInfo = rootView.findViewById(id);
      if (fragmentRegisterPhoneIvInfo == null) {
        break missingId;
      }

      id = R.id.fragment_register_phone_tv_info;
      TextView fragmentRegisterPhoneTvInfo = rootView.findViewById(id);
      if (fragmentRegisterPhoneTvInfo == null) {
        break missingId;
      }

      id = R.id.fragment_register_phone_tv_pass;
      TextView fragmentRegisterPhoneTvPass = rootView.findViewById(id);
      if (fragmentRegisterPhoneTvPass == null) {
        break missingId;
      }

      id = R.id.fragment_register_phone_tv_privacy;
      TextView fragmentRegisterPhoneTvPrivacy = rootView.findViewById(id);
      if (fragmentRegisterPhoneTvPrivacy == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      TextView fragmentRegisterPhoneTvProtection =
          rootView.findViewById(R.id.fragment_register_phone_tv_protection);

      // The optional protection lookup above sets no id and has no check, so its absence never
      // reaches the exception path; its result goes into the constructor as is, possibly null.
      return new FragmentRegisterPhoneBinding((RelativeLayout) rootView, fragmentPhoneIvLogo,
          fragmentRegisterPhone, fragmentRegisterPhoneBtnSend, fragmentRegisterPhoneEt,
          fragmentRegisterPhoneIvDelete, fragmentRegisterPhoneIvInfo, fragmentRegisterPhoneTvInfo,
          fragmentRegisterPhoneTvPass, fragmentRegisterPhoneTvPrivacy, fragmentRegisterPhoneTvProtection);
    }
    // Only the eight checked lookups can get here, and id holds the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
