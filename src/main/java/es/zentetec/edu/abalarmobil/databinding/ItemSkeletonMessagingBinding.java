/*
 * Binds a layout made of a single ShimmerFrameLayout root. The root is held as rootView and
 * exposed again as itemSkeletonMessaging. Both inflate overloads delegate to bind, which rejects
 * null and casts the root.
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

public final class ItemSkeletonMessagingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout itemSkeletonMessaging;

  private ItemSkeletonMessagingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout itemSkeletonMessaging) {
    this.rootView = rootView;
    this.itemSkeletonMessaging = itemSkeletonMessaging;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag give a detached view with no parent layout params. The caller
    // adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skeleton_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonMessagingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException here if the inflated root is any other view type.
    ShimmerFrameLayout itemSkeletonMessaging = (ShimmerFrameLayout) rootView;

    return new ItemSkeletonMessagingBinding((ShimmerFrameLayout) rootView, itemSkeletonMessaging);
  }
}
