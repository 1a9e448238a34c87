/*
 * Binds the views of the school_calendar_layout resource to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up one calendar view and four text views by ID and
 * wraps them with the ScrollView root. Callers use inflate, or call bind on a tree they already
 * hold; both paths end in bind, so each field is non-null once a binding is returned. If any
 * lookup fails, bind throws instead of returning a partly filled binding.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import es.zentetec.edu.abalarmobil.R;

public final class SchoolCalendarLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the top view of the layout to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final TextView fragmentSchoolCalendarTvCenterDay;

  @NonNull
  public final TextView fragmentSchoolCalendarTvMonth;

  @NonNull
  public final TextView fragmentSchoolCalendarTvNoClassDay;

  @NonNull
  public final TextView fragmentSchoolCalendarTvYear;

  private SchoolCalendarLayoutBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCalendarView calendarView,
      @NonNull TextView fragmentSchoolCalendarTvCenterDay,
      @NonNull TextView fragmentSchoolCalendarTvMonth,
      @NonNull TextView fragmentSchoolCalendarTvNoClassDay,
      @NonNull TextView fragmentSchoolCalendarTvYear) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.fragmentSchoolCalendarTvCenterDay = fragmentSchoolCalendarTvCenterDay;
    this.fragmentSchoolCalendarTvMonth = fragmentSchoolCalendarTvMonth;
    this.fragmentSchoolCalendarTvNoClassDay = fragmentSchoolCalendarTvNoClassDay;
    this.fragmentSchoolCalendarTvYear = fragmentSchoolCalendarTvYear;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container to resolve
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater would otherwise return the parent instead
    // of the layout root, and bind would search the wrong view. The parent still supplies layout
    // parameters, and attaching happens by hand below. attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.school_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolCalendarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves this block with id
    // naming the first missing view, and later views are never looked up.
    missingId: {
      id = R.id.calendarView;
      MaterialCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.fragment_school_calendar_tv_center_day;
      TextView fragmentSchoolCalendarTvCenterDay = rootView.findViewById(id);
      if (fragmentSchoolCalendarTvCenterDay == null) {
        break missingId;
      }

      id = R.id.fragment_school_calendar_tv_month;
      TextView fragmentSchoolCalendarTvMonth = rootView.findViewById(id);
      if (fragmentSchoolCalendarTvMonth == null) {
        break missingId;
      }

      id = R.id.fragment_school_calendar_tv_no_class_day;
      TextView fragmentSchoolCalendarTvNoClassDay = rootView.findViewById(id);
      if (fragmentSchoolCalendarTvNoClassDay == null) {
        break missingId;
      }

      id = R.id.fragment_school_calendar_tv_year;
      TextView fragmentSchoolCalendarTvYear = rootView.findViewById(id);
      if (fragmentSchoolCalendarTvYear == null) {
        break missingId;
      }

      // The cast assumes the passed view is the layout's ScrollView; any other root type fails
      // here with ClassCastException.
      return new SchoolCalendarLayoutBinding((ScrollView) rootView, calendarView,
          fragmentSchoolCalendarTvCenterDay, fragmentSchoolCalendarTvMonth,
          fragmentSchoolCalendarTvNoClassDay, fragmentSchoolCalendarTvYear);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry, for example
    // ending in id/calendarView when the calendar is absent, so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
