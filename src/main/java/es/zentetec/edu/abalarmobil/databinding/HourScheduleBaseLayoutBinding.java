/*
 * Holds typed references to the views of the hour_schedule_base_layout layout under its
 * NestedScrollView root: a ConstraintLayout and a RecyclerView. inflate creates the view tree and
 * hands its root to bind. bind looks up both IDs in order and returns the holder, or throws a
 * NullPointerException naming the first missing one.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class HourScheduleBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final RecyclerView hourScheduleRecycler;

  private HourScheduleBaseLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout baseLayout, @NonNull RecyclerView hourScheduleRecycler) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    // The RecyclerView is stored as found, with no adapter or layout manager attached here.
    this.hourScheduleRecycler = hourScheduleRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HourScheduleBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourScheduleBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is needed by bind, so the view is inflated unattached and then added
    // by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hour_schedule_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourScheduleBaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If base_layout is missing, the block exits with id still set to it and
    // hour_schedule_recycler is never looked up.
    missingId: {
      id = R.id.base_layout;
      ConstraintLayout baseLayout = rootView.findViewById(id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.hour_schedule_recycler;
      RecyclerView hourScheduleRecycler = rootView.findViewById(id);
      if (hourScheduleRecycler == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless rootView is the NestedScrollView root of
      // this layout.
      return new HourScheduleBaseLayoutBinding((NestedScrollView) rootView, baseLayout,
          hourScheduleRecycler);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
