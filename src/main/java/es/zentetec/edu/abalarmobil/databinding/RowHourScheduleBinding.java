/*
 * Wraps the row_hour_schedule layout and gives typed access to its LinearLayout root, a separator
 * view and a time TextView. Both inflate overloads pass the inflated root to bind. bind finds the
 * two children by ID and passes them to the private constructor.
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

public final class RowHourScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so its lookup makes no cast and accepts a view of any type with this ID.
   */
  @NonNull
  public final View hourScheduleSeparator;

  @NonNull
  public final TextView hourScheduleTime;

  private RowHourScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull View hourScheduleSeparator, @NonNull TextView hourScheduleTime) {
    this.rootView = rootView;
    this.hourScheduleSeparator = hourScheduleSeparator;
    this.hourScheduleTime = hourScheduleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHourScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHourScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root, not the parent, as the value passed to bind; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.row_hour_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHourScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // hour_schedule_separator is looked up first. If both IDs are missing, only it is named,
    // because the first break leaves id at that value.
    missingId: {
      id = R.id.hour_schedule_separator;
      View hourScheduleSeparator = rootView.findViewById(id);
      if (hourScheduleSeparator == null) {
        break missingId;
      }

      id = R.id.hour_schedule_time;
      TextView hourScheduleTime = rootView.findViewById(id);
      if (hourScheduleTime == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after both children are found, so a root of another
      // type throws ClassCastException, not the missing-ID exception.
      return new RowHourScheduleBinding((LinearLayout) rootView, hourScheduleSeparator,
          hourScheduleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
