/*
 * Binds the transport_layout layout, a RelativeLayout root holding a RecyclerView and a
 * LinearLayout, to final fields. Either inflate overload ends in bind, which finds both children
 * by id. It builds the binding only when both exist and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class TransportLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentTansportRvDays;

  @NonNull
  public final LinearLayout fragmentTransportLlInfo;

  private TransportLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentTansportRvDays,
      @NonNull LinearLayout fragmentTransportLlInfo) {
    this.rootView = rootView;
    this.fragmentTansportRvDays = fragmentTansportRvDays;
    this.fragmentTransportLlInfo = fragmentTransportLlInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below when attachToParent is
    // true, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.transport_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If fragment_tansport_rv_days is missing, the message names it and the info layout is not
    // looked up; if only the info layout is missing, that id is named instead.
    missingId: {
      id = R.id.fragment_tansport_rv_days;
      RecyclerView fragmentTansportRvDays = rootView.findViewById(id);
      if (fragmentTansportRvDays == null) {
        break missingId;
      }

      id = R.id.fragment_transport_ll_info;
      LinearLayout fragmentTransportLlInfo = rootView.findViewById(id);
      if (fragmentTransportLlInfo == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this one casts to RelativeLayout, so the layout's
      // root must be that type.
      return new TransportLayoutBinding((RelativeLayout) rootView, fragmentTansportRvDays,
          fragmentTransportLlInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
