/*
 * Binds the views of the bach_pl_layout resource: a LinearLayout root with three progress bars and
 * five TextViews. Either inflate overload inflates the layout and hands the root to bind. bind
 * also accepts an existing view tree. It looks up all eight children in a fixed order and fails
 * fast on the first absent ID. The final fields are set once by the private constructor and simply
 * expose the found views.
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

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import es.zentetec.edu.abalarmobil.R;

public final class BachPlLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The type comes from the RoundCornerProgressBar library. findViewById casts its result to that
   * type at the assignment in bind, so a differently typed view with this ID fails with
   * ClassCastException there.
   */
  @NonNull
  public final RoundCornerProgressBar pbPlEx1;

  @NonNull
  public final RoundCornerProgressBar pbPlEx2;

  @NonNull
  public final RoundCornerProgressBar pbPlTotal;

  @NonNull
  public final TextView tvAveragePlExercise1;

  @NonNull
  public final TextView tvAveragePlExercise2;

  @NonNull
  public final TextView tvAveragePlTotal;

  @NonNull
  public final TextView tvHeaderPlExercise1;

  @NonNull
  public final TextView tvHeaderPlExercise2;

  /**
   * Private; bind is the only path that creates instances, which keeps every field non-null.
   */
  private BachPlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerProgressBar pbPlEx1, @NonNull RoundCornerProgressBar pbPlEx2,
      @NonNull RoundCornerProgressBar pbPlTotal, @NonNull TextView tvAveragePlExercise1,
      @NonNull TextView tvAveragePlExercise2, @NonNull TextView tvAveragePlTotal,
      @NonNull TextView tvHeaderPlExercise1, @NonNull TextView tvHeaderPlExercise2) {
    this.rootView = rootView;
    this.pbPlEx1 = pbPlEx1;
    this.pbPlEx2 = pbPlEx2;
    this.pbPlTotal = pbPlTotal;
    this.tvAveragePlExercise1 = tvAveragePlExercise1;
    this.tvAveragePlExercise2 = tvAveragePlExercise2;
    this.tvAveragePlTotal = tvAveragePlTotal;
    this.tvHeaderPlExercise1 = tvHeaderPlExercise1;
    this.tvHeaderPlExercise2 = tvHeaderPlExercise2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BachPlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BachPlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the View returned is always the layout's
    // root, and bind is applied to it whether or not it is then added to parent.
    View root = inflater.inflate(R.layout.bach_pl_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BachPlLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The three bars are checked first, then the five TextViews. If, for example, pb_pl_ex2 is
    // absent, id holds its value at the break, and later views are never looked up.
    missingId: {
      id = R.id.pb_pl_ex1;
      RoundCornerProgressBar pbPlEx1 = rootView.findViewById(id);
      if (pbPlEx1 == null) {
        break missingId;
      }

      id = R.id.pb_pl_ex2;
      RoundCornerProgressBar pbPlEx2 = rootView.findViewById(id);
      if (pbPlEx2 == null) {
        break missingId;
      }

      id = R.id.pb_pl_total;
      RoundCornerProgressBar pbPlTotal = rootView.findViewById(id);
      if (pbPlTotal == null) {
        break missingId;
      }

      id = R.id.tv_average_pl_exercise1;
      TextView tvAveragePlExercise1 = rootView.findViewById(id);
      if (tvAveragePlExercise1 == null) {
        break missingId;
      }

      id = R.id.tv_average_pl_exercise2;
      TextView tvAveragePlExercise2 = rootView.findViewById(id);
      if (tvAveragePlExercise2 == null) {
        break missingId;
      }

      id = R.id.tv_average_pl_total;
      TextView tvAveragePlTotal = rootView.findViewById(id);
      if (tvAveragePlTotal == null) {
        break missingId;
      }

      id = R.id.tv_header_pl_exercise1;
      TextView tvHeaderPlExercise1 = rootView.findViewById(id);
      if (tvHeaderPlExercise1 == null) {
        break missingId;
      }

      id = R.id.tv_header_pl_exercise2;
      TextView tvHeaderPlExercise2 = rootView.findViewById(id);
      if (tvHeaderPlExercise2 == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when bind receives a root that is not a
      // LinearLayout.
      return new BachPlLayoutBinding((LinearLayout) rootView, pbPlEx1, pbPlEx2, pbPlTotal,
          tvAveragePlExercise1, tvAveragePlExercise2, tvAveragePlTotal, tvHeaderPlExercise1,
          tvHeaderPlExercise2);
    }
    // Builds the error text from the resource name of the ID left in id, not from its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
