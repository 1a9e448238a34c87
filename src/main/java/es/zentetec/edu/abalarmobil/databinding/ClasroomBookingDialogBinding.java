/*
 * Gives typed access to the three required views of the clasroom_booking_dialog layout: two
 * clickable controls and a MaterialCalendarView. The root is a CardView. inflate builds the tree
 * and passes it to bind. bind looks up each view by ID and returns a binding, or throws with the
 * first missing ID.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import es.zentetec.edu.abalarmobil.R;

public final class ClasroomBookingDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bookButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final MaterialCalendarView newClasroomBookingCalendar;

  /**
   * Called only from bind once all three lookups have succeeded.
   */
  private ClasroomBookingDialogBinding(@NonNull CardView rootView, @NonNull CardView bookButton,
      @NonNull TextView closeButton, @NonNull MaterialCalendarView newClasroomBookingCalendar) {
    this.rootView = rootView;
    this.bookButton = bookButton;
    this.closeButton = closeButton;
    this.newClasroomBookingCalendar = newClasroomBookingCalendar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasroomBookingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasroomBookingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own CardView. Attaching below therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.clasroom_booking_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasroomBookingDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id set to that view's ID. For example, a missing
    // close_button skips the calendar lookup and reports close_button.
    missingId: {
      id = R.id.book_button;
      CardView bookButton = rootView.findViewById(id);
      if (bookButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.new_clasroom_booking_calendar;
      MaterialCalendarView newClasroomBookingCalendar = rootView.findViewById(id);
      if (newClasroomBookingCalendar == null) {
        break missingId;
      }

      return new ClasroomBookingDialogBinding((CardView) rootView, bookButton, closeButton,
          newClasroomBookingCalendar);
    }
    // Turns the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
