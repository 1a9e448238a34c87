/*
 * Turns the drawer's options layout into one object whose final fields hold each entry's views, so
 * callers read fields instead of repeating findViewById. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor. A binding therefore exists only when every
 * lookup succeeded. Without a parent, the one-argument inflate inflates detached. The
 * three-argument inflate inflates detached and then attaches the root itself when asked. bind
 * fails fast with a NullPointerException naming the first id it could not find, so a layout edit
 * that drops or renames a view shows up at the first bind and not later as a null field.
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

import es.zentetec.edu.abalarmobil.R;

/**
 * Holds the views of R.layout.new_menu_options: for each drawer entry its row, icon and label,
 * plus the badges of grades, absences, warnings and messages. NewMenuLayoutBinding binds it
 * from the included view. The layout root must be a LinearLayout.
 */
public final class NewMenuOptionsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as LinearLayout.
   * That type holds only because bind casts the root before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ImageView fields from here down to menuOptionsIvWarnings are the entry icons. Like every
   * field below, they are final, set once in the constructor and never null, because bind refuses
   * to build a binding while any lookup returns null.
   */
  @NonNull
  public final ImageView menuOptionsIvAbsences;

  @NonNull
  public final ImageView menuOptionsIvBooking;

  @NonNull
  public final ImageView menuOptionsIvCalendar;

  @NonNull
  public final ImageView menuOptionsIvCalifications;

  @NonNull
  public final ImageView menuOptionsIvCenter;

  @NonNull
  public final ImageView menuOptionsIvDocuments;

  @NonNull
  public final ImageView menuOptionsIvMessage;

  @NonNull
  public final ImageView menuOptionsIvReport;

  @NonNull
  public final ImageView menuOptionsIvSchedule;

  @NonNull
  public final ImageView menuOptionsIvSchooling;

  @NonNull
  public final ImageView menuOptionsIvTransport;

  @NonNull
  public final ImageView menuOptionsIvTutoring;

  @NonNull
  public final ImageView menuOptionsIvWarnings;

  /**
   * The LinearLayout fields from here down are the entry rows. The absences row is the view the
   * tests click to open the absences screen, so these rows, not the icons or labels, are the click
   * targets to wire listeners on.
   */
  @NonNull
  public final LinearLayout menuOptionsLlAbsences;

  @NonNull
  public final LinearLayout menuOptionsLlBooking;

  @NonNull
  public final LinearLayout menuOptionsLlCalendar;

  @NonNull
  public final LinearLayout menuOptionsLlCalifications;

  @NonNull
  public final LinearLayout menuOptionsLlCenter;

  @NonNull
  public final LinearLayout menuOptionsLlDocuments;

  @NonNull
  public final LinearLayout menuOptionsLlMessage;

  @NonNull
  public final LinearLayout menuOptionsLlReport;

  @NonNull
  public final LinearLayout menuOptionsLlSchedule;

  @NonNull
  public final LinearLayout menuOptionsLlSchooling;

  @NonNull
  public final LinearLayout menuOptionsLlTransport;

  @NonNull
  public final LinearLayout menuOptionsLlTutoring;

  @NonNull
  public final LinearLayout menuOptionsLlWarnings;

  /**
   * The RelativeLayout fields wrap the entries that carry a count: absences, grades, messages and
   * warnings. This field's spelling follows its id, menu_options_rl_abssences. Field and id are
   * tied only by the lookup in bind, so renaming one means editing the declaration, the
   * constructor and that lookup together.
   */
  @NonNull
  public final RelativeLayout menuOptionsRlAbssences;

  @NonNull
  public final RelativeLayout menuOptionsRlCalifications;

  @NonNull
  public final RelativeLayout menuOptionsRlMessages;

  @NonNull
  public final RelativeLayout menuOptionsRlWarnings;

  @NonNull
  public final TextView menuOptionsTvAbsences;

  @NonNull
  public final TextView menuOptionsTvBooking;

  @NonNull
  public final TextView menuOptionsTvCalendar;

  @NonNull
  public final TextView menuOptionsTvCalifications;

  /**
   * The TextView fields ending in Number hold the counts for calificaciones, messages and
   * warnings. They sit beside the entry labels, which are the TextView fields without that suffix.
   */
  @NonNull
  public final TextView menuOptionsTvCalificationsNumber;

  @NonNull
  public final TextView menuOptionsTvCenter;

  @NonNull
  public final TextView menuOptionsTvDocuments;

  @NonNull
  public final TextView menuOptionsTvMessage;

  @NonNull
  public final TextView menuOptionsTvMessagesNumber;

  @NonNull
  public final TextView menuOptionsTvReport;

  @NonNull
  public final TextView menuOptionsTvSchedule;

  @NonNull
  public final TextView menuOptionsTvSchooling;

  @NonNull
  public final TextView menuOptionsTvTransport;

  @NonNull
  public final TextView menuOptionsTvTutoring;

  @NonNull
  public final TextView menuOptionsTvWarnings;

  @NonNull
  public final TextView menuOptionsTvWarningsNumber;

  /**
   * Private, so bind is the only way in. Most parameters share a type with their neighbours:
   * thirteen ImageViews, thirteen LinearLayouts, and so on. A swapped pair in the call from bind
   * would still compile and silently bind, for example, the booking icon to the calendar field.
   * Keep the parameter list, the assignments and the call in the same order.
   */
  private NewMenuOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuOptionsIvAbsences, @NonNull ImageView menuOptionsIvBooking,
      @NonNull ImageView menuOptionsIvCalendar, @NonNull ImageView menuOptionsIvCalifications,
      @NonNull ImageView menuOptionsIvCenter, @NonNull ImageView menuOptionsIvDocuments,
      @NonNull ImageView menuOptionsIvMessage, @NonNull ImageView menuOptionsIvReport,
      @NonNull ImageView menuOptionsIvSchedule, @NonNull ImageView menuOptionsIvSchooling,
      @NonNull ImageView menuOptionsIvTransport, @NonNull ImageView menuOptionsIvTutoring,
      @NonNull ImageView menuOptionsIvWarnings, @NonNull LinearLayout menuOptionsLlAbsences,
      @NonNull LinearLayout menuOptionsLlBooking, @NonNull LinearLayout menuOptionsLlCalendar,
      @NonNull LinearLayout menuOptionsLlCalifications, @NonNull LinearLayout menuOptionsLlCenter,
      @NonNull LinearLayout menuOptionsLlDocuments, @NonNull LinearLayout menuOptionsLlMessage,
      @NonNull LinearLayout menuOptionsLlReport, @NonNull LinearLayout menuOptionsLlSchedule,
      @NonNull LinearLayout menuOptionsLlSchooling, @NonNull LinearLayout menuOptionsLlTransport,
      @NonNull LinearLayout menuOptionsLlTutoring, @NonNull LinearLayout menuOptionsLlWarnings,
      @NonNull RelativeLayout menuOptionsRlAbssences,
      @NonNull RelativeLayout menuOptionsRlCalifications,
      @NonNull RelativeLayout menuOptionsRlMessages, @NonNull RelativeLayout menuOptionsRlWarnings,
      @NonNull TextView menuOptionsTvAbsences, @NonNull TextView menuOptionsTvBooking,
      @NonNull TextView menuOptionsTvCalendar, @NonNull TextView menuOptionsTvCalifications,
      @NonNull TextView menuOptionsTvCalificationsNumber, @NonNull TextView menuOptionsTvCenter,
      @NonNull TextView menuOptionsTvDocuments, @NonNull TextView menuOptionsTvMessage,
      @NonNull TextView menuOptionsTvMessagesNumber, @NonNull TextView menuOptionsTvReport,
      @NonNull TextView menuOptionsTvSchedule, @NonNull TextView menuOptionsTvSchooling,
      @NonNull TextView menuOptionsTvTransport, @NonNull TextView menuOptionsTvTutoring,
      @NonNull TextView menuOptionsTvWarnings, @NonNull TextView menuOptionsTvWarningsNumber) {
    this.rootView = rootView;
    this.menuOptionsIvAbsences = menuOptionsIvAbsences;
    this.menuOptionsIvBooking = menuOptionsIvBooking;
    this.menuOptionsIvCalendar = menuOptionsIvCalendar;
    this.menuOptionsIvCalifications = menuOptionsIvCalifications;
    this.menuOptionsIvCenter = menuOptionsIvCenter;
    this.menuOptionsIvDocuments = menuOptionsIvDocuments;
    this.menuOptionsIvMessage = menuOptionsIvMessage;
    this.menuOptionsIvReport = menuOptionsIvReport;
    this.menuOptionsIvSchedule = menuOptionsIvSchedule;
    this.menuOptionsIvSchooling = menuOptionsIvSchooling;
    this.menuOptionsIvTransport = menuOptionsIvTransport;
    this.menuOptionsIvTutoring = menuOptionsIvTutoring;
    this.menuOptionsIvWarnings = menuOptionsIvWarnings;
    this.menuOptionsLlAbsences = menuOptionsLlAbsences;
    this.menuOptionsLlBooking = menuOptionsLlBooking;
    this.menuOptionsLlCalendar = menuOptionsLlCalendar;
    this.menuOptionsLlCalifications = menuOptionsLlCalifications;
    this.menuOptionsLlCenter = menuOptionsLlCenter;
    this.menuOptionsLlDocuments = menuOptionsLlDocuments;
    this.menuOptionsLlMessage = menuOptionsLlMessage;
    this.menuOptionsLlReport = menuOptionsLlReport;
    this.menuOptionsLlSchedule = menuOptionsLlSchedule;
    this.menuOptionsLlSchooling = menuOptionsLlSchooling;
    this.menuOptionsLlTransport = menuOptionsLlTransport;
    this.menuOptionsLlTutoring = menuOptionsLlTutoring;
    this.menuOptionsLlWarnings = menuOptionsLlWarnings;
    this.menuOptionsRlAbssences = menuOptionsRlAbssences;
    this.menuOptionsRlCalifications = menuOptionsRlCalifications;
    this.menuOptionsRlMessages = menuOptionsRlMessages;
    this.menuOptionsRlWarnings = menuOptionsRlWarnings;
    this.menuOptionsTvAbsences = menuOptionsTvAbsences;
    this.menuOptionsTvBooking = menuOptionsTvBooking;
    this.menuOptionsTvCalendar = menuOptionsTvCalendar;
    this.menuOptionsTvCalifications = menuOptionsTvCalifications;
    this.menuOptionsTvCalificationsNumber = menuOptionsTvCalificationsNumber;
    this.menuOptionsTvCenter = menuOptionsTvCenter;
    this.menuOptionsTvDocuments = menuOptionsTvDocuments;
    this.menuOptionsTvMessage = menuOptionsTvMessage;
    this.menuOptionsTvMessagesNumber = menuOptionsTvMessagesNumber;
    this.menuOptionsTvReport = menuOptionsTvReport;
    this.menuOptionsTvSchedule = menuOptionsTvSchedule;
    this.menuOptionsTvSchooling = menuOptionsTvSchooling;
    this.menuOptionsTvTransport = menuOptionsTvTransport;
    this.menuOptionsTvTutoring = menuOptionsTvTutoring;
    this.menuOptionsTvWarnings = menuOptionsTvWarnings;
    this.menuOptionsTvWarningsNumber = menuOptionsTvWarningsNumber;
  }

  /**
   * Narrows the View that ViewBinding declares to LinearLayout. Callers can then use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMenuOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout_* attributes are turned into
   * layout params for that parent. Attachment is done by hand after inflation.
   */
  @NonNull
  public static NewMenuOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root itself, which bind needs. With true,
    // the inflater would return the parent instead, and bind would search the parent's whole
    // subtree rather than this layout.
    View root = inflater.inflate(R.layout.new_menu_options, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      // Attachment happens before bind. If a required view is missing, bind throws while the new
      // root is already a child of parent and stays there.
      parent.addView(root);
    }
    // The root is handed over uncast; bind does the LinearLayout cast once all child lookups are
    // done.
    return bind(root);
  }

  /**
   * Also serves views inflated elsewhere, such as this layout included inside another one.
   * findViewById searches the given view and all its descendants, so the ids need not be direct
   * children. If an id occurs twice in that subtree, the first match found wins.
   */
  @NonNull
  public static NewMenuOptionsBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so after a break it names the first view not found.
    int id;
    // Every null check breaks out of this labelled block. That jumps past the return to the lookup
    // of the resource name and the throw at the end. Only a run in which no check breaks reaches
    // the constructor call.
    missingId: {
      // The lookups run in a fixed order: icons, rows, badge wrappers, then text views. That order
      // decides which id the error reports. If both menu_options_iv_absences and
      // menu_options_tv_warnings_number are missing, the message names only
      // menu_options_iv_absences, because the block stops at the first failure.
      id = R.id.menu_options_iv_absences;
      ImageView menuOptionsIvAbsences = rootView.findViewById(id);
      if (menuOptionsIvAbsences == null) {
        break missingId;
      }

      id = R.id.menu_options_iv_booking;
      ImageView menuOptionsIvBooking = rootView.findViewById(id);
      if (menuOptionsIvBooking == null) {
        break missingId;
      }

      id = R.id.menu_options_iv_calendar;
      ImageView menuOptionsIvCalendar = rootView.findViewById(id);
      if (menuOptionsIvCalendar == null) {
        break missingId;
      }

      id = R.id.menu_options_iv_califications;
      ImageView menuOptionsIvCalifications = rootView.findViewById(id);
      if (menuOptionsIvCalifications == null) {
        break missingId;
      }

      id = R.id.menu_options_iv_center;
      ImageView menuOptionsIvCenter = rootView.findViewById(id);
      if (menuOptionsIvCenter == null) {
        break missingId;
      }

      id = R.id.menu_options_iv_documents;
      ImageView menuOptionsIvDocuments = rootView.findViewById(id);
      if (menuOptionsIvDocuments == null) {
        break missingId;
      }

      id = R.id.menu_options_iv_message;
      ImageView menuOptionsIvMessage = rootView.findViewById(id);
      if (menuOptionsIvMessage == null) {
        break missingId;
      }

      id = R.id.menu_options_iv_report;
      ImageView menuOptionsIvReport = rootView.findViewById(id);
      if (menuOptionsIvReport == null) {
        break missingId;
      }

      id = R.id.menu_options_iv_schedule;
      ImageView menuOptionsIvSchedule = rootView.findViewById(id);
      if (menuOptionsIvSchedule == null) {
        break missingId;
      }

      id = R.id.menu_options_iv_schooling;
      ImageView menuOptionsIvSchooling = rootView.findViewById(id);
      if (menuOptionsIvSchooling == null) {
        break missingId;
      }

      id = R.id.menu_options_iv_transport;
      ImageView menuOptionsIvTransport = rootView.findViewById(id);
      if (menuOptionsIvTransport == null) {
        break missingId;
      }

      id = R.id.menu_options_iv_tutoring;
      ImageView menuOptionsIvTutoring = rootView.findViewById(id);
      if (menuOptionsIvTutoring == null) {
        break missingId;
      }

      id = R.id.menu_options_iv_warnings;
      ImageView menuOptionsIvWarnings = rootView.findViewById(id);
      if (menuOptionsIvWarnings == null) {
        break missingId;
      }

      // From here the lookups switch from icons to the row containers. The casts are implicit
      // through findViewById's generic return, so a view with the right id but a different class
      // fails with ClassCastException, not with the missing-view exception.
      id = R.id.menu_options_ll_absences;
      LinearLayout menuOptionsLlAbsences = rootView.findViewById(id);
      if (menuOptionsLlAbsences == null) {
        break missingId;
      }

      id = R.id.menu_options_ll_booking;
      LinearLayout menuOptionsLlBooking = rootView.findViewById(id);
      if (menuOptionsLlBooking == null) {
        break missingId;
      }

      id = R.id.menu_options_ll_calendar;
      LinearLayout menuOptionsLlCalendar = rootView.findViewById(id);
      if (menuOptionsLlCalendar == null) {
        break missingId;
      }

      id = R.id.menu_options_ll_califications;
      LinearLayout menuOptionsLlCalifications = rootView.findViewById(id);
      if (menuOptionsLlCalifications == null) {
        break missingId;
      }

      id = R.id.menu_options_ll_center;
      LinearLayout menuOptionsLlCenter = rootView.findViewById(id);
      if (menuOptionsLlCenter == null) {
        break missingId;
      }

      id = R.id.menu_options_ll_documents;
      LinearLayout menuOptionsLlDocuments = rootView.findViewById(id);
      if (menuOptionsLlDocuments == null) {
        break missingId;
      }

      id = R.id.menu_options_ll_message;
      LinearLayout menuOptionsLlMessage = rootView.findViewById(id);
      if (menuOptionsLlMessage == null) {
        break missingId;
      }

      id = R.id.menu_options_ll_report;
      LinearLayout menuOptionsLlReport = rootView.findViewById(id);
      if (menuOptionsLlReport == null) {
        break missingId;
      }

      id = R.id.menu_options_ll_schedule;
      LinearLayout menuOptionsLlSchedule = rootView.findViewById(id);
      if (menuOptionsLlSchedule == null) {
        break missingId;
      }

      id = R.id.menu_options_ll_schooling;
      LinearLayout menuOptionsLlSchooling = rootView.findViewById(id);
      if (menuOptionsLlSchooling == null) {
        break missingId;
      }

      id = R.id.menu_options_ll_transport;
      LinearLayout menuOptionsLlTransport = rootView.findViewById(id);
      if (menuOptionsLlTransport == null) {
        break missingId;
      }

      id = R.id.menu_options_ll_tutoring;
      LinearLayout menuOptionsLlTutoring = rootView.findViewById(id);
      if (menuOptionsLlTutoring == null) {
        break missingId;
      }

      id = R.id.menu_options_ll_warnings;
      LinearLayout menuOptionsLlWarnings = rootView.findViewById(id);
      if (menuOptionsLlWarnings == null) {
        break missingId;
      }

      // This lookup uses the id spelled abssences, which matches the field name. A layout that
      // spells it absences would fail here and report this id as missing.
      id = R.id.menu_options_rl_abssences;
      RelativeLayout menuOptionsRlAbssences = rootView.findViewById(id);
      if (menuOptionsRlAbssences == null) {
        break missingId;
      }

      id = R.id.menu_options_rl_califications;
      RelativeLayout menuOptionsRlCalifications = rootView.findViewById(id);
      if (menuOptionsRlCalifications == null) {
        break missingId;
      }

      id = R.id.menu_options_rl_messages;
      RelativeLayout menuOptionsRlMessages = rootView.findViewById(id);
      if (menuOptionsRlMessages == null) {
        break missingId;
      }

      id = R.id.menu_options_rl_warnings;
      RelativeLayout menuOptionsRlWarnings = rootView.findViewById(id);
      if (menuOptionsRlWarnings == null) {
        break missingId;
      }

      // Text lookups come last. A layout change that removes only a badge count, such as
      // menu_options_tv_messages_number, is still caught here before any field is assigned.
      id = R.id.menu_options_tv_absences;
      TextView menuOptionsTvAbsences = rootView.findViewById(id);
      if (menuOptionsTvAbsences == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_booking;
      TextView menuOptionsTvBooking = rootView.findViewById(id);
      if (menuOptionsTvBooking == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_calendar;
      TextView menuOptionsTvCalendar = rootView.findViewById(id);
      if (menuOptionsTvCalendar == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_califications;
      TextView menuOptionsTvCalifications = rootView.findViewById(id);
      if (menuOptionsTvCalifications == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_califications_number;
      TextView menuOptionsTvCalificationsNumber = rootView.findViewById(id);
      if (menuOptionsTvCalificationsNumber == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_center;
      TextView menuOptionsTvCenter = rootView.findViewById(id);
      if (menuOptionsTvCenter == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_documents;
      TextView menuOptionsTvDocuments = rootView.findViewById(id);
      if (menuOptionsTvDocuments == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_message;
      TextView menuOptionsTvMessage = rootView.findViewById(id);
      if (menuOptionsTvMessage == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_messages_number;
      TextView menuOptionsTvMessagesNumber = rootView.findViewById(id);
      if (menuOptionsTvMessagesNumber == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_report;
      TextView menuOptionsTvReport = rootView.findViewById(id);
      if (menuOptionsTvReport == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_schedule;
      TextView menuOptionsTvSchedule = rootView.findViewById(id);
      if (menuOptionsTvSchedule == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_schooling;
      TextView menuOptionsTvSchooling = rootView.findViewById(id);
      if (menuOptionsTvSchooling == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_transport;
      TextView menuOptionsTvTransport = rootView.findViewById(id);
      if (menuOptionsTvTransport == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_tutoring;
      TextView menuOptionsTvTutoring = rootView.findViewById(id);
      if (menuOptionsTvTutoring == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_warnings;
      TextView menuOptionsTvWarnings = rootView.findViewById(id);
      if (menuOptionsTvWarnings == null) {
        break missingId;
      }

      id = R.id.menu_options_tv_warnings_number;
      TextView menuOptionsTvWarningsNumber = rootView.findViewById(id);
      if (menuOptionsTvWarningsNumber == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded; a root that is not a LinearLayout
      // fails with ClassCastException.
      return new NewMenuOptionsBinding((LinearLayout) rootView, menuOptionsIvAbsences,
          menuOptionsIvBooking, menuOptionsIvCalendar, menuOptionsIvCalifications,
          menuOptionsIvCenter, menuOptionsIvDocuments, menuOptionsIvMessage, menuOptionsIvReport,
          menuOptionsIvSchedule, menuOptionsIvSchooling, menuOptionsIvTransport,
          menuOptionsIvTutoring, menuOptionsIvWarnings, menuOptionsLlAbsences,
          menuOptionsLlBooking, menuOptionsLlCalendar, menuOptionsLlCalifications,
          menuOptionsLlCenter, menuOptionsLlDocuments, menuOptionsLlMessage, menuOptionsLlReport,
          menuOptionsLlSchedule, menuOptionsLlSchooling, menuOptionsLlTransport,
          menuOptionsLlTutoring, menuOptionsLlWarnings, menuOptionsRlAbssences,
          menuOptionsRlCalifications, menuOptionsRlMessages, menuOptionsRlWarnings,
          menuOptionsTvAbsences, menuOptionsTvBooking, menuOptionsTvCalendar,
          menuOptionsTvCalifications, menuOptionsTvCalificationsNumber, menuOptionsTvCenter,
          menuOptionsTvDocuments, menuOptionsTvMessage, menuOptionsTvMessagesNumber,
          menuOptionsTvReport, menuOptionsTvSchedule, menuOptionsTvSchooling,
          menuOptionsTvTransport, menuOptionsTvTutoring, menuOptionsTvWarnings,
          menuOptionsTvWarningsNumber);
    }
    // Turns the numeric id left by the failed lookup into its resource name, in the standard
    // package:type/entry form. For the first lookup that is
    // "es.zentetec.edu.abalarmobil:id/menu_options_iv_absences". Reaching this line means id holds
    // the value of the check that broke.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported only by this exception; bind never returns null or a partial
    // binding. A caller that must cope with a layout lacking one of these views has to catch
    // NullPointerException around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
