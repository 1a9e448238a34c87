/*
 * Binds the tutoring_cancel_layout layout, a LinearLayout root with a single EditText, to a final
 * field. inflate builds the views, and bind checks the one id before calling the private
 * constructor. If that view is absent, bind throws a NullPointerException with its resource name.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class TutoringCancelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextTutoringCancel;

  private TutoringCancelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextTutoringCancel) {
    this.rootView = rootView;
    this.editTextTutoringCancel = editTextTutoringCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutoringCancelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutoringCancelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutoring_cancel_layout, parent, false);
    // Attaching after inflation keeps the returned root the layout's own LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutoringCancelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one lookup, a failure always reports editText_tutoring_cancel, the only id the block
    // can leave with.
    missingId: {
      id = R.id.editText_tutoring_cancel;
      EditText editTextTutoringCancel = rootView.findViewById(id);
      if (editTextTutoringCancel == null) {
        break missingId;
      }

      // The root cast to LinearLayout must succeed, since getRoot hands it out with that type.
      return new TutoringCancelLayoutBinding((LinearLayout) rootView, editTextTutoringCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
