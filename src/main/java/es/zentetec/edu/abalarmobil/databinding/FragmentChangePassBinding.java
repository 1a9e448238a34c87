/*
 * Binds the views of the fragment_change_pass layout under a RelativeLayout root into typed
 * fields: three AppCompatEditText inputs, five ImageViews, one LinearLayout and three TextViews.
 * Both inflate overloads inflate the layout and hand the result to bind, and bind can also be
 * called on a view that is already inflated. bind resolves the ids one after another and stops at
 * the first one missing, throwing an exception that names it, so a successfully built instance
 * never has a null field. No state is shared between instances, and the fields are final.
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

public final class FragmentChangePassBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, because bind casts the layout root to that class; getRoot returns it
   * with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each of the three edit texts is looked up by its own id; this class does not relate them to
   * one another or to the delete images.
   */
  @NonNull
  public final AppCompatEditText fragmentChangepassEtConfirmPass;

  @NonNull
  public final AppCompatEditText fragmentChangepassEtCurrentPass;

  @NonNull
  public final AppCompatEditText fragmentChangepassEtNewPass;

  /**
   * The three delete images are independent fields; any link between an image and an edit text has
   * to be made by the code that uses this binding.
   */
  @NonNull
  public final ImageView fragmentChangepassIvDeleteCurrentPass;

  @NonNull
  public final ImageView fragmentChangepassIvDeleteNewPass;

  @NonNull
  public final ImageView fragmentChangepassIvDeleteRepeatPass;

  @NonNull
  public final ImageView fragmentChangepassIvInfo;

  @NonNull
  public final LinearLayout fragmentChangepassLlAccept;

  @NonNull
  public final TextView fragmentChangepassTvForgot;

  @NonNull
  public final TextView fragmentChangepassTvInfo;

  @NonNull
  public final TextView fragmentChangepassTvPass;

  /**
   * Found through R.id.zentetecIcon, the same id constant that FragmentChildListBinding uses, so
   * both bindings reach this view by a single id value inside different layouts.
   */
  @NonNull
  public final ImageView zentetecIcon;

  private FragmentChangePassBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText fragmentChangepassEtConfirmPass,
      @NonNull AppCompatEditText fragmentChangepassEtCurrentPass,
      @NonNull AppCompatEditText fragmentChangepassEtNewPass,
      @NonNull ImageView fragmentChangepassIvDeleteCurrentPass,
      @NonNull ImageView fragmentChangepassIvDeleteNewPass,
      @NonNull ImageView fragmentChangepassIvDeleteRepeatPass,
      @NonNull ImageView fragmentChangepassIvInfo, @NonNull LinearLayout fragmentChangepassLlAccept,
      @NonNull TextView fragmentChangepassTvForgot, @NonNull TextView fragmentChangepassTvInfo,
      @NonNull TextView fragmentChangepassTvPass, @NonNull ImageView zentetecIcon) {
    this.rootView = rootView;
    this.fragmentChangepassEtConfirmPass = fragmentChangepassEtConfirmPass;
    this.fragmentChangepassEtCurrentPass = fragmentChangepassEtCurrentPass;
    this.fragmentChangepassEtNewPass = fragmentChangepassEtNewPass;
    this.fragmentChangepassIvDeleteCurrentPass = fragmentChangepassIvDeleteCurrentPass;
    this.fragmentChangepassIvDeleteNewPass = fragmentChangepassIvDeleteNewPass;
    this.fragmentChangepassIvDeleteRepeatPass = fragmentChangepassIvDeleteRepeatPass;
    this.fragmentChangepassIvInfo = fragmentChangepassIvInfo;
    this.fragmentChangepassLlAccept = fragmentChangepassLlAccept;
    this.fragmentChangepassTvForgot = fragmentChangepassTvForgot;
    this.fragmentChangepassTvInfo = fragmentChangepassTvInfo;
    this.fragmentChangepassTvPass = fragmentChangepassTvPass;
    this.zentetecIcon = zentetecIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use the parent for layout
    // params yet still return the layout root itself.
    View root = inflater.inflate(R.layout.fragment_change_pass, parent, false);
    // With attachToParent true, a null parent fails at addView, so that combination needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePassBinding bind(@NonNull View rootView) {
    // Records the id being resolved so the code after the labeled block can report which lookup
    // failed.
    int id;
    missingId: {
      // Checks follow field order: the confirm field is checked first, so if the whole layout is
      // wrong the message names fragment_changepass_et_confirm_pass.
      id = R.id.fragment_changepass_et_confirm_pass;
      // Assignment from findViewById casts implicitly, so a view with this id that is not an
      // AppCompatEditText throws ClassCastException instead of breaking out.
      AppCompatEditText fragmentChangepassEtConfirmPass = rootView.findViewById(id);
      if (fragmentChangepassEtConfirmPass == null) {
        break missingId;
      }

      id = R.id.fragment_changepass_et_current_pass;
      AppCompatEditText fragmentChangepassEtCurrentPass = rootView.findViewById(id);
      if (fragmentChangepassEtCurrentPass == null) {
        break missingId;
      }

      id = R.id.fragment_changepass_et_new_pass;
      AppCompatEditText fragmentChangepassEtNewPass = rootView.findViewById(id);
      if (fragmentChangepassEtNewPass == null) {
        break missingId;
      }

      id = R.id.fragment_changepass_iv_delete_current_pass;
      ImageView fragmentChangepassIvDeleteCurrentPass = rootView.findViewById(id);
      if (fragmentChangepassIvDeleteCurrentPass == null) {
        break missingId;
      }

      id = R.id.fragment_changepass_iv_delete_new_pass;
      ImageView fragmentChangepassIvDeleteNewPass = rootView.findViewById(id);
      if (fragmentChangepassIvDeleteNewPass == null) {
        break missingId;
      }

      id = R.id.fragment_changepass_iv_delete_repeat_pass;
      ImageView fragmentChangepassIvDeleteRepeatPass = rootView.findViewById(id);
      if (fragmentChangepassIvDeleteRepeatPass == null) {
        break missingId;
      }

      id = R.id.fragment_changepass_iv_info;
      ImageView fragmentChangepassIvInfo = rootView.findViewById(id);
      if (fragmentChangepassIvInfo == null) {
        break missingId;
      }

      id = R.id.fragment_changepass_ll_accept;
      LinearLayout fragmentChangepassLlAccept = rootView.findViewById(id);
      if (fragmentChangepassLlAccept == null) {
        break missingId;
      }

      id = R.id.fragment_changepass_tv_forgot;
      TextView fragmentChangepassTvForgot = rootView.findViewById(id);
      if (fragmentChangepassTvForgot == null) {
        break missingId;
      }

      id = R.id.fragment_changepass_tv_info;
      TextView fragmentChangepassTvInfo = rootView.findViewById(id);
      if (fragmentChangepassTvInfo == null) {
        break missingId;
      }

      id = R.id.fragment_changepass_tv_pass;
      TextView fragmentChangepassTvPass = rootView.findViewById(id);
      if (fragmentChangepassTvPass == null) {
        break missingId;
      }

      // Because this lookup is last, a layout missing only this icon still fails every lookup
      // above it first and reaches the throw with id set to R.id.zentetecIcon.
      id = R.id.zentetecIcon;
      ImageView zentetecIcon = rootView.findViewById(id);
      if (zentetecIcon == null) {
        break missingId;
      }

      // Reached only when no break fired; the cast requires the inflated root to be a
      // RelativeLayout.
      return new FragmentChangePassBinding((RelativeLayout) rootView,
          fragmentChangepassEtConfirmPass, fragmentChangepassEtCurrentPass,
          fragmentChangepassEtNewPass, fragmentChangepassIvDeleteCurrentPass,
          fragmentChangepassIvDeleteNewPass, fragmentChangepassIvDeleteRepeatPass,
          fragmentChangepassIvInfo, fragmentChangepassLlAccept, fragmentChangepassTvForgot,
          fragmentChangepassTvInfo, fragmentChangepassTvPass, zentetecIcon);
    }
    // Runs only after a break, when id holds the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:type/entry form, e.g.
    // "es.zentetec.edu.abalarmobil:id/fragment_changepass_tv_pass", which is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
