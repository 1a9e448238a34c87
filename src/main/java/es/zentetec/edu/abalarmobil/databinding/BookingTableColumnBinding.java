/*
 * Gives typed access to the views of the booking_table_column layout. Either inflate overload
 * parses the layout and passes the new root to bind. bind finds separator_background and
 * tv_clasroom under that root and builds the instance through the private constructor. bind can
 * also be called on a view inflated elsewhere.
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

public final class BookingTableColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout separatorBackground;

  @NonNull
  public final TextView tvClasroom;

  private BookingTableColumnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout separatorBackground, @NonNull TextView tvClasroom) {
    this.rootView = rootView;
    this.separatorBackground = separatorBackground;
    this.tvClasroom = tvClasroom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingTableColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the view afterwards, so the layout's own root, not the parent,
   * reaches bind. A non-null parent still supplies layout params. attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static BookingTableColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_table_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingTableColumnBinding bind(@NonNull View rootView) {
    // id holds the last ID searched, so after a break it names the missing view: with tv_clasroom
    // absent, the message names tv_clasroom.
    int id;
    missingId: {
      id = R.id.separator_background;
      LinearLayout separatorBackground = (LinearLayout) rootView.findViewById(id);
      if (separatorBackground == null) {
        break missingId;
      }

      id = R.id.tv_clasroom;
      TextView tvClasroom = (TextView) rootView.findViewById(id);
      if (tvClasroom == null) {
        break missingId;
      }

      return new BookingTableColumnBinding((LinearLayout) rootView, separatorBackground,
          tvClasroom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
