/*
 * Wraps the document_row layout, a RelativeLayout holding a text view, a download image and a
 * LinearLayout container, and gives typed access to them through final fields. Callers get an
 * instance from inflate, which inflates the resource and calls bind, or from bind on a view they
 * already have. bind checks the three IDs in a fixed order and throws a NullPointerException
 * naming the first one missing.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class DocumentRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rowDocumentIvDownload;

  /**
   * Bound as the container itself; any views inside it are reached through this field, since the
   * binding holds no separate references to them.
   */
  @NonNull
  public final LinearLayout rowDocumentLlContainer;

  @NonNull
  public final TextView rowDocumentTv;

  /**
   * Private, so bind is the only way to construct a binding; it copies references that bind has
   * already checked.
   */
  private DocumentRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rowDocumentIvDownload, @NonNull LinearLayout rowDocumentLlContainer,
      @NonNull TextView rowDocumentTv) {
    this.rootView = rootView;
    this.rowDocumentIvDownload = rowDocumentIvDownload;
    this.rowDocumentLlContainer = rowDocumentLlContainer;
    this.rowDocumentTv = rowDocumentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row's own root; attachment, if requested,
    // is the separate addView below.
    View root = inflater.inflate(R.layout.document_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentRowBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so if the download image is found but row_document_ll_container
    // is not, the break leaves this at the container's ID.
    int id;
    missingId: {
      id = R.id.row_document_iv_download;
      ImageView rowDocumentIvDownload = (ImageView) rootView.findViewById(id);
      if (rowDocumentIvDownload == null) {
        break missingId;
      }

      id = R.id.row_document_ll_container;
      LinearLayout rowDocumentLlContainer = (LinearLayout) rootView.findViewById(id);
      if (rowDocumentLlContainer == null) {
        break missingId;
      }

      id = R.id.row_document_tv;
      TextView rowDocumentTv = (TextView) rootView.findViewById(id);
      if (rowDocumentTv == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a RelativeLayout fails
      // this cast.
      return new DocumentRowBinding((RelativeLayout) rootView, rowDocumentIvDownload,
          rowDocumentLlContainer, rowDocumentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
