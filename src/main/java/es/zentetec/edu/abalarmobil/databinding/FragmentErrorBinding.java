/*
 * Holds typed references to the views of the fragment_error layout, so callers can reach its
 * toolbar, two text views, two image views, image button and button without doing their own
 * lookups. A caller gets an instance from inflate, which builds the layout and hands its root to
 * bind, or by calling bind directly on a view that is already inflated. bind finds every child
 * view by resource id. If one is absent it throws a NullPointerException naming the first missing
 * id, so every instance it returns has all fields set. The root must be a RelativeLayout, and that
 * same object is also exposed as fragmentErrorMain.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionBarError;

  @NonNull
  public final RelativeLayout fragmentErrorMain;

  @NonNull
  public final ImageView imageErrorLayout;

  @NonNull
  public final ImageButton navigationButtonErrorLayout;

  @NonNull
  public final Button retryButtonErrorLayout;

  @NonNull
  public final TextView textViewErrorLayout;

  @NonNull
  public final TextView textViewTitleErrorLayout;

  @NonNull
  public final ImageView topbarErrorLayout;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null first.
   */
  private FragmentErrorBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar actionBarError,
      @NonNull RelativeLayout fragmentErrorMain, @NonNull ImageView imageErrorLayout,
      @NonNull ImageButton navigationButtonErrorLayout, @NonNull Button retryButtonErrorLayout,
      @NonNull TextView textViewErrorLayout, @NonNull TextView textViewTitleErrorLayout,
      @NonNull ImageView topbarErrorLayout) {
    this.rootView = rootView;
    this.actionBarError = actionBarError;
    this.fragmentErrorMain = fragmentErrorMain;
    this.imageErrorLayout = imageErrorLayout;
    this.navigationButtonErrorLayout = navigationButtonErrorLayout;
    this.retryButtonErrorLayout = retryButtonErrorLayout;
    this.textViewErrorLayout = textViewErrorLayout;
    this.textViewTitleErrorLayout = textViewTitleErrorLayout;
    this.topbarErrorLayout = topbarErrorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from any container and
    // stays detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built from it; attaching is
    // always left to the explicit addView below, whatever the flag says.
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, and the root is added after the parent's
      // existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.actionBar_error;
      Toolbar actionBarError = rootView.findViewById(id);
      if (actionBarError == null) {
        break missingId;
      }

      // The main RelativeLayout is the root itself, so no lookup is made for it; a root of any
      // other type fails here with a ClassCastException.
      RelativeLayout fragmentErrorMain = (RelativeLayout) rootView;

      id = R.id.image_error_layout;
      ImageView imageErrorLayout = rootView.findViewById(id);
      if (imageErrorLayout == null) {
        break missingId;
      }

      id = R.id.navigation_button_error_layout;
      ImageButton navigationButtonErrorLayout = rootView.findViewById(id);
      if (navigationButtonErrorLayout == null) {
        break missingId;
      }

      id = R.id.retry_button_error_layout;
      Button retryButtonErrorLayout = rootView.findViewById(id);
      if (retryButtonErrorLayout == null) {
        break missingId;
      }

      id = R.id.textView_error_layout;
      TextView textViewErrorLayout = rootView.findViewById(id);
      if (textViewErrorLayout == null) {
        break missingId;
      }

      id = R.id.textView_title_error_layout;
      TextView textViewTitleErrorLayout = rootView.findViewById(id);
      if (textViewTitleErrorLayout == null) {
        break missingId;
      }

      id = R.id.topbar_error_layout;
      ImageView topbarErrorLayout = rootView.findViewById(id);
      if (topbarErrorLayout == null) {
        break missingId;
      }

      return new FragmentErrorBinding((RelativeLayout) rootView, actionBarError, fragmentErrorMain,
          imageErrorLayout, navigationButtonErrorLayout, retryButtonErrorLayout,
          textViewErrorLayout, textViewTitleErrorLayout, topbarErrorLayout);
    }
    // Turns the numeric id into its full resource name, for example
    // es.zentetec.edu.abalarmobil:id/image_error_layout, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
