/*
 * Binds the time_picker_base_layout resource. inflate produces the LinearLayout tree and bind
 * looks up four ImageButtons and seven TextViews by ID, checking each in turn before building the
 * binding. Callers read the public final fields; each is non-null because the private constructor
 * is reached only after every lookup succeeds. A missing ID ends bind with a NullPointerException
 * whose message names that ID's resource name.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class TimePickerBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonDownHour;

  @NonNull
  public final ImageButton buttonDownMin;

  @NonNull
  public final ImageButton buttonUpHour;

  @NonNull
  public final ImageButton buttonUpMin;

  @NonNull
  public final TextView currentHour;

  @NonNull
  public final TextView currentMin;

  @NonNull
  public final TextView dobleDopSeparator;

  @NonNull
  public final TextView nextHour;

  @NonNull
  public final TextView nextMin;

  @NonNull
  public final TextView previousHour;

  @NonNull
  public final TextView previousMin;

  /**
   * Private, so instances come only from bind, which passes every argument only after checking it
   * is non-null.
   */
  private TimePickerBaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonDownHour, @NonNull ImageButton buttonDownMin,
      @NonNull ImageButton buttonUpHour, @NonNull ImageButton buttonUpMin,
      @NonNull TextView currentHour, @NonNull TextView currentMin,
      @NonNull TextView dobleDopSeparator, @NonNull TextView nextHour, @NonNull TextView nextMin,
      @NonNull TextView previousHour, @NonNull TextView previousMin) {
    this.rootView = rootView;
    this.buttonDownHour = buttonDownHour;
    this.buttonDownMin = buttonDownMin;
    this.buttonUpHour = buttonUpHour;
    this.buttonUpMin = buttonUpMin;
    this.currentHour = currentHour;
    this.currentMin = currentMin;
    this.dobleDopSeparator = dobleDopSeparator;
    this.nextHour = nextHour;
    this.nextMin = nextMin;
    this.previousHour = previousHour;
    this.previousMin = previousMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's layout attributes then have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because LayoutInflater would otherwise return the parent, and bind needs the
    // layout root. The parent still supplies layout parameters; it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.time_picker_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in the order below and stop at the first failure. If, for example,
    // both current_hour and next_min are missing, only current_hour is reported, since id holds it
    // when the break happens.
    missingId: {
      id = R.id.button_down_hour;
      ImageButton buttonDownHour = rootView.findViewById(id);
      if (buttonDownHour == null) {
        break missingId;
      }

      id = R.id.button_down_min;
      ImageButton buttonDownMin = rootView.findViewById(id);
      if (buttonDownMin == null) {
        break missingId;
      }

      id = R.id.button_up_hour;
      ImageButton buttonUpHour = rootView.findViewById(id);
      if (buttonUpHour == null) {
        break missingId;
      }

      id = R.id.button_up_min;
      ImageButton buttonUpMin = rootView.findViewById(id);
      if (buttonUpMin == null) {
        break missingId;
      }

      id = R.id.current_hour;
      TextView currentHour = rootView.findViewById(id);
      if (currentHour == null) {
        break missingId;
      }

      id = R.id.current_min;
      TextView currentMin = rootView.findViewById(id);
      if (currentMin == null) {
        break missingId;
      }

      // Looked up and required like the other text views; its absence also ends bind with the
      // exception.
      id = R.id.doble_dop_separator;
      TextView dobleDopSeparator = rootView.findViewById(id);
      if (dobleDopSeparator == null) {
        break missingId;
      }

      id = R.id.next_hour;
      TextView nextHour = rootView.findViewById(id);
      if (nextHour == null) {
        break missingId;
      }

      id = R.id.next_min;
      TextView nextMin = rootView.findViewById(id);
      if (nextMin == null) {
        break missingId;
      }

      id = R.id.previous_hour;
      TextView previousHour = rootView.findViewById(id);
      if (previousHour == null) {
        break missingId;
      }

      id = R.id.previous_min;
      TextView previousMin = rootView.findViewById(id);
      if (previousMin == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new TimePickerBaseLayoutBinding((LinearLayout) rootView, buttonDownHour, buttonDownMin,
          buttonUpHour, buttonUpMin, currentHour, currentMin, dobleDopSeparator, nextHour, nextMin,
          previousHour, previousMin);
    }
    // Reached only through a break. id is still the ID that was just searched, so the resource
    // name in the message, of the form package:id/entry, identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
