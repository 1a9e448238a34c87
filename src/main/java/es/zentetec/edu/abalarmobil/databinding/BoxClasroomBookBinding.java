/*
 * Wraps the root LinearLayout of the box_clasroom_book layout and exposes no child views. The
 * inflate overloads parse the layout and pass its root to bind, which checks it for null and casts
 * it.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class BoxClasroomBookBinding implements ViewBinding
{
    private final LinearLayout rootView;

    @NonNull
    public LinearLayout getRoot() {
        return  rootView;
    }

    private BoxClasroomBookBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static BoxClasroomBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.box_clasroom_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static BoxClasroomBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * No IDs are looked up here. A root that is not a LinearLayout fails at the cast with
     * ClassCastException, and a null root fails with a message of just rootView.
     */
    public static BoxClasroomBookBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BoxClasroomBookBinding((LinearLayout) rootView);
    }
}
