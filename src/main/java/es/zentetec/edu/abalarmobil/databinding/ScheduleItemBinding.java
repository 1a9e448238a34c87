/*
 * Binds a schedule item whose root LinearLayout doubles as scheduleItemLayout, so both fields and
 * getRoot return the same view, while bind finds only the text child by ID. inflate builds the
 * item layout and hands its root to bind, which either returns the binding or throws naming the
 * missing ID.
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

import es.zentetec.edu.abalarmobil.R;

public final class ScheduleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout scheduleItemLayout;

  @NonNull
  public final TextView scheduleItemText;

  private ScheduleItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scheduleItemLayout, @NonNull TextView scheduleItemText) {
    this.rootView = rootView;
    this.scheduleItemLayout = scheduleItemLayout;
    this.scheduleItemText = scheduleItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item with default layout params, which the caller attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemBinding bind(@NonNull View rootView) {
    // Find each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast precedes the lookup, so a root of the wrong type throws ClassCastException before
      // id is assigned.
      LinearLayout scheduleItemLayout = (LinearLayout) rootView;

      id = R.id.schedule_item_text;
      TextView scheduleItemText = rootView.findViewById(id);
      if (scheduleItemText == null) {
        break missingId;
      }

      return new ScheduleItemBinding((LinearLayout) rootView, scheduleItemLayout, scheduleItemText);
    }
    // id can only be R.id.schedule_item_text here, since that is the sole lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
