/*
 * Gives typed access to a three-column date picker layout. For day, month and year it has an up
 * button, a down button, and previous, current and next text views. inflate builds the view tree
 * from date_picker_base_layout and passes its root to bind. bind finds all fifteen child views by
 * ID before it creates the binding. Every field is final and @NonNull. A tree missing any of these
 * IDs produces no binding at all; instead bind throws NullPointerException naming the first absent
 * ID.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class DatePickerBaseLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the layout, returned by getRoot. It is not one of the fifteen
   * looked-up views.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six ImageButton fields come in up/down pairs per column. Only references are held here,
   * with no click handling attached.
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

  /**
   * The nine TextView fields form a grid of previous, current and next for day, month and year.
   * What text they show is set by callers.
   */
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

  /**
   * Only bind calls this, after every argument is known to be non-null.
   */
  private DatePickerBaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonDownDay, @NonNull ImageButton buttonDownMonth,
      @NonNull ImageButton buttonDownYear, @NonNull ImageButton buttonUpDay,
      @NonNull ImageButton buttonUpMonth, @NonNull ImageButton buttonUpYear,
      @NonNull TextView currentDay, @NonNull TextView currentMonth, @NonNull TextView currentYear,
      @NonNull TextView nextDay, @NonNull TextView nextMonth, @NonNull TextView nextYear,
      @NonNull TextView previousDay, @NonNull TextView previousMonth,
      @NonNull TextView previousYear) {
    this.rootView = rootView;
    this.buttonDownDay = buttonDownDay;
    this.buttonDownMonth = buttonDownMonth;
    this.buttonDownYear = buttonDownYear;
    this.buttonUpDay = buttonUpDay;
    this.buttonUpMonth = buttonUpMonth;
    this.buttonUpYear = buttonUpYear;
    this.currentDay = currentDay;
    this.currentMonth = currentMonth;
    this.currentYear = currentYear;
    this.nextDay = nextDay;
    this.nextMonth = nextMonth;
    this.nextYear = nextYear;
    this.previousDay = previousDay;
    this.previousMonth = previousMonth;
    this.previousYear = previousYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own LinearLayout. A non-null
    // parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.date_picker_base_layout, parent, false);
    if (attachToParent) {
      // Attaching is done manually after inflation. A true attachToParent with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBaseLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds exactly the ID that failed.
    int id;
    // Lookups run button-first, then text views, in field order. The first null result breaks out
    // of this block, past the return, to the throw. For example, if all buttons and current_day
    // are found but current_month is missing, id is R.id.current_month and the later nine text
    // views are never looked up.
    missingId: {
      id = R.id.button_down_day;
      ImageButton buttonDownDay = rootView.findViewById(id);
      if (buttonDownDay == null) {
        break missingId;
      }

      id = R.id.button_down_month;
      ImageButton buttonDownMonth = rootView.findViewById(id);
      if (buttonDownMonth == null) {
        break missingId;
      }

      id = R.id.button_down_year;
      ImageButton buttonDownYear = rootView.findViewById(id);
      if (buttonDownYear == null) {
        break missingId;
      }

      id = R.id.button_up_day;
      ImageButton buttonUpDay = rootView.findViewById(id);
      if (buttonUpDay == null) {
        break missingId;
      }

      id = R.id.button_up_month;
      ImageButton buttonUpMonth = rootView.findViewById(id);
      if (buttonUpMonth == null) {
        break missingId;
      }

      id = R.id.button_up_year;
      ImageButton buttonUpYear = rootView.findViewById(id);
      if (buttonUpYear == null) {
        break missingId;
      }

      id = R.id.current_day;
      TextView currentDay = rootView.findViewById(id);
      if (currentDay == null) {
        break missingId;
      }

      id = R.id.current_month;
      TextView currentMonth = rootView.findViewById(id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.current_year;
      TextView currentYear = rootView.findViewById(id);
      if (currentYear == null) {
        break missingId;
      }

      id = R.id.next_day;
      TextView nextDay = rootView.findViewById(id);
      if (nextDay == null) {
        break missingId;
      }

      id = R.id.next_month;
      TextView nextMonth = rootView.findViewById(id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.next_year;
      TextView nextYear = rootView.findViewById(id);
      if (nextYear == null) {
        break missingId;
      }

      id = R.id.previous_day;
      TextView previousDay = rootView.findViewById(id);
      if (previousDay == null) {
        break missingId;
      }

      id = R.id.previous_month;
      TextView previousMonth = rootView.findViewById(id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.previous_year;
      TextView previousYear = rootView.findViewById(id);
      if (previousYear == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast of rootView throws
      // ClassCastException if the root is not a LinearLayout.
      return new DatePickerBaseLayoutBinding((LinearLayout) rootView, buttonDownDay, buttonDownMonth,
          buttonDownYear, buttonUpDay, buttonUpMonth, buttonUpYear, currentDay, currentMonth,
          currentYear, nextDay, nextMonth, nextYear, previousDay, previousMonth, previousYear);
    }
    // Converts the failing numeric ID to its full resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a binding with a null field, which would break the @NonNull
    // promise on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
