/*
 * Binds the month calendar book item layout, a CardView whose one required child is a text view.
 * Inflation leads into bind, which checks for that child and throws with its resource name if it
 * is absent.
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

import es.zentetec.edu.abalarmobil.R;

public final class MonthCalendarBookItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The only child view this binding finds and exposes.
   */
  @NonNull
  public final TextView bookTv;

  private MonthCalendarBookItemBinding(@NonNull CardView rootView, @NonNull TextView bookTv) {
    this.rootView = rootView;
    this.bookTv = bookTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthCalendarBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the card comes back detached but with layout params built from
   * parent, the form a RecyclerView adapter needs when it creates item views.
   */
  @NonNull
  public static MonthCalendarBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.month_calendar_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthCalendarBookItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_tv;
      TextView bookTv = rootView.findViewById(id);
      if (bookTv == null) {
        break missingId;
      }

      // The cast relies on the layout root being a CardView and throws ClassCastException
      // otherwise.
      return new MonthCalendarBookItemBinding((CardView) rootView, bookTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
