/*
 * Binds the fragment_legal_advice_fragment layout, whose root is a ScrollView, to the one text
 * view it must contain. inflate creates the layout and hands the root to bind, which finds
 * NLA_legal_advice_text or throws a NullPointerException naming that id.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentLegalAdviceFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView NLALegalAdviceText;

  private FragmentLegalAdviceFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView NLALegalAdviceText) {
    this.rootView = rootView;
    this.NLALegalAdviceText = NLALegalAdviceText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalAdviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalAdviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true the root is added to
    // parent below, so parent must not be null.
    View root = inflater.inflate(R.layout.fragment_legal_advice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalAdviceFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.NLA_legal_advice_text;
      TextView NLALegalAdviceText = rootView.findViewById(id);
      if (NLALegalAdviceText == null) {
        break missingId;
      }

      return new FragmentLegalAdviceFragmentBinding((ScrollView) rootView, NLALegalAdviceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
