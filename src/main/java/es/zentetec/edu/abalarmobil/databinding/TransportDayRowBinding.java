/*
 * Binds the transport_day_row layout: a LinearLayout root with a nested RecyclerView and two
 * TextViews. inflate builds the tree, and bind resolves the three children in order, RecyclerView
 * first. It constructs the binding only if none is missing; otherwise it throws a
 * NullPointerException that names the first absent id.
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

public final class TransportDayRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rowTransportDayRv;

  @NonNull
  public final TextView rowTransportTvDay;

  @NonNull
  public final TextView rowTransportTvMonth;

  /**
   * Reached only from bind, so the three view references are known to be non-null.
   */
  private TransportDayRowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rowTransportDayRv, @NonNull TextView rowTransportTvDay,
      @NonNull TextView rowTransportTvMonth) {
    this.rootView = rootView;
    this.rowTransportDayRv = rowTransportDayRv;
    this.rowTransportTvDay = rowTransportTvDay;
    this.rowTransportTvMonth = rowTransportTvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportDayRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the no-parent, no-attach case of the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportDayRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transport_day_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportDayRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because the RecyclerView is looked up first, a row missing both it and the day text reports
    // row_transport_day_rv; the day and month lookups never run.
    missingId: {
      id = R.id.row_transport_day_rv;
      RecyclerView rowTransportDayRv = rootView.findViewById(id);
      if (rowTransportDayRv == null) {
        break missingId;
      }

      id = R.id.row_transport_tv_day;
      TextView rowTransportTvDay = rootView.findViewById(id);
      if (rowTransportTvDay == null) {
        break missingId;
      }

      id = R.id.row_transport_tv_month;
      TextView rowTransportTvMonth = rootView.findViewById(id);
      if (rowTransportTvMonth == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; getRoot returns it with that
      // type.
      return new TransportDayRowBinding((LinearLayout) rootView, rowTransportDayRv,
          rowTransportTvDay, rowTransportTvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
