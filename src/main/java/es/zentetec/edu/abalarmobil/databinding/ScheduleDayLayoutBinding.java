/*
 * Binds a single-child layout: inflate builds the day layout and bind finds its RecyclerView by
 * ID, casting the root to RelativeLayout only after that lookup succeeds. A missing list throws
 * NullPointerException naming the ID, and a root of another type throws ClassCastException.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class ScheduleDayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentDayRvSchedule;

  private ScheduleDayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentDayRvSchedule) {
    this.rootView = rootView;
    this.fragmentDayRvSchedule = fragmentDayRvSchedule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_day_layout, parent, false);
    // With attachToParent true a non-null parent is required; the root was inflated with that
    // parent's layout params, so adding it keeps them.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDayLayoutBinding bind(@NonNull View rootView) {
    // Find each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fragment_day_rv_schedule;
      RecyclerView fragmentDayRvSchedule = rootView.findViewById(id);
      if (fragmentDayRvSchedule == null) {
        break missingId;
      }

      return new ScheduleDayLayoutBinding((RelativeLayout) rootView, fragmentDayRvSchedule);
    }
    // Only the list can be missing, so id is always R.id.fragment_day_rv_schedule on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
