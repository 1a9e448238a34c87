/*
 * Binds a session row: inflate builds the row layout and bind resolves its delete icon, hour and
 * state texts and state view by ID, returning a binding or throwing with the name of the first
 * missing ID. rowSessionContainer is the root itself, so it, the private root and getRoot all
 * refer to one LinearLayout. The state view is typed only as View, so any widget under that ID is
 * accepted.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class RowSessionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowSessionContainer;

  @NonNull
  public final ImageView rowSessionIvDelete;

  @NonNull
  public final TextView rowSessionTvHour;

  @NonNull
  public final TextView rowSessionTvState;

  @NonNull
  public final View rowSessionVState;

  private RowSessionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowSessionContainer, @NonNull ImageView rowSessionIvDelete,
      @NonNull TextView rowSessionTvHour, @NonNull TextView rowSessionTvState,
      @NonNull View rowSessionVState) {
    this.rootView = rootView;
    this.rowSessionContainer = rowSessionContainer;
    this.rowSessionIvDelete = rowSessionIvDelete;
    this.rowSessionTvHour = rowSessionTvHour;
    this.rowSessionTvState = rowSessionTvState;
    this.rowSessionVState = rowSessionVState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSessionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_session_list, parent, false);
    if (attachToParent) {
      // This runs only with attachToParent true, so parent must then be non-null; the view is
      // appended after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSessionListBinding bind(@NonNull View rootView) {
    // Find each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root that is not a LinearLayout throws
      // ClassCastException before id is ever set.
      LinearLayout rowSessionContainer = (LinearLayout) rootView;

      id = R.id.row_session_iv_delete;
      ImageView rowSessionIvDelete = rootView.findViewById(id);
      if (rowSessionIvDelete == null) {
        break missingId;
      }

      id = R.id.row_session_tv_hour;
      TextView rowSessionTvHour = rootView.findViewById(id);
      if (rowSessionTvHour == null) {
        break missingId;
      }

      id = R.id.row_session_tv_state;
      TextView rowSessionTvState = rootView.findViewById(id);
      if (rowSessionTvState == null) {
        break missingId;
      }

      id = R.id.row_session_v_state;
      View rowSessionVState = rootView.findViewById(id);
      if (rowSessionVState == null) {
        break missingId;
      }

      return new RowSessionListBinding((LinearLayout) rootView, rowSessionContainer,
          rowSessionIvDelete, rowSessionTvHour, rowSessionTvState, rowSessionVState);
    }
    // This is reached only through a break, after id has been set to the ID whose lookup returned
    // null, for example R.id.row_session_tv_state when the delete icon and hour text exist but the
    // state text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
