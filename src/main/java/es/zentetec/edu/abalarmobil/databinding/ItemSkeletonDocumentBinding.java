/*
 * Wraps a layout whose root view is a ShimmerFrameLayout, and exposes that one root twice: as the
 * binding root and as documentsSkeleton. Both inflate overloads end in bind. A caller that already
 * holds the view can call bind directly.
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

public final class ItemSkeletonDocumentBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout documentsSkeleton;

  private ItemSkeletonDocumentBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout documentsSkeleton) {
    this.rootView = rootView;
    this.documentsSkeleton = documentsSkeleton;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, so inflate itself never attaches. A true
    // attachToParent then calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_skeleton_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonDocumentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ShimmerFrameLayout.
    ShimmerFrameLayout documentsSkeleton = (ShimmerFrameLayout) rootView;

    return new ItemSkeletonDocumentBinding((ShimmerFrameLayout) rootView, documentsSkeleton);
  }
}
