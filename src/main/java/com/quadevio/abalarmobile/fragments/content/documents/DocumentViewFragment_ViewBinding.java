/*
 * ButterKnife binding for DocumentViewFragment: the constructor looks up pdfView in the inflated
 * view and fails if it is missing or of the wrong type, and unbind sets the field back to null.
 */
package com.quadevio.abalarmobile.fragments.content.documents;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import es.zentetec.edu.abalarmobil.R;

public class DocumentViewFragment_ViewBinding implements Unbinder {
  private DocumentViewFragment target;

  @UiThread
  public DocumentViewFragment_ViewBinding(DocumentViewFragment target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.fragment_documents_viewer_pdfv, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentViewFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
  }
}
