/*
 * Gives typed access to the views of the absence_main_layout resource: a RelativeLayout root and
 * fifteen child views of mixed widget types, among them two RecyclerViews. inflate builds the view
 * tree from the resource and passes it to bind; a caller that already has the tree can call bind
 * directly. bind resolves every child by ID in a fixed order before the private constructor runs,
 * so a returned instance never holds a null field. The first ID that cannot be found stops the
 * lookups and is reported in a NullPointerException. getRoot then hands out the root of the tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

/**
 * Once built, an instance does not change: every field is final and is set only by the
 * constructor, and only bind calls that constructor.
 */
public final class AbsenceMainLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentAbPbFooter;

  @NonNull
  public final LinearLayout fragmentAbsenceHeader;

  @NonNull
  public final ImageView fragmentAbsenceIvFilter;

  @NonNull
  public final ImageView fragmentAbsenceIvJustified;

  @NonNull
  public final ImageView fragmentAbsenceIvPending;

  @NonNull
  public final ImageView fragmentAbsenceIvUnjustified;

  @NonNull
  public final LinearLayout fragmentAbsenceLlFilter;

  @NonNull
  public final RelativeLayout fragmentAbsenceRlJustified;

  @NonNull
  public final RelativeLayout fragmentAbsenceRlPending;

  @NonNull
  public final RelativeLayout fragmentAbsenceRlUnjustified;

  @NonNull
  public final RecyclerView fragmentAbsenceRvAssistance;

  @NonNull
  public final RecyclerView fragmentAbsenceRvAssistanceUndated;

  @NonNull
  public final TextView fragmentAbsenceTvJustified;

  @NonNull
  public final TextView fragmentAbsenceTvPending;

  @NonNull
  public final TextView fragmentAbsenceTvUnjustified;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * each argument; here the references are stored with no further checks.
   */
  private AbsenceMainLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentAbPbFooter, @NonNull LinearLayout fragmentAbsenceHeader,
      @NonNull ImageView fragmentAbsenceIvFilter, @NonNull ImageView fragmentAbsenceIvJustified,
      @NonNull ImageView fragmentAbsenceIvPending, @NonNull ImageView fragmentAbsenceIvUnjustified,
      @NonNull LinearLayout fragmentAbsenceLlFilter,
      @NonNull RelativeLayout fragmentAbsenceRlJustified,
      @NonNull RelativeLayout fragmentAbsenceRlPending,
      @NonNull RelativeLayout fragmentAbsenceRlUnjustified,
      @NonNull RecyclerView fragmentAbsenceRvAssistance,
      @NonNull RecyclerView fragmentAbsenceRvAssistanceUndated,
      @NonNull TextView fragmentAbsenceTvJustified, @NonNull TextView fragmentAbsenceTvPending,
      @NonNull TextView fragmentAbsenceTvUnjustified) {
    this.rootView = rootView;
    this.fragmentAbPbFooter = fragmentAbPbFooter;
    this.fragmentAbsenceHeader = fragmentAbsenceHeader;
    this.fragmentAbsenceIvFilter = fragmentAbsenceIvFilter;
    this.fragmentAbsenceIvJustified = fragmentAbsenceIvJustified;
    this.fragmentAbsenceIvPending = fragmentAbsenceIvPending;
    this.fragmentAbsenceIvUnjustified = fragmentAbsenceIvUnjustified;
    this.fragmentAbsenceLlFilter = fragmentAbsenceLlFilter;
    this.fragmentAbsenceRlJustified = fragmentAbsenceRlJustified;
    this.fragmentAbsenceRlPending = fragmentAbsenceRlPending;
    this.fragmentAbsenceRlUnjustified = fragmentAbsenceRlUnjustified;
    this.fragmentAbsenceRvAssistance = fragmentAbsenceRvAssistance;
    this.fragmentAbsenceRvAssistanceUndated = fragmentAbsenceRvAssistanceUndated;
    this.fragmentAbsenceTvJustified = fragmentAbsenceTvJustified;
    this.fragmentAbsenceTvPending = fragmentAbsenceTvPending;
    this.fragmentAbsenceTvUnjustified = fragmentAbsenceTvUnjustified;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbsenceMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Because there is no parent, the inflater cannot build layout params for the root. The root
    // element's layout_width and layout_height attributes then have no effect until something adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbsenceMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so here the parent only supplies layout
    // params for the root. Attaching happens through the explicit addView below, which keeps the
    // returned root as the inflated view. Passing true would make inflate return the parent
    // instead.
    View root = inflater.inflate(R.layout.absence_main_layout, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind still sees only the inflated subtree, because findViewById searches root and its
    // descendants and not the parent's other children.
    return bind(root);
  }

  @NonNull
  public static AbsenceMainLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at any break it still holds the ID of the view that
    // was not found.
    int id;
    // The labeled block works as a forward jump. A failed lookup breaks out to the error code
    // after the block, while success falls through to the return inside it. The throw is therefore
    // reached only when a view is missing.
    missingId: {
      id = R.id.fragment_ab_pb_footer;
      // findViewById checks rootView itself first and then its descendants depth-first, and
      // returns the first match. Assigning the result to a RelativeLayout variable casts it. A
      // view that has this ID but a different widget type throws ClassCastException instead of
      // reaching the null check.
      RelativeLayout fragmentAbPbFooter = rootView.findViewById(id);
      if (fragmentAbPbFooter == null) {
        break missingId;
      }

      id = R.id.fragment_absence_header;
      LinearLayout fragmentAbsenceHeader = rootView.findViewById(id);
      if (fragmentAbsenceHeader == null) {
        break missingId;
      }

      id = R.id.fragment_absence_iv_filter;
      ImageView fragmentAbsenceIvFilter = rootView.findViewById(id);
      if (fragmentAbsenceIvFilter == null) {
        break missingId;
      }

      id = R.id.fragment_absence_iv_justified;
      ImageView fragmentAbsenceIvJustified = rootView.findViewById(id);
      if (fragmentAbsenceIvJustified == null) {
        break missingId;
      }

      id = R.id.fragment_absence_iv_pending;
      ImageView fragmentAbsenceIvPending = rootView.findViewById(id);
      if (fragmentAbsenceIvPending == null) {
        break missingId;
      }

      id = R.id.fragment_absence_iv_unjustified;
      ImageView fragmentAbsenceIvUnjustified = rootView.findViewById(id);
      if (fragmentAbsenceIvUnjustified == null) {
        break missingId;
      }

      id = R.id.fragment_absence_ll_filter;
      LinearLayout fragmentAbsenceLlFilter = rootView.findViewById(id);
      if (fragmentAbsenceLlFilter == null) {
        break missingId;
      }

      id = R.id.fragment_absence_rl_justified;
      RelativeLayout fragmentAbsenceRlJustified = rootView.findViewById(id);
      if (fragmentAbsenceRlJustified == null) {
        break missingId;
      }

      id = R.id.fragment_absence_rl_pending;
      RelativeLayout fragmentAbsenceRlPending = rootView.findViewById(id);
      if (fragmentAbsenceRlPending == null) {
        break missingId;
      }

      id = R.id.fragment_absence_rl_unjustified;
      RelativeLayout fragmentAbsenceRlUnjustified = rootView.findViewById(id);
      if (fragmentAbsenceRlUnjustified == null) {
        break missingId;
      }

      id = R.id.fragment_absence_rv_assistance;
      RecyclerView fragmentAbsenceRvAssistance = rootView.findViewById(id);
      if (fragmentAbsenceRvAssistance == null) {
        break missingId;
      }

      id = R.id.fragment_absence_rv_assistance_undated;
      RecyclerView fragmentAbsenceRvAssistanceUndated = rootView.findViewById(id);
      if (fragmentAbsenceRvAssistanceUndated == null) {
        break missingId;
      }

      id = R.id.fragment_absence_tv_justified;
      TextView fragmentAbsenceTvJustified = rootView.findViewById(id);
      if (fragmentAbsenceTvJustified == null) {
        break missingId;
      }

      id = R.id.fragment_absence_tv_pending;
      TextView fragmentAbsenceTvPending = rootView.findViewById(id);
      if (fragmentAbsenceTvPending == null) {
        break missingId;
      }

      id = R.id.fragment_absence_tv_unjustified;
      TextView fragmentAbsenceTvUnjustified = rootView.findViewById(id);
      if (fragmentAbsenceTvUnjustified == null) {
        break missingId;
      }

      // This point is reached only when all fifteen lookups found a view. The cast of rootView
      // requires the root element of the layout to be a RelativeLayout, otherwise
      // ClassCastException is thrown here.
      return new AbsenceMainLayoutBinding((RelativeLayout) rootView, fragmentAbPbFooter,
          fragmentAbsenceHeader, fragmentAbsenceIvFilter, fragmentAbsenceIvJustified,
          fragmentAbsenceIvPending, fragmentAbsenceIvUnjustified, fragmentAbsenceLlFilter,
          fragmentAbsenceRlJustified, fragmentAbsenceRlPending, fragmentAbsenceRlUnjustified,
          fragmentAbsenceRvAssistance, fragmentAbsenceRvAssistanceUndated,
          fragmentAbsenceTvJustified, fragmentAbsenceTvPending, fragmentAbsenceTvUnjustified);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry. For example,
    // if fragment_absence_iv_pending is absent, the four lookups before it succeed, id still holds
    // R.id.fragment_absence_iv_pending, and the message ends in id/fragment_absence_iv_pending.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception rather than returning null, which keeps the @NonNull
    // return true. The lookups after the missing one never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
