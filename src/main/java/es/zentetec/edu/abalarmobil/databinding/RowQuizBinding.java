/*
 * Holds typed references to six views of the row_quiz layout: two LinearLayouts, one ProgressBar
 * and three TextViews under a LinearLayout root. Callers obtain an instance through inflate, which
 * builds the layout and calls bind, or by calling bind on an existing root. bind finds the views
 * in declaration order and throws NullPointerException naming the first id it cannot find. The
 * binding sets no text, visibility or progress itself; all view state is left to the caller.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class RowQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Separate from the root LinearLayout and from the option-selected layout below; each has its
   * own id.
   */
  @NonNull
  public final LinearLayout rowQuizLlOption;

  @NonNull
  public final LinearLayout rowQuizLlOptionSelected;

  /**
   * Stored as found; nothing here sets its progress or maximum.
   */
  @NonNull
  public final ProgressBar rowQuizPb;

  @NonNull
  public final TextView rowQuizTvOption;

  @NonNull
  public final TextView rowQuizTvOptionSelected;

  @NonNull
  public final TextView rowQuizTvOptionUnselected;

  /**
   * Private; bind is the only caller, and it passes only references it has checked for null.
   */
  private RowQuizBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowQuizLlOption,
      @NonNull LinearLayout rowQuizLlOptionSelected, @NonNull ProgressBar rowQuizPb,
      @NonNull TextView rowQuizTvOption, @NonNull TextView rowQuizTvOptionSelected,
      @NonNull TextView rowQuizTvOptionUnselected) {
    this.rootView = rootView;
    this.rowQuizLlOption = rowQuizLlOption;
    this.rowQuizLlOptionSelected = rowQuizLlOptionSelected;
    this.rowQuizPb = rowQuizPb;
    this.rowQuizTvOption = rowQuizTvOption;
    this.rowQuizTvOptionSelected = rowQuizTvOptionSelected;
    this.rowQuizTvOptionUnselected = rowQuizTvOptionUnselected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters while attachToRoot stays false, so the inflater returns the
   * row root. That root is then added to parent only when attachToParent is true, which requires
   * parent to be non-null.
   */
  @NonNull
  public static RowQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuizBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Six lookups follow in declaration order. For example, if row_quiz_pb is missing, the two
    // LinearLayout lookups succeed, id stays at R.id.row_quiz_pb, and the code below reports that
    // name.
    missingId: {
      id = R.id.row_quiz_ll_option;
      LinearLayout rowQuizLlOption = rootView.findViewById(id);
      if (rowQuizLlOption == null) {
        break missingId;
      }

      id = R.id.row_quiz_ll_option_selected;
      LinearLayout rowQuizLlOptionSelected = rootView.findViewById(id);
      if (rowQuizLlOptionSelected == null) {
        break missingId;
      }

      id = R.id.row_quiz_pb;
      ProgressBar rowQuizPb = rootView.findViewById(id);
      if (rowQuizPb == null) {
        break missingId;
      }

      id = R.id.row_quiz_tv_option;
      TextView rowQuizTvOption = rootView.findViewById(id);
      if (rowQuizTvOption == null) {
        break missingId;
      }

      id = R.id.row_quiz_tv_option_selected;
      TextView rowQuizTvOptionSelected = rootView.findViewById(id);
      if (rowQuizTvOptionSelected == null) {
        break missingId;
      }

      id = R.id.row_quiz_tv_option_unselected;
      TextView rowQuizTvOptionUnselected = rootView.findViewById(id);
      if (rowQuizTvOptionUnselected == null) {
        break missingId;
      }

      // All six views were found; the root cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new RowQuizBinding((LinearLayout) rootView, rowQuizLlOption, rowQuizLlOptionSelected,
          rowQuizPb, rowQuizTvOption, rowQuizTvOptionSelected, rowQuizTvOptionUnselected);
    }
    // Reached only after a failed lookup; getResourceName turns the stored id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
