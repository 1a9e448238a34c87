/*
 * Wraps the sent-link layout so callers reach its image view and three text views through typed
 * fields instead of repeated lookups. Both inflate overloads lead into bind, which looks up each
 * child by ID once and either returns a binding with every view set or throws, so a returned
 * instance never holds a null view.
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

public final class LinkBrowserSentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it so callers can add it to a container or use it
   * as content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView linkLayoutIvSent;

  @NonNull
  public final TextView linkLayoutTvLinkSent;

  @NonNull
  public final TextView linkLayoutTvSubtitleSent;

  @NonNull
  public final TextView linkLayoutTvTitleSent;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private LinkBrowserSentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView linkLayoutIvSent, @NonNull TextView linkLayoutTvLinkSent,
      @NonNull TextView linkLayoutTvSubtitleSent, @NonNull TextView linkLayoutTvTitleSent) {
    this.rootView = rootView;
    this.linkLayoutIvSent = linkLayoutIvSent;
    this.linkLayoutTvLinkSent = linkLayoutTvLinkSent;
    this.linkLayoutTvSubtitleSent = linkLayoutTvSubtitleSent;
    this.linkLayoutTvTitleSent = linkLayoutTvTitleSent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkBrowserSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkBrowserSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view; attaching is done separately below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.link_browser_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkBrowserSentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so the first null result breaks out with
    // id naming the view that failed, and the remaining lookups are skipped.
    missingId: {
      id = R.id.link_layout_iv_sent;
      ImageView linkLayoutIvSent = rootView.findViewById(id);
      if (linkLayoutIvSent == null) {
        break missingId;
      }

      id = R.id.link_layout_tv_link_sent;
      TextView linkLayoutTvLinkSent = rootView.findViewById(id);
      if (linkLayoutTvLinkSent == null) {
        break missingId;
      }

      id = R.id.link_layout_tv_subtitle_sent;
      TextView linkLayoutTvSubtitleSent = rootView.findViewById(id);
      if (linkLayoutTvSubtitleSent == null) {
        break missingId;
      }

      id = R.id.link_layout_tv_title_sent;
      TextView linkLayoutTvTitleSent = rootView.findViewById(id);
      if (linkLayoutTvTitleSent == null) {
        break missingId;
      }

      return new LinkBrowserSentBinding((LinearLayout) rootView, linkLayoutIvSent,
          linkLayoutTvLinkSent, linkLayoutTvSubtitleSent, linkLayoutTvTitleSent);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
