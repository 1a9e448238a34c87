/*
 * Gives typed access to the views of the booking_table_row layout. The inflate overloads parse the
 * layout and pass the root to bind, which looks up separator_background and tv_time beneath it and
 * wraps all three views in a new instance.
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

public final class BookingTableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout separatorBackground;

  @NonNull
  public final TextView tvTime;

  private BookingTableRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout separatorBackground, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.separatorBackground = separatorBackground;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater builds no layout params for the root's layout
   * attributes, and the caller sets them when adding the view.
   */
  @NonNull
  public static BookingTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingTableRowBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, so if both are absent only
    // separator_background is reported.
    int id;
    missingId: {
      id = R.id.separator_background;
      LinearLayout separatorBackground = (LinearLayout) rootView.findViewById(id);
      if (separatorBackground == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException unless the view passed in is a LinearLayout.
      return new BookingTableRowBinding((LinearLayout) rootView, separatorBackground, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
