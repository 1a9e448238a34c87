/*
 * Binds the stops_layout resource, whose RelativeLayout root must contain a RecyclerView with ID
 * fragment_stops_rv. inflate creates the tree and bind checks for that one view before returning a
 * binding.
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

public final class StopsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentStopsRv;

  private StopsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentStopsRv) {
    this.rootView = rootView;
    this.fragmentStopsRv = fragmentStopsRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout root; attaching is done below when requested,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.stops_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure always reports fragment_stops_rv.
    missingId: {
      id = R.id.fragment_stops_rv;
      RecyclerView fragmentStopsRv = rootView.findViewById(id);
      if (fragmentStopsRv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout.
      return new StopsLayoutBinding((RelativeLayout) rootView, fragmentStopsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
