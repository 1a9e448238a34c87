/*
 * Binds the row_schooling layout to typed fields: a RecyclerView and a TextView. Unlike most rows,
 * its root is a RelativeLayout, so getRoot returns that type and bind casts to it. inflate creates
 * the layout and calls bind, which throws NullPointerException naming the first missing id.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class RowSchoolingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind attaches no adapter or layout manager here; both are left to the caller.
   */
  @NonNull
  public final RecyclerView rvGrades;

  @NonNull
  public final TextView tvSubject;

  private RowSchoolingBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvGrades,
      @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.rvGrades = rvGrades;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSchoolingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent resolves layout parameters only; addView runs when attachToParent is true, and a
   * null parent then throws NullPointerException.
   */
  @NonNull
  public static RowSchoolingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_schooling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSchoolingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.rv_grades;
      RecyclerView rvGrades = rootView.findViewById(id);
      if (rvGrades == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      // The cast requires the passed root to be a RelativeLayout, otherwise ClassCastException is
      // thrown.
      return new RowSchoolingBinding((RelativeLayout) rootView, rvGrades, tvSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
