/*
 * Wraps one inflated tutoring_parent_row layout and hands callers typed references to its
 * RelativeLayout root, an inner RelativeLayout and a TextView. Both inflate overloads end in bind,
 * which looks up each child by id once, so callers read the public fields instead of repeating
 * findViewById. Objects can only be built through bind, so every field is non-null.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class TutoringParentRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutTutoringParentRow;

  @NonNull
  public final TextView textTutoringParentRow;

  private TutoringParentRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutTutoringParentRow, @NonNull TextView textTutoringParentRow) {
    this.rootView = rootView;
    this.layoutTutoringParentRow = layoutTutoringParentRow;
    this.textTutoringParentRow = textTutoringParentRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutoringParentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout attributes are not turned into layout params and
    // the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutoringParentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout params for the root. Attaching is
    // done separately, so the value returned here is the layout's own root and not the parent.
    // Passing true for attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.tutoring_parent_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutoringParentRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the view that was
      // not found.
      id = R.id.layout_tutoring_parent_row;
      RelativeLayout layoutTutoringParentRow = rootView.findViewById(id);
      if (layoutTutoringParentRow == null) {
        break missingId;
      }

      id = R.id.text_tutoring_parent_row;
      TextView textTutoringParentRow = rootView.findViewById(id);
      if (textTutoringParentRow == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new TutoringParentRowBinding((RelativeLayout) rootView, layoutTutoringParentRow,
          textTutoringParentRow);
    }
    // For example, if only text_tutoring_parent_row is absent, the first check passes and the
    // second breaks with id holding that id. The message then ends with its
    // package:id/text_tutoring_parent_row name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
