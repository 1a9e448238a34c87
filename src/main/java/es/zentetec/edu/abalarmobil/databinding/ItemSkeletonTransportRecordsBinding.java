/*
 * Binds a layout whose single bound view is its ShimmerFrameLayout root, which serves as rootView
 * and again as transportRecordsLoadingSkeleton. The inflate overloads inflate the view and
 * delegate to bind. bind checks for null and casts, without looking up any child ids.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import es.zentetec.edu.abalarmobil.R;

public final class ItemSkeletonTransportRecordsBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout transportRecordsLoadingSkeleton;

  private ItemSkeletonTransportRecordsBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout transportRecordsLoadingSkeleton) {
    this.rootView = rootView;
    this.transportRecordsLoadingSkeleton = transportRecordsLoadingSkeleton;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonTransportRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonTransportRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent only supplies layout params. The later addView
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_skeleton_transport_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonTransportRecordsBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the cast below would not fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout transportRecordsLoadingSkeleton = (ShimmerFrameLayout) rootView;

    // Throws ClassCastException if the layout root is not a ShimmerFrameLayout.
    return new ItemSkeletonTransportRecordsBinding((ShimmerFrameLayout) rootView, transportRecordsLoadingSkeleton);
  }
}
