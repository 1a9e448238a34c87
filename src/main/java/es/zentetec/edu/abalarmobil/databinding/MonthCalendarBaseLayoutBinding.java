/*
 * Binds the month calendar base layout, a LinearLayout holding a RecyclerView and a GridView, so
 * callers can set up both without looking them up. bind finds the two children in order and either
 * returns a binding holding both or throws with the resource name of the first one missing.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class MonthCalendarBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only finds this view; its adapter and layout manager are set by the code that uses
   * the binding.
   */
  @NonNull
  public final RecyclerView monthDayNumberRecycler;

  @NonNull
  public final GridView monthDayTextGrid;

  private MonthCalendarBaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView monthDayNumberRecycler, @NonNull GridView monthDayTextGrid) {
    this.rootView = rootView;
    this.monthDayNumberRecycler = monthDayNumberRecycler;
    this.monthDayTextGrid = monthDayTextGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthCalendarBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthCalendarBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.month_calendar_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthCalendarBaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler is searched first, so when both children are missing the message names
      // month_day_number_recycler.
      id = R.id.month_day_number_recycler;
      RecyclerView monthDayNumberRecycler = rootView.findViewById(id);
      if (monthDayNumberRecycler == null) {
        break missingId;
      }

      id = R.id.month_day_text_grid;
      GridView monthDayTextGrid = rootView.findViewById(id);
      if (monthDayTextGrid == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MonthCalendarBaseLayoutBinding((LinearLayout) rootView, monthDayNumberRecycler,
          monthDayTextGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
