/*
 * Binds the notifications_layout tree into an object with one final reference per view. The tree
 * has a ScrollView root holding four LinearLayout containers, eighteen SwitchCompat toggles and
 * two text views. inflate builds the tree and passes the root to bind. bind looks up all
 * twenty-four children by ID in a fixed order and throws at the first one absent; otherwise it
 * casts the root and calls the private constructor. Instances come only from inflate or bind, and
 * every public field of a returned instance is set.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

/**
 * Use the {@link #inflate} method to create an instance of this generated
 * class.
 */
public final class NotificationsLayoutBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. Unlike the child fields, it is never looked up by
   * ID, only cast from the view given to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Field names track the resource IDs exactly: this one and the next use the singular prefix
   * fragment_notification, while the other two containers use fragment_notifications.
   */
  @NonNull
  public final LinearLayout fragmentNotificationLlMailTransport;

  @NonNull
  public final LinearLayout fragmentNotificationLlPushTransport;

  /**
   * Bound the same way as the first pair of containers; bind resolves these two right after them,
   * before any switch.
   */
  @NonNull
  public final LinearLayout fragmentNotificationsLlTypeMailContainer;

  @NonNull
  public final LinearLayout fragmentNotificationsLlTypePushContainer;

  /**
   * The eighteen switch fields split into nine whose names contain Correo and nine that do not.
   * Seven suffixes appear in both sets: Behaviour, DownBack, DownGo, Grades, Other, UpBack and
   * UpGo.
   */
  @NonNull
  public final SwitchCompat fragmentNotificationsSwAbsences;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwBehaviour;

  /**
   * First of the Correo set. Fields stay in alphabetical order, which puts this set between
   * SwBehaviour and SwDownBack.
   */
  @NonNull
  public final SwitchCompat fragmentNotificationsSwCorreoBehaviour;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwCorreoDownBack;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwCorreoDownGo;

  /**
   * Neither Faults nor, below, CorreoNotifications has a counterpart with the same suffix in the
   * set without Correo.
   */
  @NonNull
  public final SwitchCompat fragmentNotificationsSwCorreoFaults;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwCorreoGrades;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwCorreoNotifications;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwCorreoOther;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwCorreoUpBack;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwCorreoUpGo;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwDownBack;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwDownGo;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwGrades;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwOther;

  /**
   * Absences, above, and this field occur only in the set without Correo.
   */
  @NonNull
  public final SwitchCompat fragmentNotificationsSwPushNotifications;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwUpBack;

  @NonNull
  public final SwitchCompat fragmentNotificationsSwUpGo;

  /**
   * The only two TextView fields, bound last because their IDs sort after every sw_ ID.
   */
  @NonNull
  public final TextView fragmentNotificationsTvNotif;

  @NonNull
  public final TextView fragmentNotificationsTvTransportInfo;

  /**
   * Eighteen parameters share the SwitchCompat type, so the compiler cannot tell two of them apart
   * if they are swapped. The call at the end of bind must keep exactly this order.
   */
  private NotificationsLayoutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout fragmentNotificationLlMailTransport,
      @NonNull LinearLayout fragmentNotificationLlPushTransport,
      @NonNull LinearLayout fragmentNotificationsLlTypeMailContainer,
      @NonNull LinearLayout fragmentNotificationsLlTypePushContainer,
      @NonNull SwitchCompat fragmentNotificationsSwAbsences,
      @NonNull SwitchCompat fragmentNotificationsSwBehaviour,
      @NonNull SwitchCompat fragmentNotificationsSwCorreoBehaviour,
      @NonNull SwitchCompat fragmentNotificationsSwCorreoDownBack,
      @NonNull SwitchCompat fragmentNotificationsSwCorreoDownGo,
      @NonNull SwitchCompat fragmentNotificationsSwCorreoFaults,
      @NonNull SwitchCompat fragmentNotificationsSwCorreoGrades,
      @NonNull SwitchCompat fragmentNotificationsSwCorreoNotifications,
      @NonNull SwitchCompat fragmentNotificationsSwCorreoOther,
      @NonNull SwitchCompat fragmentNotificationsSwCorreoUpBack,
      @NonNull SwitchCompat fragmentNotificationsSwCorreoUpGo,
      @NonNull SwitchCompat fragmentNotificationsSwDownBack,
      @NonNull SwitchCompat fragmentNotificationsSwDownGo,
      @NonNull SwitchCompat fragmentNotificationsSwGrades,
      @NonNull SwitchCompat fragmentNotificationsSwOther,
      @NonNull SwitchCompat fragmentNotificationsSwPushNotifications,
      @NonNull SwitchCompat fragmentNotificationsSwUpBack,
      @NonNull SwitchCompat fragmentNotificationsSwUpGo,
      @NonNull TextView fragmentNotificationsTvNotif,
      @NonNull TextView fragmentNotificationsTvTransportInfo) {
    // Only stores references and checks nothing, so the non-null guarantee comes from bind, the
    // sole caller of this private constructor.
    this.rootView = rootView;
    this.fragmentNotificationLlMailTransport = fragmentNotificationLlMailTransport;
    this.fragmentNotificationLlPushTransport = fragmentNotificationLlPushTransport;
    this.fragmentNotificationsLlTypeMailContainer = fragmentNotificationsLlTypeMailContainer;
    this.fragmentNotificationsLlTypePushContainer = fragmentNotificationsLlTypePushContainer;
    this.fragmentNotificationsSwAbsences = fragmentNotificationsSwAbsences;
    this.fragmentNotificationsSwBehaviour = fragmentNotificationsSwBehaviour;
    this.fragmentNotificationsSwCorreoBehaviour = fragmentNotificationsSwCorreoBehaviour;
    this.fragmentNotificationsSwCorreoDownBack = fragmentNotificationsSwCorreoDownBack;
    this.fragmentNotificationsSwCorreoDownGo = fragmentNotificationsSwCorreoDownGo;
    this.fragmentNotificationsSwCorreoFaults = fragmentNotificationsSwCorreoFaults;
    this.fragmentNotificationsSwCorreoGrades = fragmentNotificationsSwCorreoGrades;
    this.fragmentNotificationsSwCorreoNotifications = fragmentNotificationsSwCorreoNotifications;
    this.fragmentNotificationsSwCorreoOther = fragmentNotificationsSwCorreoOther;
    this.fragmentNotificationsSwCorreoUpBack = fragmentNotificationsSwCorreoUpBack;
    this.fragmentNotificationsSwCorreoUpGo = fragmentNotificationsSwCorreoUpGo;
    this.fragmentNotificationsSwDownBack = fragmentNotificationsSwDownBack;
    this.fragmentNotificationsSwDownGo = fragmentNotificationsSwDownGo;
    this.fragmentNotificationsSwGrades = fragmentNotificationsSwGrades;
    this.fragmentNotificationsSwOther = fragmentNotificationsSwOther;
    this.fragmentNotificationsSwPushNotifications = fragmentNotificationsSwPushNotifications;
    this.fragmentNotificationsSwUpBack = fragmentNotificationsSwUpBack;
    this.fragmentNotificationsSwUpGo = fragmentNotificationsSwUpGo;
    this.fragmentNotificationsTvNotif = fragmentNotificationsTvNotif;
    this.fragmentNotificationsTvTransportInfo = fragmentNotificationsTvTransportInfo;
  }

  /**
   * Satisfies ViewBinding with the covariant ScrollView type, so callers need no cast to use
   * ScrollView methods.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment. The root stays detached, with no parent to derive
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the call returns the inflated root that
    // bind needs rather than parent.
    View root = inflater.inflate(R.layout.notifications_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The label shares the name missingId with the String declared after the block. Labels and
    // variables live in separate namespaces, so the two names do not clash.
    missingId: {
      // Lookups follow the alphabetical order of the IDs, so when several views are missing, the
      // error names the alphabetically first of them.
      id = R.id.fragment_notification_ll_mail_transport;
      LinearLayout fragmentNotificationLlMailTransport = rootView.findViewById(id);
      if (fragmentNotificationLlMailTransport == null) {
        break missingId;
      }

      id = R.id.fragment_notification_ll_push_transport;
      LinearLayout fragmentNotificationLlPushTransport = rootView.findViewById(id);
      if (fragmentNotificationLlPushTransport == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_ll_type_mail_container;
      LinearLayout fragmentNotificationsLlTypeMailContainer = rootView.findViewById(id);
      if (fragmentNotificationsLlTypeMailContainer == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_ll_type_push_container;
      LinearLayout fragmentNotificationsLlTypePushContainer = rootView.findViewById(id);
      if (fragmentNotificationsLlTypePushContainer == null) {
        break missingId;
      }

      // A view with this ID that is not a SwitchCompat is not treated as missing. The generic
      // findViewById result is cast on assignment, so it throws ClassCastException instead.
      id = R.id.fragment_notifications_sw_absences;
      SwitchCompat fragmentNotificationsSwAbsences = rootView.findViewById(id);
      if (fragmentNotificationsSwAbsences == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_behaviour;
      SwitchCompat fragmentNotificationsSwBehaviour = rootView.findViewById(id);
      if (fragmentNotificationsSwBehaviour == null) {
        break missingId;
      }

      // The Correo switch lookups run as one contiguous run because their IDs share the sw_correo_
      // prefix.
      id = R.id.fragment_notifications_sw_correo_behaviour;
      SwitchCompat fragmentNotificationsSwCorreoBehaviour = rootView.findViewById(id);
      if (fragmentNotificationsSwCorreoBehaviour == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_correo_down_back;
      SwitchCompat fragmentNotificationsSwCorreoDownBack = rootView.findViewById(id);
      if (fragmentNotificationsSwCorreoDownBack == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_correo_down_go;
      SwitchCompat fragmentNotificationsSwCorreoDownGo = rootView.findViewById(id);
      if (fragmentNotificationsSwCorreoDownGo == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_correo_faults;
      SwitchCompat fragmentNotificationsSwCorreoFaults = rootView.findViewById(id);
      if (fragmentNotificationsSwCorreoFaults == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_correo_grades;
      SwitchCompat fragmentNotificationsSwCorreoGrades = rootView.findViewById(id);
      if (fragmentNotificationsSwCorreoGrades == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_correo_notifications;
      SwitchCompat fragmentNotificationsSwCorreoNotifications = rootView.findViewById(id);
      if (fragmentNotificationsSwCorreoNotifications == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_correo_other;
      SwitchCompat fragmentNotificationsSwCorreoOther = rootView.findViewById(id);
      if (fragmentNotificationsSwCorreoOther == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_correo_up_back;
      SwitchCompat fragmentNotificationsSwCorreoUpBack = rootView.findViewById(id);
      if (fragmentNotificationsSwCorreoUpBack == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_correo_up_go;
      SwitchCompat fragmentNotificationsSwCorreoUpGo = rootView.findViewById(id);
      if (fragmentNotificationsSwCorreoUpGo == null) {
        break missingId;
      }

      // Lookups return to the switches whose IDs lack correo.
      id = R.id.fragment_notifications_sw_down_back;
      SwitchCompat fragmentNotificationsSwDownBack = rootView.findViewById(id);
      if (fragmentNotificationsSwDownBack == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_down_go;
      SwitchCompat fragmentNotificationsSwDownGo = rootView.findViewById(id);
      if (fragmentNotificationsSwDownGo == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_grades;
      SwitchCompat fragmentNotificationsSwGrades = rootView.findViewById(id);
      if (fragmentNotificationsSwGrades == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_other;
      SwitchCompat fragmentNotificationsSwOther = rootView.findViewById(id);
      if (fragmentNotificationsSwOther == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under the root, so this switch may sit at any
      // depth, inside any of the containers or outside them.
      id = R.id.fragment_notifications_sw_push_notifications;
      SwitchCompat fragmentNotificationsSwPushNotifications = rootView.findViewById(id);
      if (fragmentNotificationsSwPushNotifications == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_up_back;
      SwitchCompat fragmentNotificationsSwUpBack = rootView.findViewById(id);
      if (fragmentNotificationsSwUpBack == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_sw_up_go;
      SwitchCompat fragmentNotificationsSwUpGo = rootView.findViewById(id);
      if (fragmentNotificationsSwUpGo == null) {
        break missingId;
      }

      // The two text views are resolved after all twenty-two containers and switches.
      id = R.id.fragment_notifications_tv_notif;
      TextView fragmentNotificationsTvNotif = rootView.findViewById(id);
      if (fragmentNotificationsTvNotif == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_tv_transport_info;
      TextView fragmentNotificationsTvTransportInfo = rootView.findViewById(id);
      if (fragmentNotificationsTvTransportInfo == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the root cast throws
      // ClassCastException if the layout's root is not a ScrollView.
      return new NotificationsLayoutBinding((ScrollView) rootView,
          fragmentNotificationLlMailTransport, fragmentNotificationLlPushTransport,
          fragmentNotificationsLlTypeMailContainer, fragmentNotificationsLlTypePushContainer,
          fragmentNotificationsSwAbsences, fragmentNotificationsSwBehaviour,
          fragmentNotificationsSwCorreoBehaviour, fragmentNotificationsSwCorreoDownBack,
          fragmentNotificationsSwCorreoDownGo, fragmentNotificationsSwCorreoFaults,
          fragmentNotificationsSwCorreoGrades, fragmentNotificationsSwCorreoNotifications,
          fragmentNotificationsSwCorreoOther, fragmentNotificationsSwCorreoUpBack,
          fragmentNotificationsSwCorreoUpGo, fragmentNotificationsSwDownBack,
          fragmentNotificationsSwDownGo, fragmentNotificationsSwGrades, fragmentNotificationsSwOther,
          fragmentNotificationsSwPushNotifications, fragmentNotificationsSwUpBack,
          fragmentNotificationsSwUpGo, fragmentNotificationsTvNotif, fragmentNotificationsTvTransportInfo);
    }
    // For example, if the four containers were found and fragment_notifications_sw_absences were
    // missing, id holds that ID and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
