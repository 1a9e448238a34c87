/*
 * Binds the month fault picker base layout: two image buttons and three text views under a
 * LinearLayout root. Callers reach the buttons and month labels through its fields once inflate or
 * bind has succeeded. bind finds the five children in a fixed order and throws on the first one
 * absent, so a returned binding always holds all five.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class MonthFaultPickerBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is found here; click listeners are attached by the code that uses the binding.
   */
  @NonNull
  public final ImageButton buttonDownMonth;

  @NonNull
  public final ImageButton buttonUpMonth;

  @NonNull
  public final TextView currentMonth;

  @NonNull
  public final TextView nextMonth;

  @NonNull
  public final TextView previousMonth;

  /**
   * The two ImageButton parameters and the three TextView parameters share types, so swapping two
   * of the same type would still compile; the argument order must follow the lookups in bind.
   */
  private MonthFaultPickerBaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonDownMonth, @NonNull ImageButton buttonUpMonth,
      @NonNull TextView currentMonth, @NonNull TextView nextMonth,
      @NonNull TextView previousMonth) {
    this.rootView = rootView;
    this.buttonDownMonth = buttonDownMonth;
    this.buttonUpMonth = buttonUpMonth;
    this.currentMonth = currentMonth;
    this.nextMonth = nextMonth;
    this.previousMonth = previousMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthFaultPickerBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthFaultPickerBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.month_fault_picker_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthFaultPickerBaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups follow the alphabetical order of the ID names, so when several views are
      // absent the message reports the alphabetically first one, starting with button_down_month.
      id = R.id.button_down_month;
      ImageButton buttonDownMonth = rootView.findViewById(id);
      if (buttonDownMonth == null) {
        break missingId;
      }

      id = R.id.button_up_month;
      ImageButton buttonUpMonth = rootView.findViewById(id);
      if (buttonUpMonth == null) {
        break missingId;
      }

      id = R.id.current_month;
      TextView currentMonth = rootView.findViewById(id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.next_month;
      TextView nextMonth = rootView.findViewById(id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.previous_month;
      TextView previousMonth = rootView.findViewById(id);
      if (previousMonth == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires a LinearLayout root.
      return new MonthFaultPickerBaseLayoutBinding((LinearLayout) rootView, buttonDownMonth,
          buttonUpMonth, currentMonth, nextMonth, previousMonth);
    }
    // getResourceName converts the ID left in id by the failed lookup into its readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
