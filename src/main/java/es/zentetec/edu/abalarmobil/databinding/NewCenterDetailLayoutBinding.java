/*
 * Binds the new_center_detail_layout layout to a holder with one final, typed reference for each
 * of its 11 required child views. The inflate overloads inflate the layout, optionally add it to a
 * parent, and pass the root to bind. bind can also be called on a tree that was inflated
 * elsewhere. It looks up the ids in a fixed order and either builds the holder or throws, naming
 * the first missing id. getRoot returns the LinearLayout at the top of the tree.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

/**
 * Each instance refers to the views of one tree. With only final fields and a private constructor,
 * an instance cannot be repointed at another tree.
 */
public final class NewCenterDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentNewCenterIvMail;

  @NonNull
  public final ImageView fragmentNewCenterIvPhone;

  @NonNull
  public final ImageView fragmentNewCenterIvWeb;

  /**
   * These three LinearLayout fields are children found by id. They share rootView's type but are
   * separate references, unless the root itself carries one of these ids.
   */
  @NonNull
  public final LinearLayout fragmentNewCenterLlMail;

  @NonNull
  public final LinearLayout fragmentNewCenterLlPhone;

  @NonNull
  public final LinearLayout fragmentNewCenterLlWeb;

  @NonNull
  public final TextView fragmentNewCenterTvAddress;

  @NonNull
  public final TextView fragmentNewCenterTvFax;

  @NonNull
  public final TextView fragmentNewCenterTvName;

  @NonNull
  public final TextView fragmentNewCenterTvType;

  @NonNull
  public final TextView fragmentNewCenterTvWeb;

  /**
   * Reached only from bind, with every argument already checked for null. Several parameters share
   * a type, so their order must match the call in bind; otherwise views would land in the wrong
   * fields with no compile error.
   */
  private NewCenterDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentNewCenterIvMail, @NonNull ImageView fragmentNewCenterIvPhone,
      @NonNull ImageView fragmentNewCenterIvWeb, @NonNull LinearLayout fragmentNewCenterLlMail,
      @NonNull LinearLayout fragmentNewCenterLlPhone, @NonNull LinearLayout fragmentNewCenterLlWeb,
      @NonNull TextView fragmentNewCenterTvAddress, @NonNull TextView fragmentNewCenterTvFax,
      @NonNull TextView fragmentNewCenterTvName, @NonNull TextView fragmentNewCenterTvType,
      @NonNull TextView fragmentNewCenterTvWeb) {
    this.rootView = rootView;
    this.fragmentNewCenterIvMail = fragmentNewCenterIvMail;
    this.fragmentNewCenterIvPhone = fragmentNewCenterIvPhone;
    this.fragmentNewCenterIvWeb = fragmentNewCenterIvWeb;
    this.fragmentNewCenterLlMail = fragmentNewCenterLlMail;
    this.fragmentNewCenterLlPhone = fragmentNewCenterLlPhone;
    this.fragmentNewCenterLlWeb = fragmentNewCenterLlWeb;
    this.fragmentNewCenterTvAddress = fragmentNewCenterTvAddress;
    this.fragmentNewCenterTvFax = fragmentNewCenterTvFax;
    this.fragmentNewCenterTvName = fragmentNewCenterTvName;
    this.fragmentNewCenterTvType = fragmentNewCenterTvType;
    this.fragmentNewCenterTvWeb = fragmentNewCenterTvWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment. The root then gets no layout parameters from
   * its XML, and the caller must supply them when placing the view.
   */
  @NonNull
  public static NewCenterDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCenterDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout parameters for the root from it.
    // Attachment is always deferred, so root is the layout's own top view.
    View root = inflater.inflate(R.layout.new_center_detail_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it. The view is
    // added before bind runs, so a failed lookup happens after the root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCenterDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if
    // fragment_new_center_tv_fax is missing, the seven lookups before it succeed, the break leaves
    // id set to its id, and the code after the block reports that name.
    missingId: {
      id = R.id.fragment_new_center_iv_mail;
      ImageView fragmentNewCenterIvMail = rootView.findViewById(id);
      if (fragmentNewCenterIvMail == null) {
        break missingId;
      }

      id = R.id.fragment_new_center_iv_phone;
      ImageView fragmentNewCenterIvPhone = rootView.findViewById(id);
      if (fragmentNewCenterIvPhone == null) {
        break missingId;
      }

      id = R.id.fragment_new_center_iv_web;
      ImageView fragmentNewCenterIvWeb = rootView.findViewById(id);
      if (fragmentNewCenterIvWeb == null) {
        break missingId;
      }

      id = R.id.fragment_new_center_ll_mail;
      LinearLayout fragmentNewCenterLlMail = rootView.findViewById(id);
      if (fragmentNewCenterLlMail == null) {
        break missingId;
      }

      id = R.id.fragment_new_center_ll_phone;
      LinearLayout fragmentNewCenterLlPhone = rootView.findViewById(id);
      if (fragmentNewCenterLlPhone == null) {
        break missingId;
      }

      id = R.id.fragment_new_center_ll_web;
      LinearLayout fragmentNewCenterLlWeb = rootView.findViewById(id);
      if (fragmentNewCenterLlWeb == null) {
        break missingId;
      }

      id = R.id.fragment_new_center_tv_address;
      TextView fragmentNewCenterTvAddress = rootView.findViewById(id);
      if (fragmentNewCenterTvAddress == null) {
        break missingId;
      }

      id = R.id.fragment_new_center_tv_fax;
      TextView fragmentNewCenterTvFax = rootView.findViewById(id);
      if (fragmentNewCenterTvFax == null) {
        break missingId;
      }

      id = R.id.fragment_new_center_tv_name;
      TextView fragmentNewCenterTvName = rootView.findViewById(id);
      if (fragmentNewCenterTvName == null) {
        break missingId;
      }

      id = R.id.fragment_new_center_tv_type;
      TextView fragmentNewCenterTvType = rootView.findViewById(id);
      if (fragmentNewCenterTvType == null) {
        break missingId;
      }

      id = R.id.fragment_new_center_tv_web;
      TextView fragmentNewCenterTvWeb = rootView.findViewById(id);
      if (fragmentNewCenterTvWeb == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new NewCenterDetailLayoutBinding((LinearLayout) rootView, fragmentNewCenterIvMail,
          fragmentNewCenterIvPhone, fragmentNewCenterIvWeb, fragmentNewCenterLlMail,
          fragmentNewCenterLlPhone, fragmentNewCenterLlWeb, fragmentNewCenterTvAddress,
          fragmentNewCenterTvFax, fragmentNewCenterTvName, fragmentNewCenterTvType,
          fragmentNewCenterTvWeb);
    }
    // Reached only through a break, so id holds the first id that was not found. getResourceName
    // turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A holder is either returned with every field filled or not returned at all, so callers never
    // see a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
