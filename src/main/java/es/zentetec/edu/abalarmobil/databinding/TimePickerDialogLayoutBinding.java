/*
 * Binds the time_picker_dialog_layout resource. inflate builds the LinearLayout tree and bind
 * looks up two Buttons, four ImageButtons and nine TextViews by ID, one after another, before
 * constructing the binding. The hour and minute views use the same resource IDs as the base time
 * picker binding, and the two buttons and a title text view are added. Callers get either a
 * binding whose every field is non-null or a NullPointerException naming the first ID not found.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class TimePickerDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button rather than ImageButton, so the layout must place a Button, or a subclass of
   * it, at this ID.
   */
  @NonNull
  public final Button acceptButtonTimePicker;

  @NonNull
  public final ImageButton buttonDownHour;

  @NonNull
  public final ImageButton buttonDownMin;

  @NonNull
  public final ImageButton buttonUpHour;

  @NonNull
  public final ImageButton buttonUpMin;

  @NonNull
  public final Button cancelButtonTimePicker;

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

  @NonNull
  public final TextView titleTimePicker;

  /**
   * Private constructor, reached only from bind once all fifteen lookups have returned views.
   */
  private TimePickerDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptButtonTimePicker, @NonNull ImageButton buttonDownHour,
      @NonNull ImageButton buttonDownMin, @NonNull ImageButton buttonUpHour,
      @NonNull ImageButton buttonUpMin, @NonNull Button cancelButtonTimePicker,
      @NonNull TextView currentHour, @NonNull TextView currentMin,
      @NonNull TextView dobleDopSeparator, @NonNull TextView nextHour, @NonNull TextView nextMin,
      @NonNull TextView previousHour, @NonNull TextView previousMin,
      @NonNull TextView titleTimePicker) {
    this.rootView = rootView;
    this.acceptButtonTimePicker = acceptButtonTimePicker;
    this.buttonDownHour = buttonDownHour;
    this.buttonDownMin = buttonDownMin;
    this.buttonUpHour = buttonUpHour;
    this.buttonUpMin = buttonUpMin;
    this.cancelButtonTimePicker = cancelButtonTimePicker;
    this.currentHour = currentHour;
    this.currentMin = currentMin;
    this.dobleDopSeparator = dobleDopSeparator;
    this.nextHour = nextHour;
    this.nextMin = nextMin;
    this.previousHour = previousHour;
    this.previousMin = previousMin;
    this.titleTimePicker = titleTimePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the dialog root, which bind searches. A true
    // attachToParent then adds the root to parent by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.time_picker_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block exits by break at the first null lookup. id keeps the ID of that lookup, so the
    // throw after the block reports exactly one view, the earliest missing in the order below.
    missingId: {
      id = R.id.accept_button_time_picker;
      Button acceptButtonTimePicker = rootView.findViewById(id);
      if (acceptButtonTimePicker == null) {
        break missingId;
      }

      // This is the same resource ID that TimePickerBaseLayoutBinding.bind searches for.
      // findViewById returns the first match it finds under this root if the ID appears more than
      // once.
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

      id = R.id.cancel_button_time_picker;
      Button cancelButtonTimePicker = rootView.findViewById(id);
      if (cancelButtonTimePicker == null) {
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

      // Checked last, so a missing title is reported only when all earlier views are present.
      id = R.id.title_time_picker;
      TextView titleTimePicker = rootView.findViewById(id);
      if (titleTimePicker == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, otherwise
      // ClassCastException is raised.
      return new TimePickerDialogLayoutBinding((LinearLayout) rootView, acceptButtonTimePicker,
          buttonDownHour, buttonDownMin, buttonUpHour, buttonUpMin, cancelButtonTimePicker,
          currentHour, currentMin, dobleDopSeparator, nextHour, nextMin, previousHour, previousMin,
          titleTimePicker);
    }
    // Resolves id to its resource name, of the form package:id/entry, for example ending in
    // id/title_time_picker when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
