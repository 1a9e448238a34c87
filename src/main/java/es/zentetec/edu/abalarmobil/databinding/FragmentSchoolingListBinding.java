/*
 * Holds typed references to the views of the fragment_schooling_list layout under its
 * RelativeLayout root: a RecyclerView plus two nested layouts, each wrapped in its own binding.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up each required
 * view by ID and builds the immutable holder, or throws if any view is absent.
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

import es.zentetec.edu.abalarmobil.R;

public final class FragmentSchoolingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoResultsLayoutBinding noResults;

  @NonNull
  public final RecyclerView rvSchooling;

  @NonNull
  public final ItemSkeletonSchoolingBinding shimmerLoading;

  private FragmentSchoolingListBinding(@NonNull RelativeLayout rootView,
      @NonNull NoResultsLayoutBinding noResults, @NonNull RecyclerView rvSchooling,
      @NonNull ItemSkeletonSchoolingBinding shimmerLoading) {
    this.rootView = rootView;
    this.noResults = noResults;
    this.rvSchooling = rvSchooling;
    this.shimmerLoading = shimmerLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout's own root, which
    // bind needs, while a non-null parent still supplies layout params; attaching is done by hand,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schooling_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolingListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found, so
    // the exception names the first missing view in lookup order.
    missingId: {
      id = R.id.no_results;
      View noResults = rootView.findViewById(id);
      if (noResults == null) {
        break missingId;
      }
      // The nested no-results view is not kept as a plain View; it is wrapped by
      // NoResultsLayoutBinding.bind so its own children are reachable through noResults.
      NoResultsLayoutBinding binding_noResults = NoResultsLayoutBinding.bind(noResults);

      id = R.id.rv_schooling;
      RecyclerView rvSchooling = rootView.findViewById(id);
      if (rvSchooling == null) {
        break missingId;
      }

      id = R.id.shimmer_loading;
      View shimmerLoading = rootView.findViewById(id);
      if (shimmerLoading == null) {
        break missingId;
      }
      ItemSkeletonSchoolingBinding binding_shimmerLoading = ItemSkeletonSchoolingBinding.bind(shimmerLoading);

      return new FragmentSchoolingListBinding((RelativeLayout) rootView, binding_noResults,
          rvSchooling, binding_shimmerLoading);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry, so
    // a missing list yields a message ending in id/rv_schooling.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
