/*
 * Binds the month calendar item layout, whose root is itself a GridView with no children looked
 * up, so the binding only wraps that root in a typed form.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class MonthCalendarItemBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  private MonthCalendarItemBinding(@NonNull GridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.month_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthCalendarItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard on the argument and
    // gives a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a GridView.
    return new MonthCalendarItemBinding((GridView) rootView);
  }
}
