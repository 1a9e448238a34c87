/*
 * Wraps the row_clasroom_book layout, whose RelativeLayout root holds one RecyclerView, and gives
 * typed access to both. Either inflate overload ends in bind, which looks up the RecyclerView and
 * builds the binding through the private constructor.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class RowClasroomBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rowClasroomBook;

  private RowClasroomBookBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rowClasroomBook) {
    this.rootView = rootView;
    this.rowClasroomBook = rowClasroomBook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowClasroomBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowClasroomBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the RelativeLayout root rather than the
    // parent; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.row_clasroom_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowClasroomBookBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.row_clasroom_book;
      // Only one lookup here. If it fails, id still holds R.id.row_clasroom_book and that name
      // goes into the exception. A root that is not a RelativeLayout fails later, at the cast on
      // the return line.
      RecyclerView rowClasroomBook = rootView.findViewById(id);
      if (rowClasroomBook == null) {
        break missingId;
      }

      return new RowClasroomBookBinding((RelativeLayout) rootView, rowClasroomBook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
