/*
 * Binds the schooling layout: a RecyclerView and a ViewPager found directly, plus two included
 * sub-layouts that are wrapped in their own binding types. bind resolves the four ids in order and
 * throws with the name of the first one that is missing. For each included view it calls that
 * type's bind on the found view before moving on. The root is cast to RelativeLayout only when the
 * holder is built.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentSchoolingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gradesRv;

  @NonNull
  public final ViewPager gradesVp;

  /**
   * Holds a binding object for the included view rather than the view itself.
   */
  @NonNull
  public final NoResultsLayoutBinding noResults;

  @NonNull
  public final ItemSkeletonGradeBinding shimmer;

  private FragmentSchoolingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView gradesRv, @NonNull ViewPager gradesVp,
      @NonNull NoResultsLayoutBinding noResults, @NonNull ItemSkeletonGradeBinding shimmer) {
    this.rootView = rootView;
    this.gradesRv = gradesRv;
    this.gradesVp = gradesVp;
    this.noResults = noResults;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so bind always receives the layout root, even when
    // attaching is requested.
    View root = inflater.inflate(R.layout.fragment_schooling, parent, false);
    // Attaching requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.grades_rv;
      RecyclerView gradesRv = rootView.findViewById(id);
      if (gradesRv == null) {
        break missingId;
      }

      id = R.id.grades_vp;
      ViewPager gradesVp = rootView.findViewById(id);
      if (gradesVp == null) {
        break missingId;
      }

      // The included layout is found by its id in this layout, like any other child.
      id = R.id.no_results;
      View noResults = rootView.findViewById(id);
      if (noResults == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so it runs before the shimmer lookup
      // below.
      NoResultsLayoutBinding binding_noResults = NoResultsLayoutBinding.bind(noResults);

      id = R.id.shimmer;
      // The same view is then passed to ItemSkeletonGradeBinding.bind, which turns it into the
      // shimmer field.
      View shimmer = rootView.findViewById(id);
      if (shimmer == null) {
        break missingId;
      }
      ItemSkeletonGradeBinding binding_shimmer = ItemSkeletonGradeBinding.bind(shimmer);

      // Reached only when all four ids were found; the root's type is checked only by this cast.
      return new FragmentSchoolingBinding((RelativeLayout) rootView, gradesRv, gradesVp,
          binding_noResults, binding_shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
