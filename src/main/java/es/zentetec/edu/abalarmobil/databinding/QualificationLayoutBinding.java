/*
 * Binds a qualification_layout view tree, holding its root RelativeLayout plus a RecyclerView and
 * a ViewPager found by id. inflate builds the tree and passes it to bind. bind fails with a
 * NullPointerException naming the first id it cannot find, or else returns an instance whose
 * references stay fixed.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import es.zentetec.edu.abalarmobil.R;

public final class QualificationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentGradesRv;

  @NonNull
  public final ViewPager fragmentGradesVp;

  private QualificationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentGradesRv, @NonNull ViewPager fragmentGradesVp) {
    this.rootView = rootView;
    this.fragmentGradesRv = fragmentGradesRv;
    this.fragmentGradesVp = fragmentGradesVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent; addView
    // then attaches it only when asked.
    View root = inflater.inflate(R.layout.qualification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualificationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so when the RecyclerView is missing the message names
    // fragment_grades_rv even if the ViewPager is absent too.
    missingId: {
      id = R.id.fragment_grades_rv;
      RecyclerView fragmentGradesRv = rootView.findViewById(id);
      if (fragmentGradesRv == null) {
        break missingId;
      }

      id = R.id.fragment_grades_vp;
      ViewPager fragmentGradesVp = rootView.findViewById(id);
      if (fragmentGradesVp == null) {
        break missingId;
      }

      return new QualificationLayoutBinding((RelativeLayout) rootView, fragmentGradesRv,
          fragmentGradesVp);
    }
    // getResourceName converts the int id to its package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
