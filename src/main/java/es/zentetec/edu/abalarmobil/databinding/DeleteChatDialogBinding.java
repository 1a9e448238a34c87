/*
 * Holds the four views of the delete_chat_dialog layout, two buttons plus two text views for a
 * title and an alert message, under a LinearLayout root. inflate builds the tree and defers to
 * bind, which finds each child by ID in turn and throws a NullPointerException naming the first
 * one absent, so a returned binding has every field set.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class DeleteChatDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButtonAlertChat;

  @NonNull
  public final Button cancelButtonAlertChat;

  @NonNull
  public final TextView textAlert;

  @NonNull
  public final TextView titleAlertChat;

  /**
   * Only copies references; bind has already checked each argument for null.
   */
  private DeleteChatDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptButtonAlertChat, @NonNull Button cancelButtonAlertChat,
      @NonNull TextView textAlert, @NonNull TextView titleAlertChat) {
    this.rootView = rootView;
    this.acceptButtonAlertChat = acceptButtonAlertChat;
    this.cancelButtonAlertChat = cancelButtonAlertChat;
    this.textAlert = textAlert;
    this.titleAlertChat = titleAlertChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent
    // while keeping the root as the returned view; the optional addView afterwards does the
    // attachment.
    View root = inflater.inflate(R.layout.delete_chat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteChatDialogBinding bind(@NonNull View rootView) {
    // Set before every lookup, so once a break leaves the block it still holds the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.accept_button_alert_chat;
      Button acceptButtonAlertChat = (Button) rootView.findViewById(id);
      if (acceptButtonAlertChat == null) {
        break missingId;
      }

      id = R.id.cancel_button_alert_chat;
      Button cancelButtonAlertChat = (Button) rootView.findViewById(id);
      if (cancelButtonAlertChat == null) {
        break missingId;
      }

      id = R.id.text_alert;
      TextView textAlert = (TextView) rootView.findViewById(id);
      if (textAlert == null) {
        break missingId;
      }

      id = R.id.title_alert_chat;
      TextView titleAlertChat = (TextView) rootView.findViewById(id);
      if (titleAlertChat == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout and the constructor call run only after all four
      // lookups succeed.
      return new DeleteChatDialogBinding((LinearLayout) rootView, acceptButtonAlertChat,
          cancelButtonAlertChat, textAlert, titleAlertChat);
    }
    // For example, if text_alert is absent, both buttons are found first, id is left at
    // R.id.text_alert, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
