/*
 * Gives typed access to the chat_admission_layout views: a ScrollView root holding two
 * LinearLayouts, fragment_admission_btn_accept and fragment_admission_btn_cancel. The inflate
 * overloads parse the layout and pass its root to bind. bind finds both layouts by ID and builds
 * the instance, or throws naming the first ID it could not find.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class ChatAdmissionLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout fragmentAdmissionBtnAccept;

  @NonNull
  public final LinearLayout fragmentAdmissionBtnCancel;

  private ChatAdmissionLayoutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout fragmentAdmissionBtnAccept,
      @NonNull LinearLayout fragmentAdmissionBtnCancel) {
    this.rootView = rootView;
    this.fragmentAdmissionBtnAccept = fragmentAdmissionBtnAccept;
    this.fragmentAdmissionBtnCancel = fragmentAdmissionBtnCancel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAdmissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adding the root by hand after an unattached inflate keeps the value returned by
   * inflater.inflate equal to the ScrollView. With attachToRoot true it would be the parent, which
   * bind would then cast and search.
   */
  @NonNull
  public static ChatAdmissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_admission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAdmissionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path, with id left at the
    // ID that failed.
    missingId: {
      id = R.id.fragment_admission_btn_accept;
      LinearLayout fragmentAdmissionBtnAccept = (LinearLayout) rootView.findViewById(id);
      if (fragmentAdmissionBtnAccept == null) {
        break missingId;
      }

      id = R.id.fragment_admission_btn_cancel;
      LinearLayout fragmentAdmissionBtnCancel = (LinearLayout) rootView.findViewById(id);
      if (fragmentAdmissionBtnCancel == null) {
        break missingId;
      }

      // findViewById on the root searches the root and its descendants. The root itself must be a
      // ScrollView, or the cast throws ClassCastException.
      return new ChatAdmissionLayoutBinding((ScrollView) rootView, fragmentAdmissionBtnAccept,
          fragmentAdmissionBtnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
