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
 * Clase accesible a las referencias a las vistas sin necesidad de hacer explícitamente un findViewById.
 * Creada para R.layout.link_browser_received
 */
public final class LinkBrowserReceivedBinding implements ViewBinding {

  /** Guarda la referencia de la vista del layout para la que se ha creado la clase */
  @NonNull
  private final LinearLayout rootView;

  /** Acceso a la ImageView R.id.link_layout_iv_received */
  @NonNull
  public final ImageView linkLayoutIvReceived;

  /** Acceso a la TextView R.id.link_layout_tv_link_received */
  @NonNull
  public final TextView linkLayoutTvLinkReceived;

  /** Acceso a la TextView R.id.link_layout_tv_subtitle_received */
  @NonNull
  public final TextView linkLayoutTvSubtitleReceived;

  /** Acceso a la TextView R.id.link_layout_tv_title_received */
  @NonNull
  public final TextView linkLayoutTvTitleReceived;

  /**
   * Private so instances come only from bind, which has already rejected any null view.
   */
  private LinkBrowserReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView linkLayoutIvReceived, @NonNull TextView linkLayoutTvLinkReceived,
      @NonNull TextView linkLayoutTvSubtitleReceived, @NonNull TextView linkLayoutTvTitleReceived) {
    this.rootView = rootView;
    this.linkLayoutIvReceived = linkLayoutIvReceived;
    this.linkLayoutTvLinkReceived = linkLayoutTvLinkReceived;
    this.linkLayoutTvSubtitleReceived = linkLayoutTvSubtitleReceived;
    this.linkLayoutTvTitleReceived = linkLayoutTvTitleReceived;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Metodo de infla el layout asociado */
  @NonNull
  public static LinkBrowserReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  /** Metodo de infla el layout asociado a partir de un viewGroup */
  @NonNull
  public static LinkBrowserReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the inflated root rather than parent, while parent still
    // supplies the root's LayoutParams. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.link_browser_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Metodo que enlaza con el layout con el cual se generó la clase */
  @NonNull
  public static LinkBrowserReceivedBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the first missing view in the
    // exception.
    int id;
    missingId: {
      id = R.id.link_layout_iv_received;
      ImageView linkLayoutIvReceived = rootView.findViewById(id);
      if (linkLayoutIvReceived == null) {
        break missingId;
      }

      id = R.id.link_layout_tv_link_received;
      TextView linkLayoutTvLinkReceived = rootView.findViewById(id);
      if (linkLayoutTvLinkReceived == null) {
        break missingId;
      }

      id = R.id.link_layout_tv_subtitle_received;
      TextView linkLayoutTvSubtitleReceived = rootView.findViewById(id);
      if (linkLayoutTvSubtitleReceived == null) {
        break missingId;
      }

      id = R.id.link_layout_tv_title_received;
      TextView linkLayoutTvTitleReceived = rootView.findViewById(id);
      if (linkLayoutTvTitleReceived == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout, even when all four children exist.
      return new LinkBrowserReceivedBinding((LinearLayout) rootView, linkLayoutIvReceived,
          linkLayoutTvLinkReceived, linkLayoutTvSubtitleReceived, linkLayoutTvTitleReceived);
    }
    // If the ID has no resource name, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
