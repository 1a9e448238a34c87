/*
 * Gives typed access to the three TextViews of the row_modifiers_layout layout, whose root is a
 * LinearLayout. inflate builds the layout and hands its root to bind. bind finds each TextView by
 * id in turn and throws NullPointerException naming the first absent id, so a returned object
 * never has a null field.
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

public final class RowModifiersLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowModifiersTvGrade;

  @NonNull
  public final TextView rowModifiersTvGradeTitle;

  @NonNull
  public final TextView rowModifiersTvHonors;

  /**
   * Private, so an instance exists only after bind has found all three TextViews.
   */
  private RowModifiersLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rowModifiersTvGrade, @NonNull TextView rowModifiersTvGradeTitle,
      @NonNull TextView rowModifiersTvHonors) {
    this.rootView = rootView;
    this.rowModifiersTvGrade = rowModifiersTvGrade;
    this.rowModifiersTvGradeTitle = rowModifiersTvGradeTitle;
    this.rowModifiersTvHonors = rowModifiersTvHonors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowModifiersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only resolves layout parameters, and attaching happens through addView when
   * attachToParent is true; true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static RowModifiersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_modifiers_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowModifiersLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Lookups run as grade, then grade title, then honors. If grade is found but grade title is
    // not, the block breaks with id still holding R.id.row_modifiers_tv_grade_title, and that name
    // goes into the exception.
    missingId: {
      id = R.id.row_modifiers_tv_grade;
      TextView rowModifiersTvGrade = rootView.findViewById(id);
      if (rowModifiersTvGrade == null) {
        break missingId;
      }

      id = R.id.row_modifiers_tv_grade_title;
      TextView rowModifiersTvGradeTitle = rootView.findViewById(id);
      if (rowModifiersTvGradeTitle == null) {
        break missingId;
      }

      id = R.id.row_modifiers_tv_honors;
      TextView rowModifiersTvHonors = rootView.findViewById(id);
      if (rowModifiersTvHonors == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new RowModifiersLayoutBinding((LinearLayout) rootView, rowModifiersTvGrade,
          rowModifiersTvGradeTitle, rowModifiersTvHonors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
