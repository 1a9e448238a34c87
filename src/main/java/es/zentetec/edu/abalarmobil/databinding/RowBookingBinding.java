/*
 * Binds a row_booking view tree: three TextViews found by id and the root LinearLayout, which is
 * exposed both through getRoot and as bookLl. Both inflate overloads end in bind, which throws
 * naming the first absent id or builds the instance.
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

public final class RowBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookDuration;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout bookLl;

  @NonNull
  public final TextView bookTime;

  @NonNull
  public final TextView clasroomName;

  private RowBookingBinding(@NonNull LinearLayout rootView, @NonNull TextView bookDuration,
      @NonNull LinearLayout bookLl, @NonNull TextView bookTime, @NonNull TextView clasroomName) {
    this.rootView = rootView;
    this.bookDuration = bookDuration;
    this.bookLl = bookLl;
    this.bookTime = bookTime;
    this.clasroomName = clasroomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBookingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.book_duration;
      TextView bookDuration = rootView.findViewById(id);
      if (bookDuration == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps book_duration's value, which is harmless since that
      // view was already found. This cast runs before book_time and clasroom_name are checked, so
      // a non-LinearLayout root throws ClassCastException before any later missing-id error.
      LinearLayout bookLl = (LinearLayout) rootView;

      id = R.id.book_time;
      TextView bookTime = rootView.findViewById(id);
      if (bookTime == null) {
        break missingId;
      }

      id = R.id.clasroom_name;
      TextView clasroomName = rootView.findViewById(id);
      if (clasroomName == null) {
        break missingId;
      }

      return new RowBookingBinding((LinearLayout) rootView, bookDuration, bookLl, bookTime,
          clasroomName);
    }
    // Reached only through a break, with id naming the failed lookup, such as clasroom_name when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
