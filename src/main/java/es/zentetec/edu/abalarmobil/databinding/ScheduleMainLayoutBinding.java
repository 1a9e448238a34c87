/*
 * Binds the schedule screen layout: five LinearLayouts and five indicator ImageViews with matching
 * letter suffixes, three day-named TextViews and a ViewPager, fourteen children in all. inflate
 * builds the layout and hands its root to bind, which looks each child up by ID, setting id before
 * every lookup and breaking out on the first null so the thrown NullPointerException names that
 * ID. The root is cast to LinearLayout only when the binding is constructed, so a wrong root type
 * surfaces after all fourteen lookups pass. The binding holds final references only and never
 * changes the views.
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
import androidx.viewpager.widget.ViewPager;

import es.zentetec.edu.abalarmobil.R;

public final class ScheduleMainLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; no child field refers to the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentScheduleLlJ;

  @NonNull
  public final LinearLayout fragmentScheduleLlL;

  @NonNull
  public final LinearLayout fragmentScheduleLlM;

  @NonNull
  public final LinearLayout fragmentScheduleLlV;

  @NonNull
  public final LinearLayout fragmentScheduleLlX;

  @NonNull
  public final TextView fragmentScheduleTvThursday;

  @NonNull
  public final TextView fragmentScheduleTvTuesday;

  @NonNull
  public final TextView fragmentScheduleTvWednesday;

  /**
   * The pager is bound like any other child, and its adapter is left to the caller.
   */
  @NonNull
  public final ViewPager fragmentScheduleVp;

  @NonNull
  public final ImageView indicatorJ;

  @NonNull
  public final ImageView indicatorL;

  @NonNull
  public final ImageView indicatorM;

  @NonNull
  public final ImageView indicatorV;

  @NonNull
  public final ImageView indicatorX;

  private ScheduleMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentScheduleLlJ, @NonNull LinearLayout fragmentScheduleLlL,
      @NonNull LinearLayout fragmentScheduleLlM, @NonNull LinearLayout fragmentScheduleLlV,
      @NonNull LinearLayout fragmentScheduleLlX, @NonNull TextView fragmentScheduleTvThursday,
      @NonNull TextView fragmentScheduleTvTuesday, @NonNull TextView fragmentScheduleTvWednesday,
      @NonNull ViewPager fragmentScheduleVp, @NonNull ImageView indicatorJ,
      @NonNull ImageView indicatorL, @NonNull ImageView indicatorM, @NonNull ImageView indicatorV,
      @NonNull ImageView indicatorX) {
    this.rootView = rootView;
    this.fragmentScheduleLlJ = fragmentScheduleLlJ;
    this.fragmentScheduleLlL = fragmentScheduleLlL;
    this.fragmentScheduleLlM = fragmentScheduleLlM;
    this.fragmentScheduleLlV = fragmentScheduleLlV;
    this.fragmentScheduleLlX = fragmentScheduleLlX;
    this.fragmentScheduleTvThursday = fragmentScheduleTvThursday;
    this.fragmentScheduleTvTuesday = fragmentScheduleTvTuesday;
    this.fragmentScheduleTvWednesday = fragmentScheduleTvWednesday;
    this.fragmentScheduleVp = fragmentScheduleVp;
    this.indicatorJ = indicatorJ;
    this.indicatorL = indicatorL;
    this.indicatorM = indicatorM;
    this.indicatorV = indicatorV;
    this.indicatorX = indicatorX;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets default layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false; adding happens below
    // when the flag is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleMainLayoutBinding bind(@NonNull View rootView) {
    // Find each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookups run in field order, so the first null in this order decides which ID the error
      // reports.
      id = R.id.fragment_schedule_ll_j;
      LinearLayout fragmentScheduleLlJ = rootView.findViewById(id);
      if (fragmentScheduleLlJ == null) {
        break missingId;
      }

      id = R.id.fragment_schedule_ll_l;
      LinearLayout fragmentScheduleLlL = rootView.findViewById(id);
      if (fragmentScheduleLlL == null) {
        break missingId;
      }

      id = R.id.fragment_schedule_ll_m;
      LinearLayout fragmentScheduleLlM = rootView.findViewById(id);
      if (fragmentScheduleLlM == null) {
        break missingId;
      }

      id = R.id.fragment_schedule_ll_v;
      LinearLayout fragmentScheduleLlV = rootView.findViewById(id);
      if (fragmentScheduleLlV == null) {
        break missingId;
      }

      id = R.id.fragment_schedule_ll_x;
      LinearLayout fragmentScheduleLlX = rootView.findViewById(id);
      if (fragmentScheduleLlX == null) {
        break missingId;
      }

      id = R.id.fragment_schedule_tv_thursday;
      TextView fragmentScheduleTvThursday = rootView.findViewById(id);
      if (fragmentScheduleTvThursday == null) {
        break missingId;
      }

      id = R.id.fragment_schedule_tv_tuesday;
      TextView fragmentScheduleTvTuesday = rootView.findViewById(id);
      if (fragmentScheduleTvTuesday == null) {
        break missingId;
      }

      id = R.id.fragment_schedule_tv_wednesday;
      TextView fragmentScheduleTvWednesday = rootView.findViewById(id);
      if (fragmentScheduleTvWednesday == null) {
        break missingId;
      }

      id = R.id.fragment_schedule_vp;
      // findViewById returns a generic type, so if this ID names a view that is not an androidx
      // ViewPager, the assignment throws ClassCastException rather than breaking out.
      ViewPager fragmentScheduleVp = rootView.findViewById(id);
      if (fragmentScheduleVp == null) {
        break missingId;
      }

      id = R.id.indicator_j;
      ImageView indicatorJ = rootView.findViewById(id);
      if (indicatorJ == null) {
        break missingId;
      }

      id = R.id.indicator_l;
      ImageView indicatorL = rootView.findViewById(id);
      if (indicatorL == null) {
        break missingId;
      }

      id = R.id.indicator_m;
      ImageView indicatorM = rootView.findViewById(id);
      if (indicatorM == null) {
        break missingId;
      }

      id = R.id.indicator_v;
      ImageView indicatorV = rootView.findViewById(id);
      if (indicatorV == null) {
        break missingId;
      }

      id = R.id.indicator_x;
      ImageView indicatorX = rootView.findViewById(id);
      if (indicatorX == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; since several parameters
      // share a type, swapping two LinearLayouts or ImageViews would still compile but bind the
      // wrong view.
      return new ScheduleMainLayoutBinding((LinearLayout) rootView, fragmentScheduleLlJ,
          fragmentScheduleLlL, fragmentScheduleLlM, fragmentScheduleLlV, fragmentScheduleLlX,
          fragmentScheduleTvThursday, fragmentScheduleTvTuesday, fragmentScheduleTvWednesday,
          fragmentScheduleVp, indicatorJ, indicatorL, indicatorM, indicatorV, indicatorX);
    }
    // For example, if all five LinearLayouts and the Thursday and Tuesday texts are found but the
    // Wednesday text is not, id is R.id.fragment_schedule_tv_wednesday and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares nothing, and a failure surfaces at the inflate
    // or bind call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
