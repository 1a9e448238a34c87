/*
 * Binds the documents_viewer_layout resource, whose RelativeLayout root holds a PDFView from the
 * barteksc pdfviewer library, and exposes that view as the single public field. bind looks the
 * view up by ID and throws a NullPointerException naming the ID if it is absent, so a returned
 * binding always holds a PDFView.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;

import es.zentetec.edu.abalarmobil.R;

public final class DocumentsViewerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PDFView fragmentDocumentsViewerPdfv;

  private DocumentsViewerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PDFView fragmentDocumentsViewerPdfv) {
    this.rootView = rootView;
    this.fragmentDocumentsViewerPdfv = fragmentDocumentsViewerPdfv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentsViewerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentsViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, only supplies layout parameters here; the view is added to it afterwards
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.documents_viewer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentsViewerLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched for, so the exception below can name it after a break.
    int id;
    missingId: {
      id = R.id.fragment_documents_viewer_pdfv;
      // The cast requires the view under this ID to be a PDFView or a subclass of it; any other
      // type raises a ClassCastException instead of the missing-view exception.
      PDFView fragmentDocumentsViewerPdfv = (PDFView) rootView.findViewById(id);
      if (fragmentDocumentsViewerPdfv == null) {
        break missingId;
      }

      // Binding loads no document; the returned PDFView is empty until content is loaded into it.
      return new DocumentsViewerLayoutBinding((RelativeLayout) rootView, fragmentDocumentsViewerPdfv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
