/*
 * Holds a typed reference to the single ImageView pv in the image_layout layout, under a
 * LinearLayout root. inflate creates the view tree and passes it to bind, which finds pv by ID and
 * builds the holder, or throws a NullPointerException naming the ID when it is absent.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class ImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pv;

  private ImageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView pv) {
    this.rootView = rootView;
    this.pv = pv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the LinearLayout root that bind needs; a true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pv;
      // The typed assignment throws a ClassCastException if the view with this ID is not an
      // ImageView.
      ImageView pv = rootView.findViewById(id);
      if (pv == null) {
        break missingId;
      }

      // rootView must be this layout's LinearLayout root, or the cast fails after pv was found.
      return new ImageLayoutBinding((LinearLayout) rootView, pv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
