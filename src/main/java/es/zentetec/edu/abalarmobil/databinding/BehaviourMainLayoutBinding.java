/*
 * Binds the views of the behaviour_main_layout resource: a RelativeLayout root holding a
 * RecyclerView and a RelativeLayout footer. The inflate overloads always end in bind, which
 * requires both children. Only when both are found does it return an instance whose fields point
 * at them; otherwise it throws with the missing child's resource name.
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

public final class BehaviourMainLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The list view itself; this binding gives no adapter or layout manager, so callers must
   * configure it.
   */
  @NonNull
  public final RecyclerView behaviourFragmentRv;

  @NonNull
  public final RelativeLayout fragmentAbPbFooter;

  private BehaviourMainLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView behaviourFragmentRv, @NonNull RelativeLayout fragmentAbPbFooter) {
    this.rootView = rootView;
    this.behaviourFragmentRv = behaviourFragmentRv;
    this.fragmentAbPbFooter = fragmentAbPbFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BehaviourMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BehaviourMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params. Attaching is done afterwards by addView, so bind
    // always sees the inflated root.
    View root = inflater.inflate(R.layout.behaviour_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BehaviourMainLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The list is checked before the footer. When both are absent, only behaviour_fragment_rv is
    // named in the error.
    missingId: {
      id = R.id.behaviour_fragment_rv;
      RecyclerView behaviourFragmentRv = rootView.findViewById(id);
      if (behaviourFragmentRv == null) {
        break missingId;
      }

      id = R.id.fragment_ab_pb_footer;
      RelativeLayout fragmentAbPbFooter = rootView.findViewById(id);
      if (fragmentAbPbFooter == null) {
        break missingId;
      }

      return new BehaviourMainLayoutBinding((RelativeLayout) rootView, behaviourFragmentRv,
          fragmentAbPbFooter);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
