package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

/**
 * Clase accesible a las referencias a las vistas sin necesidad de hacer explícitamente un findViewById.
 * Creada para R.layout.main_layout
 */
public final class MainLayoutBinding implements ViewBinding {

  /** Guarda la referencia de la vista del layout para la que se ha creado la clase */
  @NonNull
  private final LinearLayout rootView;

  /** Acceso a la View R.id.espazoAbalar */
  @NonNull
  public final ImageView espazoAbalar;

  private MainLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView espazoAbalar) {
    this.rootView = rootView;
    this.espazoAbalar = espazoAbalar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Metodo de infla el layout asociado */
  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  /** Metodo de infla el layout asociado a partir de un viewGroup */
  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Metodo que enlaza con el layout con el cual se generó la clase */
  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child. If it is absent, the exception below carries its full
      // resource name.
      id = R.id.espazoAbalar;
      ImageView espazoAbalar = rootView.findViewById(id);
      if (espazoAbalar == null) {
        break missingId;
      }

      // ClassCastException if the bound root is not a LinearLayout.
      return new MainLayoutBinding((LinearLayout) rootView, espazoAbalar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
