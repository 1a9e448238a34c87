/*
 * Binds the transport_row layout: a RelativeLayout root with two ImageViews, a plain separator
 * View and five TextViews. inflate produces the tree, and bind checks all eight ids in field
 * order. The binding is built, with every reference set, only when each lookup succeeds. The first
 * missing id ends the checks and is named in a NullPointerException, so a layout missing several
 * views reports only one per failure.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class TransportRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rowStopsIvDirection;

  @NonNull
  public final ImageView rowStopsIvIcon;

  @NonNull
  public final View rowStopsSeparator;

  @NonNull
  public final TextView rowStopsTvHour;

  @NonNull
  public final TextView rowStopsTvRoute;

  @NonNull
  public final TextView rowStopsTvStop;

  @NonNull
  public final TextView rowStopsTvUpDown;

  @NonNull
  public final TextView rowStopsTvWay;

  /**
   * Eight view arguments plus the root; bind supplies them in the same order the fields are
   * declared.
   */
  private TransportRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rowStopsIvDirection, @NonNull ImageView rowStopsIvIcon,
      @NonNull View rowStopsSeparator, @NonNull TextView rowStopsTvHour,
      @NonNull TextView rowStopsTvRoute, @NonNull TextView rowStopsTvStop,
      @NonNull TextView rowStopsTvUpDown, @NonNull TextView rowStopsTvWay) {
    this.rootView = rootView;
    this.rowStopsIvDirection = rowStopsIvDirection;
    this.rowStopsIvIcon = rowStopsIvIcon;
    this.rowStopsSeparator = rowStopsSeparator;
    this.rowStopsTvHour = rowStopsTvHour;
    this.rowStopsTvRoute = rowStopsTvRoute;
    this.rowStopsTvStop = rowStopsTvStop;
    this.rowStopsTvUpDown = rowStopsTvUpDown;
    this.rowStopsTvWay = rowStopsTvWay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the row's own RelativeLayout rather than the
    // parent, which bind then casts.
    View root = inflater.inflate(R.layout.transport_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Trace for a layout missing only row_stops_tv_route: the two image lookups, the separator and
    // the hour text succeed. The fifth lookup then returns null while id still holds
    // R.id.row_stops_tv_route, and the stop, up-down and way lookups are skipped.
    missingId: {
      id = R.id.row_stops_iv_direction;
      ImageView rowStopsIvDirection = rootView.findViewById(id);
      if (rowStopsIvDirection == null) {
        break missingId;
      }

      id = R.id.row_stops_iv_icon;
      ImageView rowStopsIvIcon = rootView.findViewById(id);
      if (rowStopsIvIcon == null) {
        break missingId;
      }

      id = R.id.row_stops_separator;
      // Typed as plain View, so any view class with this id satisfies the lookup; the lookups
      // assigned to ImageView or TextView throw ClassCastException if the found view is of another
      // type.
      View rowStopsSeparator = rootView.findViewById(id);
      if (rowStopsSeparator == null) {
        break missingId;
      }

      id = R.id.row_stops_tv_hour;
      TextView rowStopsTvHour = rootView.findViewById(id);
      if (rowStopsTvHour == null) {
        break missingId;
      }

      id = R.id.row_stops_tv_route;
      TextView rowStopsTvRoute = rootView.findViewById(id);
      if (rowStopsTvRoute == null) {
        break missingId;
      }

      id = R.id.row_stops_tv_stop;
      TextView rowStopsTvStop = rootView.findViewById(id);
      if (rowStopsTvStop == null) {
        break missingId;
      }

      id = R.id.row_stops_tv_up_down;
      TextView rowStopsTvUpDown = rootView.findViewById(id);
      if (rowStopsTvUpDown == null) {
        break missingId;
      }

      id = R.id.row_stops_tv_way;
      TextView rowStopsTvWay = rootView.findViewById(id);
      if (rowStopsTvWay == null) {
        break missingId;
      }

      return new TransportRowBinding((RelativeLayout) rootView, rowStopsIvDirection, rowStopsIvIcon,
          rowStopsSeparator, rowStopsTvHour, rowStopsTvRoute, rowStopsTvStop, rowStopsTvUpDown,
          rowStopsTvWay);
    }
    // The id left by the break is the one named, e.g.
    // es.zentetec.edu.abalarmobil:id/row_stops_tv_route in the trace above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
