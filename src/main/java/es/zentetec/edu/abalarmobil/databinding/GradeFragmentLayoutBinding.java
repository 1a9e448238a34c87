/*
 * Holds typed references to the views of the grade_fragment_layout layout under its
 * NestedScrollView root: seven linear sections, three RecyclerViews, six text views, a container
 * and a rounded progress bar from an external library. inflate builds the view tree and passes its
 * root to bind. bind resolves each ID in declaration order and constructs the holder only when all
 * eighteen lookups succeed. If a lookup fails, bind throws a NullPointerException naming the first
 * missing ID.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import es.zentetec.edu.abalarmobil.R;

/**
 * Every field is final and assigned once in the private constructor, so a binding always describes
 * the same view tree it was built from; a new tree needs a new bind call.
 */
public final class GradeFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout gradeFragmentContainer;

  /**
   * The LinearLayout fields are plain section containers; bind only checks that they exist and
   * does not set their visibility or contents.
   */
  @NonNull
  public final LinearLayout gradeFragmentLlAptitudes;

  @NonNull
  public final LinearLayout gradeFragmentLlAverage;

  @NonNull
  public final LinearLayout gradeFragmentLlAveragePl;

  @NonNull
  public final LinearLayout gradeFragmentLlEnrollment;

  @NonNull
  public final LinearLayout gradeFragmentLlModifiers;

  @NonNull
  public final LinearLayout gradeFragmentLlObservations;

  @NonNull
  public final LinearLayout gradeFragmentLlPromote;

  /**
   * The three RecyclerViews are returned without adapters or layout managers; whoever uses the
   * binding has to set those before any rows appear.
   */
  @NonNull
  public final RecyclerView gradeFragmentRv;

  @NonNull
  public final RecyclerView gradeFragmentRvAptitude;

  @NonNull
  public final RecyclerView gradeFragmentRvModifiers;

  @NonNull
  public final TextView gradeFragmentTvAverage;

  @NonNull
  public final TextView gradeFragmentTvGrade;

  @NonNull
  public final TextView gradeFragmentTvInstitute;

  @NonNull
  public final TextView gradeFragmentTvObservations;

  @NonNull
  public final TextView gradeFragmentTvPromote;

  @NonNull
  public final TextView gradeFragmentTvYear;

  /**
   * pbAverage is typed as the library's RoundCornerProgressBar, so a view with this ID that has a
   * different class fails at the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final RoundCornerProgressBar pbAverage;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind; when a view is
   * added, all three places must change together or values land in the wrong field.
   */
  private GradeFragmentLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout gradeFragmentContainer,
      @NonNull LinearLayout gradeFragmentLlAptitudes, @NonNull LinearLayout gradeFragmentLlAverage,
      @NonNull LinearLayout gradeFragmentLlAveragePl,
      @NonNull LinearLayout gradeFragmentLlEnrollment,
      @NonNull LinearLayout gradeFragmentLlModifiers,
      @NonNull LinearLayout gradeFragmentLlObservations,
      @NonNull LinearLayout gradeFragmentLlPromote, @NonNull RecyclerView gradeFragmentRv,
      @NonNull RecyclerView gradeFragmentRvAptitude,
      @NonNull RecyclerView gradeFragmentRvModifiers, @NonNull TextView gradeFragmentTvAverage,
      @NonNull TextView gradeFragmentTvGrade, @NonNull TextView gradeFragmentTvInstitute,
      @NonNull TextView gradeFragmentTvObservations, @NonNull TextView gradeFragmentTvPromote,
      @NonNull TextView gradeFragmentTvYear, @NonNull RoundCornerProgressBar pbAverage) {
    this.rootView = rootView;
    this.gradeFragmentContainer = gradeFragmentContainer;
    this.gradeFragmentLlAptitudes = gradeFragmentLlAptitudes;
    this.gradeFragmentLlAverage = gradeFragmentLlAverage;
    this.gradeFragmentLlAveragePl = gradeFragmentLlAveragePl;
    this.gradeFragmentLlEnrollment = gradeFragmentLlEnrollment;
    this.gradeFragmentLlModifiers = gradeFragmentLlModifiers;
    this.gradeFragmentLlObservations = gradeFragmentLlObservations;
    this.gradeFragmentLlPromote = gradeFragmentLlPromote;
    this.gradeFragmentRv = gradeFragmentRv;
    this.gradeFragmentRvAptitude = gradeFragmentRvAptitude;
    this.gradeFragmentRvModifiers = gradeFragmentRvModifiers;
    this.gradeFragmentTvAverage = gradeFragmentTvAverage;
    this.gradeFragmentTvGrade = gradeFragmentTvGrade;
    this.gradeFragmentTvInstitute = gradeFragmentTvInstitute;
    this.gradeFragmentTvObservations = gradeFragmentTvObservations;
    this.gradeFragmentTvPromote = gradeFragmentTvPromote;
    this.gradeFragmentTvYear = gradeFragmentTvYear;
    this.pbAverage = pbAverage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returning NestedScrollView narrows the ViewBinding return type, so scroll methods are usable
    // without a cast.
    return rootView;
  }

  @NonNull
  public static GradeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root, which bind
    // casts to NestedScrollView; attaching is done by hand afterwards, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.grade_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID that failed;
    // the code after the block reports only that ID. For example, if both tv_grade and tv_year are
    // absent, only tv_grade is named, because it is looked up first.
    missingId: {
      id = R.id.grade_fragment_container;
      // findViewById searches rootView and all its descendants and returns the first match it
      // finds, so a duplicated ID in the layout binds whichever copy is reached first.
      RelativeLayout gradeFragmentContainer = rootView.findViewById(id);
      if (gradeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.grade_fragment_ll_aptitudes;
      LinearLayout gradeFragmentLlAptitudes = rootView.findViewById(id);
      if (gradeFragmentLlAptitudes == null) {
        break missingId;
      }

      id = R.id.grade_fragment_ll_average;
      LinearLayout gradeFragmentLlAverage = rootView.findViewById(id);
      if (gradeFragmentLlAverage == null) {
        break missingId;
      }

      id = R.id.grade_fragment_ll_average_pl;
      LinearLayout gradeFragmentLlAveragePl = rootView.findViewById(id);
      if (gradeFragmentLlAveragePl == null) {
        break missingId;
      }

      id = R.id.grade_fragment_ll_enrollment;
      LinearLayout gradeFragmentLlEnrollment = rootView.findViewById(id);
      if (gradeFragmentLlEnrollment == null) {
        break missingId;
      }

      id = R.id.grade_fragment_ll_modifiers;
      LinearLayout gradeFragmentLlModifiers = rootView.findViewById(id);
      if (gradeFragmentLlModifiers == null) {
        break missingId;
      }

      id = R.id.grade_fragment_ll_observations;
      LinearLayout gradeFragmentLlObservations = rootView.findViewById(id);
      if (gradeFragmentLlObservations == null) {
        break missingId;
      }

      id = R.id.grade_fragment_ll_promote;
      LinearLayout gradeFragmentLlPromote = rootView.findViewById(id);
      if (gradeFragmentLlPromote == null) {
        break missingId;
      }

      id = R.id.grade_fragment_rv;
      RecyclerView gradeFragmentRv = rootView.findViewById(id);
      if (gradeFragmentRv == null) {
        break missingId;
      }

      id = R.id.grade_fragment_rv_aptitude;
      RecyclerView gradeFragmentRvAptitude = rootView.findViewById(id);
      if (gradeFragmentRvAptitude == null) {
        break missingId;
      }

      id = R.id.grade_fragment_rv_modifiers;
      RecyclerView gradeFragmentRvModifiers = rootView.findViewById(id);
      if (gradeFragmentRvModifiers == null) {
        break missingId;
      }

      id = R.id.grade_fragment_tv_average;
      TextView gradeFragmentTvAverage = rootView.findViewById(id);
      if (gradeFragmentTvAverage == null) {
        break missingId;
      }

      id = R.id.grade_fragment_tv_grade;
      TextView gradeFragmentTvGrade = rootView.findViewById(id);
      if (gradeFragmentTvGrade == null) {
        break missingId;
      }

      id = R.id.grade_fragment_tv_institute;
      TextView gradeFragmentTvInstitute = rootView.findViewById(id);
      if (gradeFragmentTvInstitute == null) {
        break missingId;
      }

      id = R.id.grade_fragment_tv_observations;
      TextView gradeFragmentTvObservations = rootView.findViewById(id);
      if (gradeFragmentTvObservations == null) {
        break missingId;
      }

      id = R.id.grade_fragment_tv_promote;
      TextView gradeFragmentTvPromote = rootView.findViewById(id);
      if (gradeFragmentTvPromote == null) {
        break missingId;
      }

      id = R.id.grade_fragment_tv_year;
      TextView gradeFragmentTvYear = rootView.findViewById(id);
      if (gradeFragmentTvYear == null) {
        break missingId;
      }

      id = R.id.pb_average;
      RoundCornerProgressBar pbAverage = rootView.findViewById(id);
      if (pbAverage == null) {
        break missingId;
      }

      // The cast requires rootView to be the NestedScrollView root of this layout; passing an
      // inner view fails here even though every lookup succeeded.
      return new GradeFragmentLayoutBinding((NestedScrollView) rootView, gradeFragmentContainer,
          gradeFragmentLlAptitudes, gradeFragmentLlAverage, gradeFragmentLlAveragePl,
          gradeFragmentLlEnrollment, gradeFragmentLlModifiers, gradeFragmentLlObservations,
          gradeFragmentLlPromote, gradeFragmentRv, gradeFragmentRvAptitude, gradeFragmentRvModifiers,
          gradeFragmentTvAverage, gradeFragmentTvGrade, gradeFragmentTvInstitute,
          gradeFragmentTvObservations, gradeFragmentTvPromote, gradeFragmentTvYear, pbAverage);
    }
    // getResourceName maps the numeric ID to a package:type/entry name, e.g. one ending in
    // id/pb_average when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
