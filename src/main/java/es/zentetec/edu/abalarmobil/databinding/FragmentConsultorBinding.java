/*
 * Binds the fragment_consultor layout, a RelativeLayout root with a LinearLayout, an
 * AppCompatEditText, an ImageView and two TextViews, into typed fields. Both inflate overloads
 * inflate the layout and pass the root to bind, which looks up the five ids in order and throws at
 * the first missing one. Instances exist only with every field resolved, and the fields stay fixed
 * afterwards.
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

public final class FragmentConsultorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout rather than a Button; the lookup casts to LinearLayout, so a different class
   * under this id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout fragmentConsultorBtnAccept;

  @NonNull
  public final AppCompatEditText fragmentConsultorEtPhone;

  @NonNull
  public final ImageView fragmentConsultorIvDelete;

  @NonNull
  public final TextView fragmentConsultorTvButton;

  @NonNull
  public final TextView fragmentConsultorTvInfo;

  /**
   * Private; bind creates instances only after all five lookups succeed, so no field is ever null.
   */
  private FragmentConsultorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentConsultorBtnAccept,
      @NonNull AppCompatEditText fragmentConsultorEtPhone,
      @NonNull ImageView fragmentConsultorIvDelete, @NonNull TextView fragmentConsultorTvButton,
      @NonNull TextView fragmentConsultorTvInfo) {
    this.rootView = rootView;
    this.fragmentConsultorBtnAccept = fragmentConsultorBtnAccept;
    this.fragmentConsultorEtPhone = fragmentConsultorEtPhone;
    this.fragmentConsultorIvDelete = fragmentConsultorIvDelete;
    this.fragmentConsultorTvButton = fragmentConsultorTvButton;
    this.fragmentConsultorTvInfo = fragmentConsultorTvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsultorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so root is the layout root; the parent, if any, only helps the
    // inflater build layout params.
    View root = inflater.inflate(R.layout.fragment_consultor, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultorBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the throw below can report which one was missing.
    int id;
    missingId: {
      // Lookups run in field order; if both the accept view and the phone field are missing, the
      // message names fragment_consultor_btn_accept.
      id = R.id.fragment_consultor_btn_accept;
      LinearLayout fragmentConsultorBtnAccept = rootView.findViewById(id);
      if (fragmentConsultorBtnAccept == null) {
        break missingId;
      }

      id = R.id.fragment_consultor_et_phone;
      AppCompatEditText fragmentConsultorEtPhone = rootView.findViewById(id);
      if (fragmentConsultorEtPhone == null) {
        break missingId;
      }

      id = R.id.fragment_consultor_iv_delete;
      ImageView fragmentConsultorIvDelete = rootView.findViewById(id);
      if (fragmentConsultorIvDelete == null) {
        break missingId;
      }

      id = R.id.fragment_consultor_tv_button;
      TextView fragmentConsultorTvButton = rootView.findViewById(id);
      if (fragmentConsultorTvButton == null) {
        break missingId;
      }

      id = R.id.fragment_consultor_tv_info;
      TextView fragmentConsultorTvInfo = rootView.findViewById(id);
      if (fragmentConsultorTvInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentConsultorBinding((RelativeLayout) rootView, fragmentConsultorBtnAccept,
          fragmentConsultorEtPhone, fragmentConsultorIvDelete, fragmentConsultorTvButton,
          fragmentConsultorTvInfo);
    }
    // Reached only after a break; the resource name of the missing id is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
