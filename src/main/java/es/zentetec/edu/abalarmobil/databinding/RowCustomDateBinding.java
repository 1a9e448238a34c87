/*
 * Wraps the row_custom_date layout, a LinearLayout root with two TextViews, and exposes the root a
 * second time as llDate. Inflating goes through bind, which finds both TextViews by ID and passes
 * them, along with the root, to the private constructor.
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

public final class RowCustomDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateNameTv;

  @NonNull
  public final TextView dateNumberTv;

  /**
   * Same LinearLayout as rootView, because bind assigns the cast root here instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout llDate;

  private RowCustomDateBinding(@NonNull LinearLayout rootView, @NonNull TextView dateNameTv,
      @NonNull TextView dateNumberTv, @NonNull LinearLayout llDate) {
    this.rootView = rootView;
    this.dateNameTv = dateNameTv;
    this.dateNumberTv = dateNumberTv;
    this.llDate = llDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomDateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run with date_name_tv first and date_number_tv second. When both are missing,
    // the error names date_name_tv, because the first break leaves id at that value.
    missingId: {
      id = R.id.date_name_tv;
      TextView dateNameTv = rootView.findViewById(id);
      if (dateNameTv == null) {
        break missingId;
      }

      id = R.id.date_number_tv;
      TextView dateNumberTv = rootView.findViewById(id);
      if (dateNumberTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both TextViews
      // were already found.
      LinearLayout llDate = (LinearLayout) rootView;

      return new RowCustomDateBinding((LinearLayout) rootView, dateNameTv, dateNumberTv, llDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
