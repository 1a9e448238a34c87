/*
 * Binds warnings_list_layout and exposes its RelativeLayout root, a RelativeLayout footer and a
 * RecyclerView. inflate creates the hierarchy and hands it to bind, which finds the footer first
 * and the list second. bind either returns a binding that holds all three views or throws, naming
 * the first id it could not find. The binding holds no state beyond these three final references.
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

public final class WarningsListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentWarningsPbFooter;

  @NonNull
  public final RecyclerView fragmentWarningsRv;

  private WarningsListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentWarningsPbFooter, @NonNull RecyclerView fragmentWarningsRv) {
    this.rootView = rootView;
    this.fragmentWarningsPbFooter = fragmentWarningsPbFooter;
    this.fragmentWarningsRv = fragmentWarningsRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout attributes are not turned into layout params and
    // the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens separately so the
    // returned view is the inflated root. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.warnings_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningsListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The footer is checked before the list, so if both ids are missing the exception names
      // fragment_warnings_pb_footer.
      id = R.id.fragment_warnings_pb_footer;
      RelativeLayout fragmentWarningsPbFooter = rootView.findViewById(id);
      if (fragmentWarningsPbFooter == null) {
        break missingId;
      }

      id = R.id.fragment_warnings_rv;
      RecyclerView fragmentWarningsRv = rootView.findViewById(id);
      if (fragmentWarningsRv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException instead of
      // returning a binding.
      return new WarningsListLayoutBinding((RelativeLayout) rootView, fragmentWarningsPbFooter,
          fragmentWarningsRv);
    }
    // getResourceName turns the int id held at the break into a readable package:id/name string
    // for the message. For example, a missing list gives package:id/fragment_warnings_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
