/*
 * Wraps the views of the date_picker_dialog_layout resource in one object whose public final
 * fields hold a title, two buttons, and, for each of day, month and year, a pair of image buttons
 * and three text views labelled previous, current and next. Callers get an instance either from
 * inflate, which builds the view tree and then delegates to bind, or from bind directly on a tree
 * they already hold. bind looks up every child by resource ID in a fixed order and either returns
 * a fully populated binding or throws, so a binding never holds a null field. Beyond these
 * references the object keeps no state.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

/**
 * The constructor is private, so instances come only from bind; holding one means every listed
 * view was found under the root.
 */
public final class DatePickerDialogLayoutBinding implements ViewBinding {
  /**
   * The top-level LinearLayout of the layout; bind casts the root to this type, so a root of
   * another class fails there with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButtonDatePicker;

  /**
   * The six up and down image buttons and the nine previous, current and next text views form
   * three parallel groups, one each for day, month and year; this class attaches no listeners to
   * any of them.
   */
  @NonNull
  public final ImageButton buttonDownDay;

  @NonNull
  public final ImageButton buttonDownMonth;

  @NonNull
  public final ImageButton buttonDownYear;

  @NonNull
  public final ImageButton buttonUpDay;

  @NonNull
  public final ImageButton buttonUpMonth;

  @NonNull
  public final ImageButton buttonUpYear;

  @NonNull
  public final Button cancelButtonDatePicker;

  @NonNull
  public final TextView currentDay;

  @NonNull
  public final TextView currentMonth;

  @NonNull
  public final TextView currentYear;

  @NonNull
  public final TextView nextDay;

  @NonNull
  public final TextView nextMonth;

  @NonNull
  public final TextView nextYear;

  @NonNull
  public final TextView previousDay;

  @NonNull
  public final TextView previousMonth;

  @NonNull
  public final TextView previousYear;

  @NonNull
  public final TextView titleDatePicker;

  /**
   * Only stores references; every lookup and null check has already run in bind, which passes the
   * arguments in the same order as the fields are declared.
   */
  private DatePickerDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptButtonDatePicker, @NonNull ImageButton buttonDownDay,
      @NonNull ImageButton buttonDownMonth, @NonNull ImageButton buttonDownYear,
      @NonNull ImageButton buttonUpDay, @NonNull ImageButton buttonUpMonth,
      @NonNull ImageButton buttonUpYear, @NonNull Button cancelButtonDatePicker,
      @NonNull TextView currentDay, @NonNull TextView currentMonth, @NonNull TextView currentYear,
      @NonNull TextView nextDay, @NonNull TextView nextMonth, @NonNull TextView nextYear,
      @NonNull TextView previousDay, @NonNull TextView previousMonth,
      @NonNull TextView previousYear, @NonNull TextView titleDatePicker) {
    this.rootView = rootView;
    this.acceptButtonDatePicker = acceptButtonDatePicker;
    this.buttonDownDay = buttonDownDay;
    this.buttonDownMonth = buttonDownMonth;
    this.buttonDownYear = buttonDownYear;
    this.buttonUpDay = buttonUpDay;
    this.buttonUpMonth = buttonUpMonth;
    this.buttonUpYear = buttonUpYear;
    this.cancelButtonDatePicker = cancelButtonDatePicker;
    this.currentDay = currentDay;
    this.currentMonth = currentMonth;
    this.currentYear = currentYear;
    this.nextDay = nextDay;
    this.nextMonth = nextMonth;
    this.nextYear = nextYear;
    this.previousDay = previousDay;
    this.previousMonth = previousMonth;
    this.previousYear = previousYear;
    this.titleDatePicker = titleDatePicker;
  }

  /**
   * Returns the root that was passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout parameters for the root, so the width and
   * height declared on it in the layout are not applied until some container assigns parameters.
   */
  @NonNull
  public static DatePickerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from
    // parent without adding the view, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.date_picker_dialog_layout, parent, false);
    // Attachment is done by hand here because inflating with attachToRoot true would return the
    // parent instead of the inflated root, and bind needs the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is set before each findViewById, so after a break
    // it names exactly the view that was absent.
    int id;
    // The labelled block gives every failed lookup a single exit: a break skips the constructor
    // and falls through to the error path, while success returns from inside the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both
      // accept_button_date_picker and current_day were absent, only the former would be reported.
      id = R.id.accept_button_date_picker;
      // findViewById searches the root and its descendants; a view found under the right ID but of
      // another class fails the cast with a ClassCastException, not the missing-view exception.
      Button acceptButtonDatePicker = (Button) rootView.findViewById(id);
      if (acceptButtonDatePicker == null) {
        break missingId;
      }

      id = R.id.button_down_day;
      ImageButton buttonDownDay = (ImageButton) rootView.findViewById(id);
      if (buttonDownDay == null) {
        break missingId;
      }

      id = R.id.button_down_month;
      ImageButton buttonDownMonth = (ImageButton) rootView.findViewById(id);
      if (buttonDownMonth == null) {
        break missingId;
      }

      id = R.id.button_down_year;
      ImageButton buttonDownYear = (ImageButton) rootView.findViewById(id);
      if (buttonDownYear == null) {
        break missingId;
      }

      id = R.id.button_up_day;
      ImageButton buttonUpDay = (ImageButton) rootView.findViewById(id);
      if (buttonUpDay == null) {
        break missingId;
      }

      id = R.id.button_up_month;
      ImageButton buttonUpMonth = (ImageButton) rootView.findViewById(id);
      if (buttonUpMonth == null) {
        break missingId;
      }

      id = R.id.button_up_year;
      ImageButton buttonUpYear = (ImageButton) rootView.findViewById(id);
      if (buttonUpYear == null) {
        break missingId;
      }

      id = R.id.cancel_button_date_picker;
      Button cancelButtonDatePicker = (Button) rootView.findViewById(id);
      if (cancelButtonDatePicker == null) {
        break missingId;
      }

      id = R.id.current_day;
      TextView currentDay = (TextView) rootView.findViewById(id);
      if (currentDay == null) {
        break missingId;
      }

      id = R.id.current_month;
      TextView currentMonth = (TextView) rootView.findViewById(id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.current_year;
      TextView currentYear = (TextView) rootView.findViewById(id);
      if (currentYear == null) {
        break missingId;
      }

      id = R.id.next_day;
      TextView nextDay = (TextView) rootView.findViewById(id);
      if (nextDay == null) {
        break missingId;
      }

      id = R.id.next_month;
      TextView nextMonth = (TextView) rootView.findViewById(id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.next_year;
      TextView nextYear = (TextView) rootView.findViewById(id);
      if (nextYear == null) {
        break missingId;
      }

      id = R.id.previous_day;
      TextView previousDay = (TextView) rootView.findViewById(id);
      if (previousDay == null) {
        break missingId;
      }

      id = R.id.previous_month;
      TextView previousMonth = (TextView) rootView.findViewById(id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.previous_year;
      TextView previousYear = (TextView) rootView.findViewById(id);
      if (previousYear == null) {
        break missingId;
      }

      id = R.id.title_date_picker;
      TextView titleDatePicker = (TextView) rootView.findViewById(id);
      if (titleDatePicker == null) {
        break missingId;
      }

      // Reached only when all eighteen children were found; the cast of the root is the last
      // check.
      return new DatePickerDialogLayoutBinding((LinearLayout) rootView, acceptButtonDatePicker,
          buttonDownDay, buttonDownMonth, buttonDownYear, buttonUpDay, buttonUpMonth, buttonUpYear,
          cancelButtonDatePicker, currentDay, currentMonth, currentYear, nextDay, nextMonth,
          nextYear, previousDay, previousMonth, previousYear, titleDatePicker);
    }
    // Turns the numeric ID into its resource name, such as
    // es.zentetec.edu.abalarmobil:id/current_day, so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // inflate returns bind's result directly, so this exception also propagates out of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
