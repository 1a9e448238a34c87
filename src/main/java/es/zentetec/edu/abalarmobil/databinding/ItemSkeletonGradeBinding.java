/*
 * Wraps a layout whose root is a ShimmerFrameLayout and has no child lookups; that root serves as
 * both getRoot() and itemSkeletonGrade. Both inflate overloads end in bind, which checks for null
 * and then casts.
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

public final class ItemSkeletonGradeBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout itemSkeletonGrade;

  private ItemSkeletonGradeBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout itemSkeletonGrade) {
    this.rootView = rootView;
    this.itemSkeletonGrade = itemSkeletonGrade;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while the false flag holds off attaching. A true
    // attachToParent then calls addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_skeleton_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonGradeBinding bind(@NonNull View rootView) {
    // This check is explicit because the cast below would let null through without failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout itemSkeletonGrade = (ShimmerFrameLayout) rootView;

    return new ItemSkeletonGradeBinding((ShimmerFrameLayout) rootView, itemSkeletonGrade);
  }
}
