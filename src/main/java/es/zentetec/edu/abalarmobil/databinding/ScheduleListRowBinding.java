/*
 * Binds a schedule row of start hour, end hour, subject and teacher texts plus two children typed
 * only as View: inflate builds the row layout and bind looks the six children up by ID in
 * declaration order. A missing child throws NullPointerException carrying that ID's resource name;
 * the root is cast to LinearLayout only in the final constructor call, after every lookup
 * succeeds.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class ScheduleListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any widget under this ID satisfies bind, and callers can use only View
   * methods on it, such as setVisibility.
   */
  @NonNull
  public final View scheduleRowBottomMargin;

  @NonNull
  public final View scheduleRowTopSeparator;

  @NonNull
  public final TextView scheduleRowTvEndHour;

  @NonNull
  public final TextView scheduleRowTvStartHour;

  @NonNull
  public final TextView scheduleRowTvSubject;

  @NonNull
  public final TextView scheduleRowTvTeacher;

  private ScheduleListRowBinding(@NonNull LinearLayout rootView,
      @NonNull View scheduleRowBottomMargin, @NonNull View scheduleRowTopSeparator,
      @NonNull TextView scheduleRowTvEndHour, @NonNull TextView scheduleRowTvStartHour,
      @NonNull TextView scheduleRowTvSubject, @NonNull TextView scheduleRowTvTeacher) {
    this.rootView = rootView;
    this.scheduleRowBottomMargin = scheduleRowBottomMargin;
    this.scheduleRowTopSeparator = scheduleRowTopSeparator;
    this.scheduleRowTvEndHour = scheduleRowTvEndHour;
    this.scheduleRowTvStartHour = scheduleRowTvStartHour;
    this.scheduleRowTvSubject = scheduleRowTvSubject;
    this.scheduleRowTvTeacher = scheduleRowTvTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params, while the false argument
    // keeps it detached until the flag below decides.
    View root = inflater.inflate(R.layout.schedule_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleListRowBinding bind(@NonNull View rootView) {
    // Find each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.schedule_row_bottom_margin;
      // Lookups run in the same order as the constructor's arguments, and each one sets id first
      // so a failure can report it.
      View scheduleRowBottomMargin = rootView.findViewById(id);
      if (scheduleRowBottomMargin == null) {
        break missingId;
      }

      id = R.id.schedule_row_top_separator;
      View scheduleRowTopSeparator = rootView.findViewById(id);
      if (scheduleRowTopSeparator == null) {
        break missingId;
      }

      id = R.id.schedule_row_tv_end_hour;
      TextView scheduleRowTvEndHour = rootView.findViewById(id);
      if (scheduleRowTvEndHour == null) {
        break missingId;
      }

      id = R.id.schedule_row_tv_start_hour;
      TextView scheduleRowTvStartHour = rootView.findViewById(id);
      if (scheduleRowTvStartHour == null) {
        break missingId;
      }

      id = R.id.schedule_row_tv_subject;
      TextView scheduleRowTvSubject = rootView.findViewById(id);
      if (scheduleRowTvSubject == null) {
        break missingId;
      }

      id = R.id.schedule_row_tv_teacher;
      TextView scheduleRowTvTeacher = rootView.findViewById(id);
      if (scheduleRowTvTeacher == null) {
        break missingId;
      }

      return new ScheduleListRowBinding((LinearLayout) rootView, scheduleRowBottomMargin,
          scheduleRowTopSeparator, scheduleRowTvEndHour, scheduleRowTvStartHour,
          scheduleRowTvSubject, scheduleRowTvTeacher);
    }
    // For example, if both plain views and the end hour text are found but the start hour text is
    // not, id is R.id.schedule_row_tv_start_hour, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
