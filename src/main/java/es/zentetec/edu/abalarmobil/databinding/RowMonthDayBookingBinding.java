/*
 * Binds the row_month_day_booking layout, a LinearLayout root holding a RecyclerView, a
 * ConstraintLayout and a TextView, to typed fields. inflate creates the layout and passes it to
 * bind. bind looks up the three views in order and throws NullPointerException with the resource
 * name of the first one missing.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class RowMonthDayBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is kept; bind sets no adapter or layout manager on this RecyclerView, so
   * the caller must supply them before it shows anything.
   */
  @NonNull
  public final RecyclerView bookRv;

  /**
   * Declared as the androidx ConstraintLayout, so the view under month_date_background must be
   * that class, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout monthDateBackground;

  @NonNull
  public final TextView monthDateNumberTv;

  private RowMonthDayBookingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bookRv, @NonNull ConstraintLayout monthDateBackground,
      @NonNull TextView monthDateNumberTv) {
    this.rootView = rootView;
    this.bookRv = bookRv;
    this.monthDateBackground = monthDateBackground;
    this.monthDateNumberTv = monthDateNumberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMonthDayBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout parameters only, attaches by hand when attachToParent is
   * true, and then binds; a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static RowMonthDayBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_month_day_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMonthDayBookingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.book_rv;
      RecyclerView bookRv = rootView.findViewById(id);
      if (bookRv == null) {
        break missingId;
      }

      id = R.id.month_date_background;
      ConstraintLayout monthDateBackground = rootView.findViewById(id);
      if (monthDateBackground == null) {
        break missingId;
      }

      id = R.id.month_date_number_tv;
      TextView monthDateNumberTv = rootView.findViewById(id);
      if (monthDateNumberTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so bind fails with ClassCastException for a root of
      // another class.
      return new RowMonthDayBookingBinding((LinearLayout) rootView, bookRv, monthDateBackground,
          monthDateNumberTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
