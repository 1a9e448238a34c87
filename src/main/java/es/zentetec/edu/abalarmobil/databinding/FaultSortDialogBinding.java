/*
 * Binds the fault_sort_dialog layout, a LinearLayout containing two AppCompatRadioButtons, one
 * under the dialog_fault_creation ID and one under dialog_fault_date. inflate builds the tree and
 * calls bind, which finds both buttons by ID in that order and throws a NullPointerException
 * naming the first one absent, so a returned binding holds both.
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

import es.zentetec.edu.abalarmobil.R;

public final class FaultSortDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatRadioButton, so the view under this ID must be that class or a subclass; a
   * plain RadioButton instance fails the cast in bind.
   */
  @NonNull
  public final AppCompatRadioButton dialogFaultCreation;

  @NonNull
  public final AppCompatRadioButton dialogFaultDate;

  /**
   * Nothing here links the two buttons' checked states or checks either one; that comes from the
   * layout or the caller.
   */
  private FaultSortDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton dialogFaultCreation,
      @NonNull AppCompatRadioButton dialogFaultDate) {
    this.rootView = rootView;
    this.dialogFaultCreation = dialogFaultCreation;
    this.dialogFaultDate = dialogFaultDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaultSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaultSortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog's own root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fault_sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaultSortDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_fault_creation;
      AppCompatRadioButton dialogFaultCreation = (AppCompatRadioButton) rootView.findViewById(id);
      if (dialogFaultCreation == null) {
        break missingId;
      }

      id = R.id.dialog_fault_date;
      AppCompatRadioButton dialogFaultDate = (AppCompatRadioButton) rootView.findViewById(id);
      if (dialogFaultDate == null) {
        break missingId;
      }

      // Reached only when both buttons exist; the root must also be a LinearLayout for the cast to
      // succeed.
      return new FaultSortDialogBinding((LinearLayout) rootView, dialogFaultCreation,
          dialogFaultDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
