/*
 * Binds the fragment_clasroom_booking layout into typed fields under a ConstraintLayout root. The
 * layout contains two LinearLayouts, two RecyclerViews, three TextViews, a plain View, a
 * FloatingActionButton and the custom HourScheduleView and MonthCalendarView. The inflate
 * overloads inflate the layout and call bind, and bind resolves the eleven ids in field order,
 * throwing at the first missing one with its resource name. An instance therefore holds only
 * non-null views, and its fields never change after the constructor.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quadevio.abalarmobile.components.HourSchedule.HourScheduleView;
import com.quadevio.abalarmobile.components.MonthCalendar.MonthCalendarView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentClasroomBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bookingFiltersLayout;

  @NonNull
  public final LinearLayout bookingListLayout;

  /**
   * Typed as plain View, so any view class placed under calendar_separator passes the lookup
   * without a ClassCastException.
   */
  @NonNull
  public final View calendarSeparator;

  @NonNull
  public final TextView dayModeButton;

  /**
   * Looked up like every other field; its class comes from the com.quadevio components package, so
   * the lookup casts to that type.
   */
  @NonNull
  public final HourScheduleView hourScheduleView;

  @NonNull
  public final TextView listModeButton;

  @NonNull
  public final MonthCalendarView monthCalendar;

  @NonNull
  public final TextView monthModeButton;

  @NonNull
  public final FloatingActionButton newBookingButton;

  @NonNull
  public final RecyclerView rvBooking;

  /**
   * Like rvBooking, this is a RecyclerView; the two are found through different ids, so swapping
   * them in the layout swaps the fields.
   */
  @NonNull
  public final RecyclerView singleLineCalendar;

  /**
   * Private, so bind is the sole caller, and it calls only after all eleven lookups succeed.
   */
  private FragmentClasroomBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bookingFiltersLayout, @NonNull LinearLayout bookingListLayout,
      @NonNull View calendarSeparator, @NonNull TextView dayModeButton,
      @NonNull HourScheduleView hourScheduleView, @NonNull TextView listModeButton,
      @NonNull MonthCalendarView monthCalendar, @NonNull TextView monthModeButton,
      @NonNull FloatingActionButton newBookingButton, @NonNull RecyclerView rvBooking,
      @NonNull RecyclerView singleLineCalendar) {
    this.rootView = rootView;
    this.bookingFiltersLayout = bookingFiltersLayout;
    this.bookingListLayout = bookingListLayout;
    this.calendarSeparator = calendarSeparator;
    this.dayModeButton = dayModeButton;
    this.hourScheduleView = hourScheduleView;
    this.listModeButton = listModeButton;
    this.monthCalendar = monthCalendar;
    this.monthModeButton = monthModeButton;
    this.newBookingButton = newBookingButton;
    this.rvBooking = rvBooking;
    this.singleLineCalendar = singleLineCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClasroomBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClasroomBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so root is the layout root; the branch below then adds it
    // to parent when requested.
    View root = inflater.inflate(R.layout.fragment_clasroom_booking, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClasroomBookingBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; after a break it identifies the missing view for the message.
    int id;
    missingId: {
      // The first check; a layout lacking several of these ids reports booking_filters_layout if
      // it is among them.
      id = R.id.booking_filters_layout;
      LinearLayout bookingFiltersLayout = rootView.findViewById(id);
      if (bookingFiltersLayout == null) {
        break missingId;
      }

      id = R.id.booking_list_layout;
      LinearLayout bookingListLayout = rootView.findViewById(id);
      if (bookingListLayout == null) {
        break missingId;
      }

      id = R.id.calendar_separator;
      View calendarSeparator = rootView.findViewById(id);
      if (calendarSeparator == null) {
        break missingId;
      }

      id = R.id.day_mode_button;
      TextView dayModeButton = rootView.findViewById(id);
      if (dayModeButton == null) {
        break missingId;
      }

      id = R.id.hour_schedule_view;
      HourScheduleView hourScheduleView = rootView.findViewById(id);
      if (hourScheduleView == null) {
        break missingId;
      }

      id = R.id.list_mode_button;
      TextView listModeButton = rootView.findViewById(id);
      if (listModeButton == null) {
        break missingId;
      }

      id = R.id.month_calendar;
      MonthCalendarView monthCalendar = rootView.findViewById(id);
      if (monthCalendar == null) {
        break missingId;
      }

      id = R.id.month_mode_button;
      TextView monthModeButton = rootView.findViewById(id);
      if (monthModeButton == null) {
        break missingId;
      }

      id = R.id.new_booking_button;
      // The assignment casts to FloatingActionButton; a view of another class under this id throws
      // ClassCastException.
      FloatingActionButton newBookingButton = rootView.findViewById(id);
      if (newBookingButton == null) {
        break missingId;
      }

      id = R.id.rv_booking;
      RecyclerView rvBooking = rootView.findViewById(id);
      if (rvBooking == null) {
        break missingId;
      }

      id = R.id.single_line_calendar;
      RecyclerView singleLineCalendar = rootView.findViewById(id);
      if (singleLineCalendar == null) {
        break missingId;
      }

      // Runs only if every lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new FragmentClasroomBookingBinding((ConstraintLayout) rootView, bookingFiltersLayout,
          bookingListLayout, calendarSeparator, dayModeButton, hourScheduleView, listModeButton,
          monthCalendar, monthModeButton, newBookingButton, rvBooking, singleLineCalendar);
    }
    // Reached only through a break; getResourceName converts the numeric id to its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
