/*
 * Binds the views of the behaviours_list_row resource: a LinearLayout root holding an ImageView, a
 * RelativeLayout and three TextViews. The root doubles as the container field, so two fields refer
 * to one view. Either inflate overload leads to bind. bind checks the five child IDs in order and
 * throws on the first missing one. Instances are immutable, and every view they expose was found
 * or cast in bind.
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

public final class BehavioursListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root rather than by lookup, so the two can
   * never differ.
   */
  @NonNull
  public final LinearLayout behavioursRowContainer;

  @NonNull
  public final ImageView behavioursRowIv;

  @NonNull
  public final RelativeLayout behavioursRowRl;

  @NonNull
  public final TextView behavioursRowTvDate;

  @NonNull
  public final TextView behavioursRowTvText;

  @NonNull
  public final TextView behavioursRowTvTitle;

  /**
   * Takes the root twice, once as rootView and once as behavioursRowContainer, and stores both as
   * given.
   */
  private BehavioursListRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout behavioursRowContainer, @NonNull ImageView behavioursRowIv,
      @NonNull RelativeLayout behavioursRowRl, @NonNull TextView behavioursRowTvDate,
      @NonNull TextView behavioursRowTvText, @NonNull TextView behavioursRowTvTitle) {
    this.rootView = rootView;
    this.behavioursRowContainer = behavioursRowContainer;
    this.behavioursRowIv = behavioursRowIv;
    this.behavioursRowRl = behavioursRowRl;
    this.behavioursRowTvDate = behavioursRowTvDate;
    this.behavioursRowTvText = behavioursRowTvText;
    this.behavioursRowTvTitle = behavioursRowTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BehavioursListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without parent-derived layout params; callers add getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BehavioursListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the parent supply layout params while bind still
    // receives the row's own root view; addView below attaches only on request.
    View root = inflater.inflate(R.layout.behaviours_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BehavioursListRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The container is the root itself, so it needs no findViewById and can never be reported
      // missing. A root that is not a LinearLayout throws ClassCastException here, before any
      // child ID is checked.
      LinearLayout behavioursRowContainer = (LinearLayout) rootView;

      // From here each ID is stored in id before its lookup, so a break reports the first absent
      // child among image, inner layout, date, text and title, in that order.
      id = R.id.behaviours_row_iv;
      ImageView behavioursRowIv = rootView.findViewById(id);
      if (behavioursRowIv == null) {
        break missingId;
      }

      id = R.id.behaviours_row_rl;
      RelativeLayout behavioursRowRl = rootView.findViewById(id);
      if (behavioursRowRl == null) {
        break missingId;
      }

      id = R.id.behaviours_row_tv_date;
      TextView behavioursRowTvDate = rootView.findViewById(id);
      if (behavioursRowTvDate == null) {
        break missingId;
      }

      id = R.id.behaviours_row_tv_text;
      TextView behavioursRowTvText = rootView.findViewById(id);
      if (behavioursRowTvText == null) {
        break missingId;
      }

      id = R.id.behaviours_row_tv_title;
      TextView behavioursRowTvTitle = rootView.findViewById(id);
      if (behavioursRowTvTitle == null) {
        break missingId;
      }

      // Repeats the root cast for rootView; it cannot fail here, because the same cast already
      // succeeded at the start of the block.
      return new BehavioursListRowBinding((LinearLayout) rootView, behavioursRowContainer,
          behavioursRowIv, behavioursRowRl, behavioursRowTvDate, behavioursRowTvText,
          behavioursRowTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
