/*
 * Binds the fragment_child_list layout, a LinearLayout root holding a RecyclerView, an
 * ImageButton, two ImageViews and three TextViews, into typed fields. The inflate overloads
 * inflate the layout and pass the root to bind, and bind looks up each id in turn, throwing with
 * the resource name of the first one it cannot find. Only fully resolved instances are ever built,
 * and their final fields do not change after construction.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentChildListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView espazoAbalar;

  @NonNull
  public final RecyclerView fragmentChildListRv;

  @NonNull
  public final ImageButton infoButtonSon;

  @NonNull
  public final TextView nameSon;

  @NonNull
  public final TextView sonTextSon;

  @NonNull
  public final TextView welcomeSon;

  @NonNull
  public final ImageView zentetecIcon;

  /**
   * Private, so instances come only from bind after all seven lookups return non-null views.
   */
  private FragmentChildListBinding(@NonNull LinearLayout rootView, @NonNull ImageView espazoAbalar,
      @NonNull RecyclerView fragmentChildListRv, @NonNull ImageButton infoButtonSon,
      @NonNull TextView nameSon, @NonNull TextView sonTextSon, @NonNull TextView welcomeSon,
      @NonNull ImageView zentetecIcon) {
    this.rootView = rootView;
    this.espazoAbalar = espazoAbalar;
    this.fragmentChildListRv = fragmentChildListRv;
    this.infoButtonSon = infoButtonSon;
    this.nameSon = nameSon;
    this.sonTextSon = sonTextSon;
    this.welcomeSon = welcomeSon;
    this.zentetecIcon = zentetecIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater but attach is false, so root is always the layout's own
    // LinearLayout; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_child_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildListBinding bind(@NonNull View rootView) {
    // Keeps the id being resolved so the throw after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.espazoAbalar;
      ImageView espazoAbalar = rootView.findViewById(id);
      if (espazoAbalar == null) {
        break missingId;
      }

      // findViewById casts to RecyclerView on assignment; a different view class under this id
      // throws ClassCastException.
      id = R.id.fragment_child_list_rv;
      RecyclerView fragmentChildListRv = rootView.findViewById(id);
      if (fragmentChildListRv == null) {
        break missingId;
      }

      id = R.id.info_button_son;
      ImageButton infoButtonSon = rootView.findViewById(id);
      if (infoButtonSon == null) {
        break missingId;
      }

      id = R.id.name_son;
      TextView nameSon = rootView.findViewById(id);
      if (nameSon == null) {
        break missingId;
      }

      // The mixed-case id sonText_son is bound to the field sonTextSon, so a search for the field
      // name will not find the id.
      id = R.id.sonText_son;
      TextView sonTextSon = rootView.findViewById(id);
      if (sonTextSon == null) {
        break missingId;
      }

      id = R.id.welcome_son;
      TextView welcomeSon = rootView.findViewById(id);
      if (welcomeSon == null) {
        break missingId;
      }

      // The same R.id.zentetecIcon constant is also resolved by FragmentChangePassBinding in its
      // own layout.
      id = R.id.zentetecIcon;
      ImageView zentetecIcon = rootView.findViewById(id);
      if (zentetecIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of fragment_child_list is not a
      // LinearLayout.
      return new FragmentChildListBinding((LinearLayout) rootView, espazoAbalar, fragmentChildListRv,
          infoButtonSon, nameSon, sonTextSon, welcomeSon, zentetecIcon);
    }
    // Reached only after a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
