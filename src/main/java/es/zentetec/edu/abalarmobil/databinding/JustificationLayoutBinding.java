/*
 * Binds a layout whose root is a ScrollView and resolves eight descendants by id: a LinearLayout,
 * an EditText, three ImageViews, a RelativeLayout and two TextViews. Each inflate overload builds
 * the view and hands it to bind. bind looks the children up in a fixed order and returns a binding
 * only when every one is found. Otherwise it throws, naming the first missing id.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

/**
 * The constructor is private, so instances come only from bind, and each child field is non-null
 * for the binding's lifetime.
 */
public final class JustificationLayoutBinding implements ViewBinding {
  /**
   * Kept private; getRoot() returns it, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout fragmentJustificationEl;

  @NonNull
  public final EditText fragmentJustificationEt;

  @NonNull
  public final ImageView fragmentJustificationIvAttach;

  @NonNull
  public final ImageView fragmentJustificationIvDelete;

  @NonNull
  public final ImageView fragmentJustificationIvJustification;

  @NonNull
  public final RelativeLayout fragmentJustificationRlImage;

  @NonNull
  public final TextView fragmentJustificationTvCounter;

  @NonNull
  public final TextView fragmentJustificationTvNumber;

  /**
   * Only bind calls this, and only after all eight lookups have succeeded.
   */
  private JustificationLayoutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout fragmentJustificationEl, @NonNull EditText fragmentJustificationEt,
      @NonNull ImageView fragmentJustificationIvAttach,
      @NonNull ImageView fragmentJustificationIvDelete,
      @NonNull ImageView fragmentJustificationIvJustification,
      @NonNull RelativeLayout fragmentJustificationRlImage,
      @NonNull TextView fragmentJustificationTvCounter,
      @NonNull TextView fragmentJustificationTvNumber) {
    this.rootView = rootView;
    this.fragmentJustificationEl = fragmentJustificationEl;
    this.fragmentJustificationEt = fragmentJustificationEt;
    this.fragmentJustificationIvAttach = fragmentJustificationIvAttach;
    this.fragmentJustificationIvDelete = fragmentJustificationIvDelete;
    this.fragmentJustificationIvJustification = fragmentJustificationIvJustification;
    this.fragmentJustificationRlImage = fragmentJustificationRlImage;
    this.fragmentJustificationTvCounter = fragmentJustificationTvCounter;
    this.fragmentJustificationTvNumber = fragmentJustificationTvNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static JustificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view: no parent layout params are applied, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JustificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.justification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JustificationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break jumps past the return to the resource-name lookup, with id holding the id that
    // failed. Completing every lookup returns before that point is reached.
    missingId: {
      id = R.id.fragment_justification_el;
      // Lookups search the root's subtree in this order. For example, if both the EditText and the
      // counter TextView are absent, only fragment_justification_et is reported, because it is
      // checked first.
      LinearLayout fragmentJustificationEl = rootView.findViewById(id);
      if (fragmentJustificationEl == null) {
        break missingId;
      }

      id = R.id.fragment_justification_et;
      EditText fragmentJustificationEt = rootView.findViewById(id);
      if (fragmentJustificationEt == null) {
        break missingId;
      }

      id = R.id.fragment_justification_iv_attach;
      ImageView fragmentJustificationIvAttach = rootView.findViewById(id);
      if (fragmentJustificationIvAttach == null) {
        break missingId;
      }

      id = R.id.fragment_justification_iv_delete;
      ImageView fragmentJustificationIvDelete = rootView.findViewById(id);
      if (fragmentJustificationIvDelete == null) {
        break missingId;
      }

      id = R.id.fragment_justification_iv_justification;
      ImageView fragmentJustificationIvJustification = rootView.findViewById(id);
      if (fragmentJustificationIvJustification == null) {
        break missingId;
      }

      id = R.id.fragment_justification_rl_image;
      RelativeLayout fragmentJustificationRlImage = rootView.findViewById(id);
      if (fragmentJustificationRlImage == null) {
        break missingId;
      }

      id = R.id.fragment_justification_tv_counter;
      TextView fragmentJustificationTvCounter = rootView.findViewById(id);
      if (fragmentJustificationTvCounter == null) {
        break missingId;
      }

      id = R.id.fragment_justification_tv_number;
      TextView fragmentJustificationTvNumber = rootView.findViewById(id);
      if (fragmentJustificationTvNumber == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, so a root of another type passes every lookup and
      // then throws ClassCastException.
      return new JustificationLayoutBinding((ScrollView) rootView, fragmentJustificationEl,
          fragmentJustificationEt, fragmentJustificationIvAttach, fragmentJustificationIvDelete,
          fragmentJustificationIvJustification, fragmentJustificationRlImage,
          fragmentJustificationTvCounter, fragmentJustificationTvNumber);
    }
    // The resource name makes the failure message readable instead of showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
