/*
 * Wraps the fragment_new_book layout, a LinearLayout root holding a com.evrencoskun.tableview
 * TableView and a RecyclerView. inflate builds the layout and passes it to bind. bind finds
 * booking_table first and single_line_calendar second, and throws a NullPointerException with the
 * name of the first one that is absent.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrencoskun.tableview.TableView;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentNewBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableView bookingTable;

  @NonNull
  public final RecyclerView singleLineCalendar;

  private FragmentNewBookBinding(@NonNull LinearLayout rootView, @NonNull TableView bookingTable,
      @NonNull RecyclerView singleLineCalendar) {
    this.rootView = rootView;
    this.bookingTable = bookingTable;
    this.singleLineCalendar = singleLineCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the returned view is the layout root rather than the
    // parent, and bind can cast it.
    View root = inflater.inflate(R.layout.fragment_new_book, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBookBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.booking_table;
      TableView bookingTable = rootView.findViewById(id);
      if (bookingTable == null) {
        break missingId;
      }

      id = R.id.single_line_calendar;
      RecyclerView singleLineCalendar = rootView.findViewById(id);
      if (singleLineCalendar == null) {
        break missingId;
      }

      // If both views were missing, the error would name booking_table, because it is checked
      // first.
      return new FragmentNewBookBinding((LinearLayout) rootView, bookingTable, singleLineCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
