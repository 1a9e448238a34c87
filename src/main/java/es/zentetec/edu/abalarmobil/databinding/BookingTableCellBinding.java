/*
 * Binds the booking_table_cell resource: a LinearLayout root that is also exposed as llCell, plus
 * a separator LinearLayout and a TextView. Both inflate overloads end in bind. bind takes llCell
 * straight from the root, then finds the two children by ID. It throws a NullPointerException
 * naming the first child it cannot find.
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

public final class BookingTableCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root rather than by
   * lookup.
   */
  @NonNull
  public final LinearLayout llCell;

  @NonNull
  public final LinearLayout separatorBackground;

  @NonNull
  public final TextView tvCell;

  private BookingTableCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCell,
      @NonNull LinearLayout separatorBackground, @NonNull TextView tvCell) {
    this.rootView = rootView;
    this.llCell = llCell;
    this.separatorBackground = separatorBackground;
    this.tvCell = tvCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingTableCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached cell; the caller decides where it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingTableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the returned view is the cell root that bind
    // expects. It is added to parent below only when requested.
    View root = inflater.inflate(R.layout.booking_table_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingTableCellBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // llCell cannot be missing. A non-LinearLayout root fails with ClassCastException at this
      // cast, before separator_background or tv_cell are checked.
      LinearLayout llCell = (LinearLayout) rootView;

      id = R.id.separator_background;
      LinearLayout separatorBackground = rootView.findViewById(id);
      if (separatorBackground == null) {
        break missingId;
      }

      id = R.id.tv_cell;
      TextView tvCell = rootView.findViewById(id);
      if (tvCell == null) {
        break missingId;
      }

      // rootView and llCell are the same view here, passed once for each field.
      return new BookingTableCellBinding((LinearLayout) rootView, llCell, separatorBackground,
          tvCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
