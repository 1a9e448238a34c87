/*
 * Holds typed references to every view in the new_child_detail_layout resource, so callers use
 * fields instead of repeated lookups. Either inflate method builds the view tree and hands its
 * root to bind. bind finds each required view by ID under that root and passes them all to the
 * private constructor, and it can also be called directly on a tree inflated elsewhere. If any ID
 * is absent, no binding is created and a NullPointerException naming that ID's resource is thrown.
 * The object only stores references and never changes the views, so its fields stay tied to the
 * one tree they were found in.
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

import de.hdodenhof.circleimageview.CircleImageView;

import es.zentetec.edu.abalarmobil.R;

/**
 * Instances come only from bind, because the constructor is private, and every public field is
 * final and set once, so a new inflation needs a new binding.
 */
public final class NewChildDetailLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that type; it is private, so
   * callers reach the tree only through getRoot or the named fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field from here down is found beneath the root by bind and is non-null once a
   * binding exists, because bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final CircleImageView fragmentNewChildCivCamera;

  @NonNull
  public final CircleImageView fragmentNewChildCivProfile;

  @NonNull
  public final ImageView fragmentNewChildIvAbsences;

  @NonNull
  public final ImageView fragmentNewChildIvAbsencesUnread;

  @NonNull
  public final ImageView fragmentNewChildIvCalif;

  @NonNull
  public final ImageView fragmentNewChildIvCalifMessagingUnread;

  @NonNull
  public final ImageView fragmentNewChildIvMessage;

  @NonNull
  public final ImageView fragmentNewChildIvMessageUnread;

  @NonNull
  public final ImageView fragmentNewChildIvWarning;

  @NonNull
  public final ImageView fragmentNewChildIvWarningUnread;

  @NonNull
  public final LinearLayout fragmentNewChildLlAbsence;

  @NonNull
  public final LinearLayout fragmentNewChildLlCalif;

  @NonNull
  public final LinearLayout fragmentNewChildLlMessage;

  @NonNull
  public final LinearLayout fragmentNewChildLlPhone;

  @NonNull
  public final LinearLayout fragmentNewChildLlWarning;

  /**
   * The absences group has a RelativeLayout and an ImageView but no TextView counterpart, unlike
   * the message, warning and calif-messaging groups, which each have all three.
   */
  @NonNull
  public final RelativeLayout fragmentNewChildRlAbsencesUnread;

  @NonNull
  public final RelativeLayout fragmentNewChildRlCalifMessagingUnread;

  @NonNull
  public final RelativeLayout fragmentNewChildRlMessageUnread;

  @NonNull
  public final RelativeLayout fragmentNewChildRlProfile;

  @NonNull
  public final RelativeLayout fragmentNewChildRlWarningUnread;

  @NonNull
  public final TextView fragmentNewChildTvAddress;

  @NonNull
  public final TextView fragmentNewChildTvBirthdate;

  @NonNull
  public final TextView fragmentNewChildTvCalifMessagingUnread;

  @NonNull
  public final TextView fragmentNewChildTvDni;

  @NonNull
  public final TextView fragmentNewChildTvExpedient;

  @NonNull
  public final TextView fragmentNewChildTvMessageUnread;

  @NonNull
  public final TextView fragmentNewChildTvName;

  @NonNull
  public final TextView fragmentNewChildTvPhone;

  @NonNull
  public final TextView fragmentNewChildTvWarningUnread;

  /**
   * The four placeholder image views are required like every other field, so removing any of them
   * from the layout makes bind throw.
   */
  @NonNull
  public final ImageView placeholder1;

  @NonNull
  public final ImageView placeholder2;

  @NonNull
  public final ImageView placeholder3;

  @NonNull
  public final ImageView placeholder4;

  /**
   * Takes its arguments in the same order bind finds them and copies each into the matching field
   * without checks; the non-null guarantee comes from bind, its only caller.
   */
  private NewChildDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView fragmentNewChildCivCamera,
      @NonNull CircleImageView fragmentNewChildCivProfile,
      @NonNull ImageView fragmentNewChildIvAbsences,
      @NonNull ImageView fragmentNewChildIvAbsencesUnread,
      @NonNull ImageView fragmentNewChildIvCalif,
      @NonNull ImageView fragmentNewChildIvCalifMessagingUnread,
      @NonNull ImageView fragmentNewChildIvMessage,
      @NonNull ImageView fragmentNewChildIvMessageUnread,
      @NonNull ImageView fragmentNewChildIvWarning,
      @NonNull ImageView fragmentNewChildIvWarningUnread,
      @NonNull LinearLayout fragmentNewChildLlAbsence, @NonNull LinearLayout fragmentNewChildLlCalif,
      @NonNull LinearLayout fragmentNewChildLlMessage, @NonNull LinearLayout fragmentNewChildLlPhone,
      @NonNull LinearLayout fragmentNewChildLlWarning,
      @NonNull RelativeLayout fragmentNewChildRlAbsencesUnread,
      @NonNull RelativeLayout fragmentNewChildRlCalifMessagingUnread,
      @NonNull RelativeLayout fragmentNewChildRlMessageUnread,
      @NonNull RelativeLayout fragmentNewChildRlProfile,
      @NonNull RelativeLayout fragmentNewChildRlWarningUnread,
      @NonNull TextView fragmentNewChildTvAddress, @NonNull TextView fragmentNewChildTvBirthdate,
      @NonNull TextView fragmentNewChildTvCalifMessagingUnread,
      @NonNull TextView fragmentNewChildTvDni, @NonNull TextView fragmentNewChildTvExpedient,
      @NonNull TextView fragmentNewChildTvMessageUnread, @NonNull TextView fragmentNewChildTvName,
      @NonNull TextView fragmentNewChildTvPhone, @NonNull TextView fragmentNewChildTvWarningUnread,
      @NonNull ImageView placeholder1, @NonNull ImageView placeholder2,
      @NonNull ImageView placeholder3, @NonNull ImageView placeholder4) {
    this.rootView = rootView;
    this.fragmentNewChildCivCamera = fragmentNewChildCivCamera;
    this.fragmentNewChildCivProfile = fragmentNewChildCivProfile;
    this.fragmentNewChildIvAbsences = fragmentNewChildIvAbsences;
    this.fragmentNewChildIvAbsencesUnread = fragmentNewChildIvAbsencesUnread;
    this.fragmentNewChildIvCalif = fragmentNewChildIvCalif;
    this.fragmentNewChildIvCalifMessagingUnread = fragmentNewChildIvCalifMessagingUnread;
    this.fragmentNewChildIvMessage = fragmentNewChildIvMessage;
    this.fragmentNewChildIvMessageUnread = fragmentNewChildIvMessageUnread;
    this.fragmentNewChildIvWarning = fragmentNewChildIvWarning;
    this.fragmentNewChildIvWarningUnread = fragmentNewChildIvWarningUnread;
    this.fragmentNewChildLlAbsence = fragmentNewChildLlAbsence;
    this.fragmentNewChildLlCalif = fragmentNewChildLlCalif;
    this.fragmentNewChildLlMessage = fragmentNewChildLlMessage;
    this.fragmentNewChildLlPhone = fragmentNewChildLlPhone;
    this.fragmentNewChildLlWarning = fragmentNewChildLlWarning;
    this.fragmentNewChildRlAbsencesUnread = fragmentNewChildRlAbsencesUnread;
    this.fragmentNewChildRlCalifMessagingUnread = fragmentNewChildRlCalifMessagingUnread;
    this.fragmentNewChildRlMessageUnread = fragmentNewChildRlMessageUnread;
    this.fragmentNewChildRlProfile = fragmentNewChildRlProfile;
    this.fragmentNewChildRlWarningUnread = fragmentNewChildRlWarningUnread;
    this.fragmentNewChildTvAddress = fragmentNewChildTvAddress;
    this.fragmentNewChildTvBirthdate = fragmentNewChildTvBirthdate;
    this.fragmentNewChildTvCalifMessagingUnread = fragmentNewChildTvCalifMessagingUnread;
    this.fragmentNewChildTvDni = fragmentNewChildTvDni;
    this.fragmentNewChildTvExpedient = fragmentNewChildTvExpedient;
    this.fragmentNewChildTvMessageUnread = fragmentNewChildTvMessageUnread;
    this.fragmentNewChildTvName = fragmentNewChildTvName;
    this.fragmentNewChildTvPhone = fragmentNewChildTvPhone;
    this.fragmentNewChildTvWarningUnread = fragmentNewChildTvWarningUnread;
    this.placeholder1 = placeholder1;
    this.placeholder2 = placeholder2;
    this.placeholder3 = placeholder3;
    this.placeholder4 = placeholder4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent, the root's layout attributes get no container to
   * produce LayoutParams from, and the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static NewChildDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewChildDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root instead of
    // parent, which is what bind needs; a non-null parent still supplies the LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.new_child_detail_layout, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same attached result as attachToRoot true; with
      // attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    // bind searches from root downward, so whether the root was just attached does not change
    // which views are found.
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order, storing each ID in id before its lookup, and leaves the
   * labelled block at the first null so id then names the missing view. For example, if
   * fragment_new_child_iv_calif is absent, the four lookups before it succeed, the fifth returns
   * null, the break skips the return, and the exception names that entry. Only the first missing
   * ID is reported, even when several are absent.
   */
  @NonNull
  public static NewChildDetailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block used as a forward jump: every break leaves it with id still set, while
    // finishing all lookups returns from inside it, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.fragment_new_child_civ_camera;
      // findViewById checks rootView itself and its descendants; its generic result is cast to the
      // declared local type, so a view with this ID but another class fails here with
      // ClassCastException rather than a null.
      CircleImageView fragmentNewChildCivCamera = rootView.findViewById(id);
      if (fragmentNewChildCivCamera == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_civ_profile;
      CircleImageView fragmentNewChildCivProfile = rootView.findViewById(id);
      if (fragmentNewChildCivProfile == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_iv_absences;
      ImageView fragmentNewChildIvAbsences = rootView.findViewById(id);
      if (fragmentNewChildIvAbsences == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_iv_absences_unread;
      ImageView fragmentNewChildIvAbsencesUnread = rootView.findViewById(id);
      if (fragmentNewChildIvAbsencesUnread == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_iv_calif;
      ImageView fragmentNewChildIvCalif = rootView.findViewById(id);
      if (fragmentNewChildIvCalif == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_iv_calif_messaging_unread;
      ImageView fragmentNewChildIvCalifMessagingUnread = rootView.findViewById(id);
      if (fragmentNewChildIvCalifMessagingUnread == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_iv_message;
      ImageView fragmentNewChildIvMessage = rootView.findViewById(id);
      if (fragmentNewChildIvMessage == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_iv_message_unread;
      ImageView fragmentNewChildIvMessageUnread = rootView.findViewById(id);
      if (fragmentNewChildIvMessageUnread == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_iv_warning;
      ImageView fragmentNewChildIvWarning = rootView.findViewById(id);
      if (fragmentNewChildIvWarning == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_iv_warning_unread;
      ImageView fragmentNewChildIvWarningUnread = rootView.findViewById(id);
      if (fragmentNewChildIvWarningUnread == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_ll_absence;
      LinearLayout fragmentNewChildLlAbsence = rootView.findViewById(id);
      if (fragmentNewChildLlAbsence == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_ll_calif;
      LinearLayout fragmentNewChildLlCalif = rootView.findViewById(id);
      if (fragmentNewChildLlCalif == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_ll_message;
      LinearLayout fragmentNewChildLlMessage = rootView.findViewById(id);
      if (fragmentNewChildLlMessage == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_ll_phone;
      LinearLayout fragmentNewChildLlPhone = rootView.findViewById(id);
      if (fragmentNewChildLlPhone == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_ll_warning;
      LinearLayout fragmentNewChildLlWarning = rootView.findViewById(id);
      if (fragmentNewChildLlWarning == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_rl_absences_unread;
      RelativeLayout fragmentNewChildRlAbsencesUnread = rootView.findViewById(id);
      if (fragmentNewChildRlAbsencesUnread == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_rl_calif_messaging_unread;
      RelativeLayout fragmentNewChildRlCalifMessagingUnread = rootView.findViewById(id);
      if (fragmentNewChildRlCalifMessagingUnread == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_rl_message_unread;
      RelativeLayout fragmentNewChildRlMessageUnread = rootView.findViewById(id);
      if (fragmentNewChildRlMessageUnread == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_rl_profile;
      RelativeLayout fragmentNewChildRlProfile = rootView.findViewById(id);
      if (fragmentNewChildRlProfile == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_rl_warning_unread;
      RelativeLayout fragmentNewChildRlWarningUnread = rootView.findViewById(id);
      if (fragmentNewChildRlWarningUnread == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_tv_address;
      TextView fragmentNewChildTvAddress = rootView.findViewById(id);
      if (fragmentNewChildTvAddress == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_tv_birthdate;
      TextView fragmentNewChildTvBirthdate = rootView.findViewById(id);
      if (fragmentNewChildTvBirthdate == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_tv_calif_messaging_unread;
      TextView fragmentNewChildTvCalifMessagingUnread = rootView.findViewById(id);
      if (fragmentNewChildTvCalifMessagingUnread == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_tv_dni;
      TextView fragmentNewChildTvDni = rootView.findViewById(id);
      if (fragmentNewChildTvDni == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_tv_expedient;
      TextView fragmentNewChildTvExpedient = rootView.findViewById(id);
      if (fragmentNewChildTvExpedient == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_tv_message_unread;
      TextView fragmentNewChildTvMessageUnread = rootView.findViewById(id);
      if (fragmentNewChildTvMessageUnread == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_tv_name;
      TextView fragmentNewChildTvName = rootView.findViewById(id);
      if (fragmentNewChildTvName == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_tv_phone;
      TextView fragmentNewChildTvPhone = rootView.findViewById(id);
      if (fragmentNewChildTvPhone == null) {
        break missingId;
      }

      id = R.id.fragment_new_child_tv_warning_unread;
      TextView fragmentNewChildTvWarningUnread = rootView.findViewById(id);
      if (fragmentNewChildTvWarningUnread == null) {
        break missingId;
      }

      id = R.id.placeholder1;
      ImageView placeholder1 = rootView.findViewById(id);
      if (placeholder1 == null) {
        break missingId;
      }

      id = R.id.placeholder2;
      ImageView placeholder2 = rootView.findViewById(id);
      if (placeholder2 == null) {
        break missingId;
      }

      id = R.id.placeholder3;
      ImageView placeholder3 = rootView.findViewById(id);
      if (placeholder3 == null) {
        break missingId;
      }

      id = R.id.placeholder4;
      ImageView placeholder4 = rootView.findViewById(id);
      if (placeholder4 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeed; the cast makes a root that is not a LinearLayout
      // throw ClassCastException, which can happen only after every ID was found.
      return new NewChildDetailLayoutBinding((LinearLayout) rootView, fragmentNewChildCivCamera,
          fragmentNewChildCivProfile, fragmentNewChildIvAbsences, fragmentNewChildIvAbsencesUnread,
          fragmentNewChildIvCalif, fragmentNewChildIvCalifMessagingUnread,
          fragmentNewChildIvMessage, fragmentNewChildIvMessageUnread, fragmentNewChildIvWarning,
          fragmentNewChildIvWarningUnread, fragmentNewChildLlAbsence, fragmentNewChildLlCalif,
          fragmentNewChildLlMessage, fragmentNewChildLlPhone, fragmentNewChildLlWarning,
          fragmentNewChildRlAbsencesUnread, fragmentNewChildRlCalifMessagingUnread,
          fragmentNewChildRlMessageUnread, fragmentNewChildRlProfile,
          fragmentNewChildRlWarningUnread, fragmentNewChildTvAddress, fragmentNewChildTvBirthdate,
          fragmentNewChildTvCalifMessagingUnread, fragmentNewChildTvDni,
          fragmentNewChildTvExpedient, fragmentNewChildTvMessageUnread, fragmentNewChildTvName,
          fragmentNewChildTvPhone, fragmentNewChildTvWarningUnread, placeholder1, placeholder2,
          placeholder3, placeholder4);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message names
    // the entry; the String and the block label can both be called missingId because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException, for example one ending in
    // id/fragment_new_child_iv_calif in the case above, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
