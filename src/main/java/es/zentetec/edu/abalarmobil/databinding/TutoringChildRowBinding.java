/*
 * Binds the tutoring_child_row layout, a RelativeLayout root containing one TextView, to a final
 * field. Both inflate overloads go through bind, which returns a binding only when
 * time_tutoring_child_row is found and otherwise throws a NullPointerException naming that id.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class TutoringChildRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView timeTutoringChildRow;

  private TutoringChildRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView timeTutoringChildRow) {
    this.rootView = rootView;
    this.timeTutoringChildRow = timeTutoringChildRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutoringChildRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row is not attached and its root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutoringChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutoring_child_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutoringChildRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one id is checked, so it is the only name the error can report.
    missingId: {
      id = R.id.time_tutoring_child_row;
      TextView timeTutoringChildRow = rootView.findViewById(id);
      if (timeTutoringChildRow == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException
      // before any binding exists.
      return new TutoringChildRowBinding((RelativeLayout) rootView, timeTutoringChildRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
