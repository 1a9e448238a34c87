/*
 * Binds the views of the appointment_fragment resource: a RelativeLayout root holding one
 * EditText, one LinearLayout and six TextViews. Instances come only from bind, reached directly or
 * through either inflate overload. bind resolves all eight children by ID, and only if every
 * lookup succeeds does it pass them, with the root, to the private constructor. A missing child
 * ends bind with a NullPointerException naming that child's resource, so a binding that exists
 * always has all of its fields non-null.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class AppointmentFragmentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot can return it without a cast by callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById is generic, so the EditText type is applied by an unchecked cast at the call site
   * in bind. A view with this ID of another type fails there with ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public final EditText fragmentTutoring2Et;

  @NonNull
  public final LinearLayout fragmentTutoring2RlDateAndTime;

  @NonNull
  public final TextView fragmentTutoring2TvAvailableHour;

  @NonNull
  public final TextView fragmentTutoring2TvChosen;

  @NonNull
  public final TextView fragmentTutoring2TvDateAndTime;

  @NonNull
  public final TextView fragmentTutoring2TvObservations;

  @NonNull
  public final TextView fragmentTutoring2TvProfessor;

  @NonNull
  public final TextView fragmentTutoring2TvSchedule;

  /**
   * Arguments are stored as given; bind is the only caller and has rejected nulls beforehand.
   */
  private AppointmentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText fragmentTutoring2Et,
      @NonNull LinearLayout fragmentTutoring2RlDateAndTime,
      @NonNull TextView fragmentTutoring2TvAvailableHour,
      @NonNull TextView fragmentTutoring2TvChosen,
      @NonNull TextView fragmentTutoring2TvDateAndTime,
      @NonNull TextView fragmentTutoring2TvObservations,
      @NonNull TextView fragmentTutoring2TvProfessor,
      @NonNull TextView fragmentTutoring2TvSchedule) {
    this.rootView = rootView;
    this.fragmentTutoring2Et = fragmentTutoring2Et;
    this.fragmentTutoring2RlDateAndTime = fragmentTutoring2RlDateAndTime;
    this.fragmentTutoring2TvAvailableHour = fragmentTutoring2TvAvailableHour;
    this.fragmentTutoring2TvChosen = fragmentTutoring2TvChosen;
    this.fragmentTutoring2TvDateAndTime = fragmentTutoring2TvDateAndTime;
    this.fragmentTutoring2TvObservations = fragmentTutoring2TvObservations;
    this.fragmentTutoring2TvProfessor = fragmentTutoring2TvProfessor;
    this.fragmentTutoring2TvSchedule = fragmentTutoring2TvSchedule;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no layout params taken from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attaching is always false here
    // and is done manually below, so root is the layout's own top view.
    View root = inflater.inflate(R.layout.appointment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The ID of each view is written to id just before its lookup. The first null lookup breaks
    // out with id still naming that view; the order here decides which ID is reported when several
    // are absent.
    missingId: {
      id = R.id.fragment_tutoring_2_et;
      EditText fragmentTutoring2Et = rootView.findViewById(id);
      if (fragmentTutoring2Et == null) {
        break missingId;
      }

      id = R.id.fragment_tutoring_2_rl_date_and_time;
      LinearLayout fragmentTutoring2RlDateAndTime = rootView.findViewById(id);
      if (fragmentTutoring2RlDateAndTime == null) {
        break missingId;
      }

      id = R.id.fragment_tutoring_2_tv_available_hour;
      TextView fragmentTutoring2TvAvailableHour = rootView.findViewById(id);
      if (fragmentTutoring2TvAvailableHour == null) {
        break missingId;
      }

      id = R.id.fragment_tutoring_2_tv_chosen;
      TextView fragmentTutoring2TvChosen = rootView.findViewById(id);
      if (fragmentTutoring2TvChosen == null) {
        break missingId;
      }

      id = R.id.fragment_tutoring_2_tv_date_and_time;
      TextView fragmentTutoring2TvDateAndTime = rootView.findViewById(id);
      if (fragmentTutoring2TvDateAndTime == null) {
        break missingId;
      }

      id = R.id.fragment_tutoring_2_tv_observations;
      TextView fragmentTutoring2TvObservations = rootView.findViewById(id);
      if (fragmentTutoring2TvObservations == null) {
        break missingId;
      }

      id = R.id.fragment_tutoring_2_tv_professor;
      TextView fragmentTutoring2TvProfessor = rootView.findViewById(id);
      if (fragmentTutoring2TvProfessor == null) {
        break missingId;
      }

      id = R.id.fragment_tutoring_2_tv_schedule;
      TextView fragmentTutoring2TvSchedule = rootView.findViewById(id);
      if (fragmentTutoring2TvSchedule == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The root cast fails with
      // ClassCastException if bind is handed a view that is not a RelativeLayout.
      return new AppointmentFragmentBinding((RelativeLayout) rootView, fragmentTutoring2Et,
          fragmentTutoring2RlDateAndTime, fragmentTutoring2TvAvailableHour,
          fragmentTutoring2TvChosen, fragmentTutoring2TvDateAndTime, fragmentTutoring2TvObservations,
          fragmentTutoring2TvProfessor, fragmentTutoring2TvSchedule);
    }
    // Only the first missing ID is reported; fixing it may reveal another on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
