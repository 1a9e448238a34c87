/*
 * Binds the fault_detail_layout resource, a NestedScrollView whose content holds a zoomable
 * PhotoView and seven text views, so callers reach each one by field name. inflate builds the tree
 * and passes its root to bind, or bind is called on a tree that is already inflated. bind resolves
 * the eight IDs one after another, tracking the current one in id so that the first missing view
 * can be reported by name. Only after every lookup succeeds does it cast the root and construct
 * the binding.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import es.zentetec.edu.abalarmobil.R;

/**
 * A NestedScrollView can hold only one direct child, so the eight bound views sit inside that
 * child rather than directly under rootView; findViewById still reaches them because it searches
 * all descendants.
 */
public final class FaultDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound as PhotoView rather than ImageView, so its zoom and pan methods are available without a
   * cast.
   */
  @NonNull
  public final PhotoView iv;

  @NonNull
  public final TextView tvCause;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvJustifyDate;

  @NonNull
  public final TextView tvSession;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSubject;

  /**
   * Only assigns fields; it is reached only from bind, after every lookup has succeeded.
   */
  private FaultDetailLayoutBinding(@NonNull NestedScrollView rootView, @NonNull PhotoView iv,
      @NonNull TextView tvCause, @NonNull TextView tvDate, @NonNull TextView tvImage,
      @NonNull TextView tvJustifyDate, @NonNull TextView tvSession, @NonNull TextView tvState,
      @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvCause = tvCause;
    this.tvDate = tvDate;
    this.tvImage = tvImage;
    this.tvJustifyDate = tvJustifyDate;
    this.tvSession = tvSession;
    this.tvState = tvState;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaultDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaultDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the scroll view itself rather than the parent.
    View root = inflater.inflate(R.layout.fault_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaultDetailLayoutBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so a break always leaves the ID of the view that failed.
    int id;
    missingId: {
      // For instance, if tv_session were missing, iv through tv_justify_date would be found first,
      // the break would leave id at R.id.tv_session, and the message would name that view.
      id = R.id.iv;
      PhotoView iv = (PhotoView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_cause;
      TextView tvCause = (TextView) rootView.findViewById(id);
      if (tvCause == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_image;
      TextView tvImage = (TextView) rootView.findViewById(id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tv_justify_date;
      TextView tvJustifyDate = (TextView) rootView.findViewById(id);
      if (tvJustifyDate == null) {
        break missingId;
      }

      id = R.id.tv_session;
      TextView tvSession = (TextView) rootView.findViewById(id);
      if (tvSession == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = (TextView) rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      // The NestedScrollView cast comes last, so a root of another class passes every lookup and
      // then fails here with a ClassCastException.
      return new FaultDetailLayoutBinding((NestedScrollView) rootView, iv, tvCause, tvDate,
          tvImage, tvJustifyDate, tvSession, tvState, tvSubject);
    }
    // getResourceName gives the package-qualified name, such as
    // es.zentetec.edu.abalarmobil:id/tv_state, instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
