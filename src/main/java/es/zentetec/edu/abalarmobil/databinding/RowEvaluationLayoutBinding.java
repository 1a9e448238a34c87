/*
 * Wraps the row_evaluation_layout layout and gives typed access to its LinearLayout root, an
 * ImageView, an inner LinearLayout and a TextView. Both inflate overloads end in bind, which finds
 * the three children by ID in a fixed order and passes them to the private constructor.
 * rowEvaluationLl is looked up by ID like the other children rather than taken from the root.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class RowEvaluationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rowEvaluationIvDot;

  @NonNull
  public final LinearLayout rowEvaluationLl;

  @NonNull
  public final TextView rowEvaluationTvTitle;

  private RowEvaluationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rowEvaluationIvDot, @NonNull LinearLayout rowEvaluationLl,
      @NonNull TextView rowEvaluationTvTitle) {
    this.rootView = rootView;
    this.rowEvaluationIvDot = rowEvaluationIvDot;
    this.rowEvaluationLl = rowEvaluationLl;
    this.rowEvaluationTvTitle = rowEvaluationTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout_ attributes on the root are not turned into layout params, and
    // attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; attaching happens
    // below only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.row_evaluation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEvaluationLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // When several IDs are missing, only the first in the order iv_dot, ll, tv_title is reported,
    // since each break leaves id at the ID just tried.
    missingId: {
      id = R.id.row_evaluation_iv_dot;
      ImageView rowEvaluationIvDot = rootView.findViewById(id);
      if (rowEvaluationIvDot == null) {
        break missingId;
      }

      id = R.id.row_evaluation_ll;
      // The cast to LinearLayout happens at this assignment, so a view with this ID of another
      // type throws ClassCastException instead of taking the missing-ID path.
      LinearLayout rowEvaluationLl = rootView.findViewById(id);
      if (rowEvaluationLl == null) {
        break missingId;
      }

      id = R.id.row_evaluation_tv_title;
      TextView rowEvaluationTvTitle = rootView.findViewById(id);
      if (rowEvaluationTvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a root of the wrong type shows up
      // as ClassCastException, and only when every child is present.
      return new RowEvaluationLayoutBinding((LinearLayout) rootView, rowEvaluationIvDot,
          rowEvaluationLl, rowEvaluationTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
