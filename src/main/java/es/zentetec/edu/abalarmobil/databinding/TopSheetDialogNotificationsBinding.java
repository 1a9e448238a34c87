/*
 * Connects the top_sheet_dialog_notifications layout, a LinearLayout holding three radio buttons,
 * to final fields. inflate creates the views and defers to bind. bind checks the three ids in
 * field order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException with the resource name of the first one missing.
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

public final class TopSheetDialogNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton dialogNotifalertAll;

  @NonNull
  public final AppCompatRadioButton dialogNotifalertIncidence;

  @NonNull
  public final AppCompatRadioButton dialogNotifalertWarnings;

  private TopSheetDialogNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton dialogNotifalertAll,
      @NonNull AppCompatRadioButton dialogNotifalertIncidence,
      @NonNull AppCompatRadioButton dialogNotifalertWarnings) {
    this.rootView = rootView;
    this.dialogNotifalertAll = dialogNotifalertAll;
    this.dialogNotifalertIncidence = dialogNotifalertIncidence;
    this.dialogNotifalertWarnings = dialogNotifalertWarnings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopSheetDialogNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopSheetDialogNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_sheet_dialog_notifications, parent, false);
    if (attachToParent) {
      // Adding here, after inflating with attachToRoot false, keeps the value returned above as
      // the layout root instead of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopSheetDialogNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With three lookups there are three exits: a missing incidence button, for instance, leaves
    // id at R.id.dialog_notifalert_incidence and skips the warnings check entirely.
    missingId: {
      id = R.id.dialog_notifalert_all;
      AppCompatRadioButton dialogNotifalertAll = rootView.findViewById(id);
      if (dialogNotifalertAll == null) {
        break missingId;
      }

      id = R.id.dialog_notifalert_incidence;
      AppCompatRadioButton dialogNotifalertIncidence = rootView.findViewById(id);
      if (dialogNotifalertIncidence == null) {
        break missingId;
      }

      id = R.id.dialog_notifalert_warnings;
      AppCompatRadioButton dialogNotifalertWarnings = rootView.findViewById(id);
      if (dialogNotifalertWarnings == null) {
        break missingId;
      }

      return new TopSheetDialogNotificationsBinding((LinearLayout) rootView, dialogNotifalertAll,
          dialogNotifalertIncidence, dialogNotifalertWarnings);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
