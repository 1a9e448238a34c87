/*
 * Connects the top_sheet_dialog layout to typed fields: four radio buttons and a
 * CustomFaultMonthPicker under a LinearLayout root. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required child by id in a fixed order and only then calls
 * the private constructor, so every field is set once and is never null. If a child is absent,
 * bind throws a NullPointerException naming it rather than returning a partial binding.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.quadevio.abalarmobile.components.CustomFaultMonthPicker;

import es.zentetec.edu.abalarmobil.R;

public final class TopSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton dialogAbsencesAll;

  @NonNull
  public final AppCompatRadioButton dialogAbsencesJustified;

  @NonNull
  public final AppCompatRadioButton dialogAbsencesPending;

  @NonNull
  public final AppCompatRadioButton dialogAbsencesUnjustified;

  @NonNull
  public final CustomFaultMonthPicker faultMonthPicker;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private TopSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton dialogAbsencesAll,
      @NonNull AppCompatRadioButton dialogAbsencesJustified,
      @NonNull AppCompatRadioButton dialogAbsencesPending,
      @NonNull AppCompatRadioButton dialogAbsencesUnjustified,
      @NonNull CustomFaultMonthPicker faultMonthPicker) {
    this.rootView = rootView;
    this.dialogAbsencesAll = dialogAbsencesAll;
    this.dialogAbsencesJustified = dialogAbsencesJustified;
    this.dialogAbsencesPending = dialogAbsencesPending;
    this.dialogAbsencesUnjustified = dialogAbsencesUnjustified;
    this.faultMonthPicker = faultMonthPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // while still returning the layout's own root, which bind needs; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.top_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the pending button and the picker are both absent, three lookups succeed and the fourth
    // breaks out with id set to R.id.dialog_absences_pending. The picker is never checked, so only
    // that name is reported.
    missingId: {
      id = R.id.dialog_absences_all;
      AppCompatRadioButton dialogAbsencesAll = rootView.findViewById(id);
      if (dialogAbsencesAll == null) {
        break missingId;
      }

      id = R.id.dialog_absences_justified;
      AppCompatRadioButton dialogAbsencesJustified = rootView.findViewById(id);
      if (dialogAbsencesJustified == null) {
        break missingId;
      }

      id = R.id.dialog_absences_pending;
      AppCompatRadioButton dialogAbsencesPending = rootView.findViewById(id);
      if (dialogAbsencesPending == null) {
        break missingId;
      }

      id = R.id.dialog_absences_unjustified;
      AppCompatRadioButton dialogAbsencesUnjustified = rootView.findViewById(id);
      if (dialogAbsencesUnjustified == null) {
        break missingId;
      }

      id = R.id.fault_month_picker;
      CustomFaultMonthPicker faultMonthPicker = rootView.findViewById(id);
      if (faultMonthPicker == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TopSheetDialogBinding((LinearLayout) rootView, dialogAbsencesAll,
          dialogAbsencesJustified, dialogAbsencesPending, dialogAbsencesUnjustified,
          faultMonthPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
