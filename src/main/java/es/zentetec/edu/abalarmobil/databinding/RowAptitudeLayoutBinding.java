/*
 * Binds a row_aptitude_layout view tree: a root LinearLayout and two TextViews located by id. bind
 * is the only path to an instance and is used by both inflate overloads. It either returns all
 * three references or throws naming the first missing id.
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

public final class RowAptitudeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowAptitudeTvAssesment;

  @NonNull
  public final TextView rowAptitudeTvSubject;

  private RowAptitudeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rowAptitudeTvAssesment, @NonNull TextView rowAptitudeTvSubject) {
    this.rootView = rootView;
    this.rowAptitudeTvAssesment = rowAptitudeTvAssesment;
    this.rowAptitudeTvSubject = rowAptitudeTvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAptitudeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not turned into layout params
    // and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAptitudeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_aptitude_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAptitudeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.row_aptitude_tv_assesment;
      TextView rowAptitudeTvAssesment = rootView.findViewById(id);
      if (rowAptitudeTvAssesment == null) {
        break missingId;
      }

      id = R.id.row_aptitude_tv_subject;
      TextView rowAptitudeTvSubject = rootView.findViewById(id);
      if (rowAptitudeTvSubject == null) {
        break missingId;
      }

      // The cast happens after both TextViews are found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new RowAptitudeLayoutBinding((LinearLayout) rootView, rowAptitudeTvAssesment,
          rowAptitudeTvSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
