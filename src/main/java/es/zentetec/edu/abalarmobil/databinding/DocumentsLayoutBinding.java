/*
 * Binds the documents_layout resource, a LinearLayout root containing one RecyclerView, which bind
 * finds by ID and stores in the only public field. inflate builds the tree without attaching it,
 * optionally adds it to the parent, and then hands the root to bind, which throws a
 * NullPointerException naming the ID if the list is absent.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class DocumentsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentDocumentsRv;

  private DocumentsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentDocumentsRv) {
    this.rootView = rootView;
    this.fragmentDocumentsRv = fragmentDocumentsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout parameters here; the view is added to it below only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.documents_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single child the labelled block has one exit: if fragment_documents_rv is absent,
      // the break leads straight to the exception naming it.
      id = R.id.fragment_documents_rv;
      RecyclerView fragmentDocumentsRv = (RecyclerView) rootView.findViewById(id);
      if (fragmentDocumentsRv == null) {
        break missingId;
      }

      // The binding sets neither an adapter nor a layout manager on the RecyclerView, leaving both
      // to the caller.
      return new DocumentsLayoutBinding((LinearLayout) rootView, fragmentDocumentsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
