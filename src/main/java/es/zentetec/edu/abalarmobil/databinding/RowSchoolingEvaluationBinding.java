/*
 * Binds the row_schooling_evaluation layout, a LinearLayout root with one TextView, to a typed
 * field. inflate builds the layout and hands it to bind, which throws NullPointerException
 * carrying the resource name if the TextView is absent.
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

public final class RowSchoolingEvaluationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEvaluation;

  private RowSchoolingEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEvaluation) {
    this.rootView = rootView;
    this.tvEvaluation = tvEvaluation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSchoolingEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSchoolingEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_schooling_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the check and the throw sit inline instead of in a labeled block; the
   * message is built the same way, from the resource name of tv_evaluation.
   */
  @NonNull
  public static RowSchoolingEvaluationBinding bind(@NonNull View rootView) {
    int id = R.id.tv_evaluation;
    TextView tvEvaluation = rootView.findViewById(id);
    if (tvEvaluation == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root given to bind is not a LinearLayout.
    return new RowSchoolingEvaluationBinding((LinearLayout) rootView, tvEvaluation);
  }
}
