/*
 * Looks up the views of the fragment_book_duration layout and holds them in typed fields: three
 * LinearLayout rows, a CustomDatePicker, two CustomTimePicker instances and several TextViews
 * under a LinearLayout root. Callers use either inflate overload, which inflates the layout and
 * passes the root to bind, or they call bind directly on a view that is already inflated. bind
 * finds each view by id in a fixed order and throws at the first one it cannot find, so an
 * instance only ever holds fully resolved views. Instances keep no other state, and every field is
 * fixed once the constructor runs.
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

import com.quadevio.abalarmobile.components.CustomDatePicker;
import com.quadevio.abalarmobile.components.CustomTimePicker;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentBookDurationBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, so callers receive the LinearLayout itself and
   * can attach it wherever they like.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView classroomNameTv;

  @NonNull
  public final LinearLayout dateLl;

  @NonNull
  public final CustomDatePicker datePicker;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final LinearLayout endTimeLl;

  @NonNull
  public final CustomTimePicker endTimePicker;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final LinearLayout startTimeLl;

  @NonNull
  public final CustomTimePicker startTimePicker;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView timeDurationTv;

  @NonNull
  public final TextView timeScheduleTv;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private FragmentBookDurationBinding(@NonNull LinearLayout rootView, @NonNull TextView bookButton,
      @NonNull TextView cancelButton, @NonNull TextView classroomNameTv,
      @NonNull LinearLayout dateLl, @NonNull CustomDatePicker datePicker,
      @NonNull TextView dateTv, @NonNull LinearLayout endTimeLl,
      @NonNull CustomTimePicker endTimePicker, @NonNull TextView endTimeTv,
      @NonNull LinearLayout startTimeLl, @NonNull CustomTimePicker startTimePicker,
      @NonNull TextView startTimeTv, @NonNull TextView timeDurationTv,
      @NonNull TextView timeScheduleTv) {
    this.rootView = rootView;
    this.bookButton = bookButton;
    this.cancelButton = cancelButton;
    this.classroomNameTv = classroomNameTv;
    this.dateLl = dateLl;
    this.datePicker = datePicker;
    this.dateTv = dateTv;
    this.endTimeLl = endTimeLl;
    this.endTimePicker = endTimePicker;
    this.endTimeTv = endTimeTv;
    this.startTimeLl = startTimeLl;
    this.startTimePicker = startTimePicker;
    this.startTimeTv = startTimeTv;
    this.timeDurationTv = timeDurationTv;
    this.timeScheduleTv = timeScheduleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards, so root stays the
    // inflated layout root rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_book_duration, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookDurationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any break leaves this labeled block and falls through to the throw below; only a complete
    // set of lookups reaches the return.
    missingId: {
      id = R.id.book_button;
      // findViewById searches rootView and its descendants, and its generic return type is cast on
      // assignment, so a view with this id but of another class throws ClassCastException here
      // rather than returning null.
      TextView bookButton = rootView.findViewById(id);
      if (bookButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.classroom_name_tv;
      TextView classroomNameTv = rootView.findViewById(id);
      if (classroomNameTv == null) {
        break missingId;
      }

      id = R.id.date_ll;
      LinearLayout dateLl = rootView.findViewById(id);
      if (dateLl == null) {
        break missingId;
      }

      id = R.id.date_picker;
      CustomDatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.end_time_ll;
      LinearLayout endTimeLl = rootView.findViewById(id);
      if (endTimeLl == null) {
        break missingId;
      }

      // Lookups run in field order, so the error names only the first gap: if both end_time_picker
      // and start_time_tv are missing, the message names end_time_picker.
      id = R.id.end_time_picker;
      CustomTimePicker endTimePicker = rootView.findViewById(id);
      if (endTimePicker == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = rootView.findViewById(id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.start_time_ll;
      LinearLayout startTimeLl = rootView.findViewById(id);
      if (startTimeLl == null) {
        break missingId;
      }

      id = R.id.start_time_picker;
      CustomTimePicker startTimePicker = rootView.findViewById(id);
      if (startTimePicker == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = rootView.findViewById(id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.time_duration_tv;
      TextView timeDurationTv = rootView.findViewById(id);
      if (timeDurationTv == null) {
        break missingId;
      }

      id = R.id.time_schedule_tv;
      TextView timeScheduleTv = rootView.findViewById(id);
      if (timeScheduleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other class throws
      // ClassCastException here.
      return new FragmentBookDurationBinding((LinearLayout) rootView, bookButton, cancelButton,
          classroomNameTv, dateLl, datePicker, dateTv, endTimeLl, endTimePicker, endTimeTv,
          startTimeLl, startTimePicker, startTimeTv, timeDurationTv, timeScheduleTv);
    }
    // Turns the numeric id into its resource name so the message reads like "Missing required view
    // with ID: ...:id/book_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
