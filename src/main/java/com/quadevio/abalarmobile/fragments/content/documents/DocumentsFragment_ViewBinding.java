/*
 * ButterKnife binding for DocumentsFragment: the constructor looks up rvDocuments in the inflated
 * view and fails if it is missing or of the wrong type, and unbind sets the field back to null.
 */
package com.quadevio.abalarmobile.fragments.content.documents;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.zentetec.edu.abalarmobil.R;

public class DocumentsFragment_ViewBinding implements Unbinder {
  private DocumentsFragment target;

  @UiThread
  public DocumentsFragment_ViewBinding(DocumentsFragment target, View source) {
    this.target = target;

    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.fragment_documents_rv, "field 'rvDocuments'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentsFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDocuments = null;
  }
}
