/*
 * Wraps the serverstatus_custom_toast layout in typed fields. inflate creates the tree and passes
 * its root to bind, which finds two image views and two text views by ID and keeps the
 * RelativeLayout root. The root is stored twice, as getRoot's value and as customToastRl, so both
 * refer to the same view. bind throws an exception naming the first ID it cannot find.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class ServerstatusCustomToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customToastIv;

  @NonNull
  public final ImageView customToastIvClose;

  @NonNull
  public final RelativeLayout customToastRl;

  @NonNull
  public final TextView customToastTvDescription;

  @NonNull
  public final TextView customToastTvTitle;

  private ServerstatusCustomToastBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customToastIv, @NonNull ImageView customToastIvClose,
      @NonNull RelativeLayout customToastRl, @NonNull TextView customToastTvDescription,
      @NonNull TextView customToastTvTitle) {
    this.rootView = rootView;
    this.customToastIv = customToastIv;
    this.customToastIvClose = customToastIvClose;
    this.customToastRl = customToastRl;
    this.customToastTvDescription = customToastTvDescription;
    this.customToastTvTitle = customToastTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerstatusCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerstatusCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root itself. When attachToParent is true, the
    // root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.serverstatus_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerstatusCustomToastBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and reaches the throw below, with id still
    // holding the ID just searched for.
    missingId: {
      id = R.id.custom_toast_iv;
      ImageView customToastIv = rootView.findViewById(id);
      if (customToastIv == null) {
        break missingId;
      }

      id = R.id.custom_toast_iv_close;
      ImageView customToastIvClose = rootView.findViewById(id);
      if (customToastIvClose == null) {
        break missingId;
      }

      // This view is not searched by ID; the root itself is cast and reused. id is left unchanged,
      // and a root that is not a RelativeLayout fails with ClassCastException rather than the
      // missing-view exception.
      RelativeLayout customToastRl = (RelativeLayout) rootView;

      id = R.id.custom_toast_tv_description;
      TextView customToastTvDescription = rootView.findViewById(id);
      if (customToastTvDescription == null) {
        break missingId;
      }

      id = R.id.custom_toast_tv_title;
      TextView customToastTvTitle = rootView.findViewById(id);
      if (customToastTvTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as customToastRl.
      return new ServerstatusCustomToastBinding((RelativeLayout) rootView, customToastIv,
          customToastIvClose, customToastRl, customToastTvDescription, customToastTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
