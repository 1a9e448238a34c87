/*
 * Binds the stop_day_row layout. inflate builds the LinearLayout tree, and bind pulls a
 * RecyclerView and a TextView out of it by ID, throwing an exception that names the view if either
 * is absent.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class StopDayRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rowStopRv;

  @NonNull
  public final TextView rowStopTv;

  private StopDayRowBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rowStopRv,
      @NonNull TextView rowStopTv) {
    this.rootView = rootView;
    this.rowStopRv = rowStopRv;
    this.rowStopTv = rowStopTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopDayRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopDayRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the row root, not the parent. A true
    // attachToParent then adds it to parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.stop_day_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopDayRowBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is checked first. If both views are missing, the message names row_stop_rv,
    // because the block is left at the first failure.
    missingId: {
      id = R.id.row_stop_rv;
      RecyclerView rowStopRv = rootView.findViewById(id);
      if (rowStopRv == null) {
        break missingId;
      }

      id = R.id.row_stop_tv;
      TextView rowStopTv = rootView.findViewById(id);
      if (rowStopTv == null) {
        break missingId;
      }

      // Requires the passed view to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new StopDayRowBinding((LinearLayout) rootView, rowStopRv, rowStopTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
