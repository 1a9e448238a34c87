/*
 * Binds the booking_sheet_base_layout resource, whose root is a HorizontalScrollView holding one
 * RecyclerView. inflate produces the root and bind looks up the single child. bind then returns a
 * binding or throws, naming the child's ID when it is absent.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class BookingSheetBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * The only child bind requires; the binding sets up nothing on it.
   */
  @NonNull
  public final RecyclerView classRecycler;

  private BookingSheetBaseLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull RecyclerView classRecycler) {
    this.rootView = rootView;
    this.classRecycler = classRecycler;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingSheetBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingSheetBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below through addView, so bind
    // receives the scroll view itself.
    View root = inflater.inflate(R.layout.booking_sheet_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingSheetBaseLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // With a single lookup, id can only hold class_recycler when the break happens.
    missingId: {
      id = R.id.class_recycler;
      RecyclerView classRecycler = rootView.findViewById(id);
      if (classRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a
      // HorizontalScrollView.
      return new BookingSheetBaseLayoutBinding((HorizontalScrollView) rootView, classRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
