/*
 * Wraps the item_skeleton_behaviour layout, whose root is itself a ShimmerFrameLayout. inflate
 * creates the view and passes it to bind. bind does no ID lookups: it treats the root as the
 * skeleton view, so both fields hold the same object.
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

public final class ItemSkeletonBehaviourBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * This field and the value from getRoot are the same instance, so calls made through either one
   * act on the same shimmer view.
   */
  @NonNull
  public final ShimmerFrameLayout behaviourLoadingSkeleton;

  private ItemSkeletonBehaviourBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout behaviourLoadingSkeleton) {
    this.rootView = rootView;
    this.behaviourLoadingSkeleton = behaviourLoadingSkeleton;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonBehaviourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonBehaviourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the ShimmerFrameLayout itself, and bind casts that value; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_skeleton_behaviour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonBehaviourBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with the message
    // rootView, before the casts below run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made; any view passed in must itself be a ShimmerFrameLayout, or this
    // cast throws a ClassCastException.
    ShimmerFrameLayout behaviourLoadingSkeleton = (ShimmerFrameLayout) rootView;

    return new ItemSkeletonBehaviourBinding((ShimmerFrameLayout) rootView,
        behaviourLoadingSkeleton);
  }
}
