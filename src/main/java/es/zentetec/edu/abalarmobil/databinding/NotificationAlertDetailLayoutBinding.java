/*
 * Binds the notification_alert_detail_layout tree, a LinearLayout root with one image and five
 * text views, into an object holding a final reference to each. inflate creates the tree and hands
 * its root to bind, and bind can also wrap a tree inflated elsewhere. All six child references are
 * resolved and checked before the constructor runs, so callers can use any field without a null
 * check.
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
 * Use the {@link #inflate} method to create an instance of this generated
 * class.
 */
public final class NotificationAlertDetailLayoutBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the given view to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentNfdIv;

  @NonNull
  public final TextView fragmentNfdTvAuthor;

  @NonNull
  public final TextView fragmentNfdTvDate;

  @NonNull
  public final TextView fragmentNfdTvText;

  @NonNull
  public final TextView fragmentNfdTvTitle;

  @NonNull
  public final TextView fragmentNfdTvType;

  private NotificationAlertDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentNfdIv, @NonNull TextView fragmentNfdTvAuthor,
      @NonNull TextView fragmentNfdTvDate, @NonNull TextView fragmentNfdTvText,
      @NonNull TextView fragmentNfdTvTitle, @NonNull TextView fragmentNfdTvType) {
    this.rootView = rootView;
    this.fragmentNfdIv = fragmentNfdIv;
    this.fragmentNfdTvAuthor = fragmentNfdTvAuthor;
    this.fragmentNfdTvDate = fragmentNfdTvDate;
    this.fragmentNfdTvText = fragmentNfdTvText;
    this.fragmentNfdTvTitle = fragmentNfdTvTitle;
    this.fragmentNfdTvType = fragmentNfdTvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAlertDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. With no parent, the inflater has
    // nothing to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAlertDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.notification_alert_detail_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAlertDetailLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups run in alphabetical order of ID. findViewById searches the root and all its
    // descendants, so these views need not be direct children.
    missingId: {
      id = R.id.fragment_nfd_iv;
      ImageView fragmentNfdIv = rootView.findViewById(id);
      if (fragmentNfdIv == null) {
        break missingId;
      }

      id = R.id.fragment_nfd_tv_author;
      TextView fragmentNfdTvAuthor = rootView.findViewById(id);
      if (fragmentNfdTvAuthor == null) {
        break missingId;
      }

      id = R.id.fragment_nfd_tv_date;
      TextView fragmentNfdTvDate = rootView.findViewById(id);
      if (fragmentNfdTvDate == null) {
        break missingId;
      }

      id = R.id.fragment_nfd_tv_text;
      TextView fragmentNfdTvText = rootView.findViewById(id);
      if (fragmentNfdTvText == null) {
        break missingId;
      }

      id = R.id.fragment_nfd_tv_title;
      TextView fragmentNfdTvTitle = rootView.findViewById(id);
      if (fragmentNfdTvTitle == null) {
        break missingId;
      }

      id = R.id.fragment_nfd_tv_type;
      TextView fragmentNfdTvType = rootView.findViewById(id);
      if (fragmentNfdTvType == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new NotificationAlertDetailLayoutBinding((LinearLayout) rootView, fragmentNfdIv,
          fragmentNfdTvAuthor, fragmentNfdTvDate, fragmentNfdTvText, fragmentNfdTvTitle,
          fragmentNfdTvType);
    }
    // A missing author view, for example, yields a message ending in the full resource name of
    // fragment_nfd_tv_author.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
