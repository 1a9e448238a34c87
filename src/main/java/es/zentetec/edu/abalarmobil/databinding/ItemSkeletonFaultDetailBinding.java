/*
 * Binds a layout whose root is a ShimmerFrameLayout holding one ImageView and six TextViews, found
 * by id when bound. The root is stored both as rootView and as faultDetailLoadingSkeleton. The
 * inflate overloads create the view and pass it to bind. bind either returns a binding with every
 * reference filled or throws, naming the first id it could not find.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import es.zentetec.edu.abalarmobil.R;

public final class ItemSkeletonFaultDetailBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout faultDetailLoadingSkeleton;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvCause;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvJustifyDate;

  @NonNull
  public final TextView tvSession;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSubject;

  private ItemSkeletonFaultDetailBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout faultDetailLoadingSkeleton, @NonNull ImageView iv,
      @NonNull TextView tvCause, @NonNull TextView tvDate, @NonNull TextView tvJustifyDate,
      @NonNull TextView tvSession, @NonNull TextView tvState, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.faultDetailLoadingSkeleton = faultDetailLoadingSkeleton;
    this.iv = iv;
    this.tvCause = tvCause;
    this.tvDate = tvDate;
    this.tvJustifyDate = tvJustifyDate;
    this.tvSession = tvSession;
    this.tvState = tvState;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonFaultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view: no parent layout params are applied, and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonFaultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens through addView below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_skeleton_fault_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonFaultDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break out of this block skips the return, so control reaches the throw below with id still
    // set to the lookup that failed.
    missingId: {
      ShimmerFrameLayout faultDetailLoadingSkeleton = (ShimmerFrameLayout) rootView;

      id = R.id.iv;
      // Lookups search the root and its descendants in a fixed order, and that order decides which
      // id is reported when several are absent. For example, if tv_cause and tv_date are both
      // missing, only tv_cause is named.
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_cause;
      TextView tvCause = rootView.findViewById(id);
      if (tvCause == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_justify_date;
      TextView tvJustifyDate = rootView.findViewById(id);
      if (tvJustifyDate == null) {
        break missingId;
      }

      id = R.id.tv_session;
      TextView tvSession = rootView.findViewById(id);
      if (tvSession == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      return new ItemSkeletonFaultDetailBinding((ShimmerFrameLayout) rootView,
          faultDetailLoadingSkeleton, iv, tvCause, tvDate, tvJustifyDate, tvSession, tvState,
          tvSubject);
    }
    // Turns the numeric id into its resource name, so the message names the view in readable form
    // instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
