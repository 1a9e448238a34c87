/*
 * Wraps one inflated row view and its named children in typed fields: inflate builds the row
 * layout and passes its root to bind, which looks each child up by ID and either returns a binding
 * or throws naming the first ID not found. rlContainer is the root itself, cast rather than looked
 * up, so it and getRoot return the same RelativeLayout. All fields are final, so a binding never
 * changes after bind.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class RowSchoolingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvCurrentCourse;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLevel;

  private RowSchoolingListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvCenter, @NonNull TextView tvCourse,
      @NonNull TextView tvCurrentCourse, @NonNull TextView tvDate, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rlContainer = rlContainer;
    this.tvCenter = tvCenter;
    this.tvCourse = tvCourse;
    this.tvCurrentCourse = tvCurrentCourse;
    this.tvDate = tvDate;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSchoolingListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag mean the row is built with default layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSchoolingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the flag, and passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_schooling_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSchoolingListBinding bind(@NonNull View rootView) {
    // Find each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is reused as the container, so a root that is not a RelativeLayout throws
      // ClassCastException after the arrow lookup, before any text view is checked.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_center;
      TextView tvCenter = rootView.findViewById(id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = rootView.findViewById(id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_current_course;
      TextView tvCurrentCourse = rootView.findViewById(id);
      if (tvCurrentCourse == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      return new RowSchoolingListBinding((RelativeLayout) rootView, ivArrow, rlContainer, tvCenter,
          tvCourse, tvCurrentCourse, tvDate, tvLevel);
    }
    // id holds the last ID tried, so the message names the first missing child: with iv_arrow and
    // tv_center found but tv_course absent, id is R.id.tv_course here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
