/*
 * Binds the stop_info_row layout. After inflation, bind finds one plain View and two TextViews by
 * ID under the LinearLayout root and stores them in final fields. A binding exists only after all
 * three lookups succeed.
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

public final class StopInfoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a bare View, so whatever view class sits at this ID in the layout satisfies the lookup
   * without a narrower cast.
   */
  @NonNull
  public final View rowStopInfoSeparator;

  @NonNull
  public final TextView rowStopInfoTvName;

  @NonNull
  public final TextView rowStopInfoTvWay;

  private StopInfoRowBinding(@NonNull LinearLayout rootView,
      @NonNull View rowStopInfoSeparator, @NonNull TextView rowStopInfoTvName,
      @NonNull TextView rowStopInfoTvWay) {
    this.rootView = rootView;
    this.rowStopInfoSeparator = rowStopInfoSeparator;
    this.rowStopInfoTvName = rowStopInfoTvName;
    this.rowStopInfoTvWay = rowStopInfoTvWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row root comes back. When attachToParent is true it is
    // added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.stop_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopInfoRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run separator, name, way. id always holds the ID of the view being searched when a
    // break exits the block.
    missingId: {
      id = R.id.row_stop_info_separator;
      View rowStopInfoSeparator = rootView.findViewById(id);
      if (rowStopInfoSeparator == null) {
        break missingId;
      }

      id = R.id.row_stop_info_tv_name;
      TextView rowStopInfoTvName = rootView.findViewById(id);
      if (rowStopInfoTvName == null) {
        break missingId;
      }

      id = R.id.row_stop_info_tv_way;
      TextView rowStopInfoTvWay = rootView.findViewById(id);
      if (rowStopInfoTvWay == null) {
        break missingId;
      }

      return new StopInfoRowBinding((LinearLayout) rootView, rowStopInfoSeparator,
          rowStopInfoTvName, rowStopInfoTvWay);
    }
    // Builds the message from the resource name of the first ID that was not found. The name has
    // the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
