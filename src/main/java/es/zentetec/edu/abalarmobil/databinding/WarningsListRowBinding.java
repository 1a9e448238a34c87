/*
 * Binds one warnings_list_row item: a LinearLayout root with an image, a nested RelativeLayout and
 * three text views. inflate creates the row and hands it to bind, which finds the children. bind
 * returns a binding whose every field is non-null, or throws with the name of the first missing
 * id. warningsRowContainer is not looked up by id: bind takes it from the root itself, so that
 * field and getRoot return the same object.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class WarningsListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root instead of looking up an id for it.
   */
  @NonNull
  public final LinearLayout warningsRowContainer;

  @NonNull
  public final ImageView warningsRowIv;

  @NonNull
  public final RelativeLayout warningsRowRl;

  @NonNull
  public final TextView warningsRowTvDate;

  @NonNull
  public final TextView warningsRowTvText;

  @NonNull
  public final TextView warningsRowTvTitle;

  /**
   * bind passes the root in twice, once as rootView and once as warningsRowContainer.
   */
  private WarningsListRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout warningsRowContainer, @NonNull ImageView warningsRowIv,
      @NonNull RelativeLayout warningsRowRl, @NonNull TextView warningsRowTvDate,
      @NonNull TextView warningsRowTvText, @NonNull TextView warningsRowTvTitle) {
    this.rootView = rootView;
    this.warningsRowContainer = warningsRowContainer;
    this.warningsRowIv = warningsRowIv;
    this.warningsRowRl = warningsRowRl;
    this.warningsRowTvDate = warningsRowTvDate;
    this.warningsRowTvText = warningsRowTvText;
    this.warningsRowTvTitle = warningsRowTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens separately so bind always gets
    // the row root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.warnings_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningsListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is the container itself, so no id lookup or null check is needed here. A root
      // that is not a LinearLayout throws ClassCastException at this cast, before any child is
      // searched.
      LinearLayout warningsRowContainer = (LinearLayout) rootView;

      // id is first assigned here, after the container step, so every break below leaves it
      // holding the id of a real lookup.
      id = R.id.warnings_row_iv;
      ImageView warningsRowIv = rootView.findViewById(id);
      if (warningsRowIv == null) {
        break missingId;
      }

      id = R.id.warnings_row_rl;
      RelativeLayout warningsRowRl = rootView.findViewById(id);
      if (warningsRowRl == null) {
        break missingId;
      }

      // findViewById checks the root and all of its descendants, so the date, text and title views
      // may be nested inside warnings_row_rl.
      id = R.id.warnings_row_tv_date;
      TextView warningsRowTvDate = rootView.findViewById(id);
      if (warningsRowTvDate == null) {
        break missingId;
      }

      id = R.id.warnings_row_tv_text;
      TextView warningsRowTvText = rootView.findViewById(id);
      if (warningsRowTvText == null) {
        break missingId;
      }

      id = R.id.warnings_row_tv_title;
      TextView warningsRowTvTitle = rootView.findViewById(id);
      if (warningsRowTvTitle == null) {
        break missingId;
      }

      // This is reached only when all five child lookups succeeded, so every field of the new
      // binding is non-null.
      return new WarningsListRowBinding((LinearLayout) rootView, warningsRowContainer,
          warningsRowIv, warningsRowRl, warningsRowTvDate, warningsRowTvText, warningsRowTvTitle);
    }
    // For example, if only warnings_row_tv_title is missing, the first four checks pass and the
    // last one breaks with id set to it. The message then ends with
    // package:id/warnings_row_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
