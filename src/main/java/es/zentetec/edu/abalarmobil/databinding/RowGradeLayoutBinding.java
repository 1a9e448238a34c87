/*
 * Wraps the row_grade_layout layout and gives typed access to its LinearLayout root and fourteen
 * children: three LinearLayouts, one RoundCornerProgressBar from an external library, and ten
 * TextViews. Either inflate overload inflates without attaching, optionally adds the root to the
 * parent, and passes it to bind. bind resolves each child by ID in a fixed order and builds the
 * binding through the private constructor. Once bind returns, every field is final and non-null,
 * so callers can use them without checks.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import es.zentetec.edu.abalarmobil.R;

public final class RowGradeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowGradeAmbitHeaderLayout;

  @NonNull
  public final LinearLayout rowGradeLlGrade;

  @NonNull
  public final LinearLayout rowGradeLlHeader;

  /**
   * Typed as the library's RoundCornerProgressBar, so bind's lookup casts to that class and the
   * layout must declare that type under row_grade_pb.
   */
  @NonNull
  public final RoundCornerProgressBar rowGradePb;

  @NonNull
  public final TextView rowGradeTvAmbitHeader;

  @NonNull
  public final TextView rowGradeTvAmbitMark;

  @NonNull
  public final TextView rowGradeTvConv;

  @NonNull
  public final TextView rowGradeTvGrade;

  @NonNull
  public final TextView rowGradeTvHeader;

  @NonNull
  public final TextView rowGradeTvHeaderDesc;

  @NonNull
  public final TextView rowGradeTvHonors;

  @NonNull
  public final TextView rowGradeTvNumber;

  @NonNull
  public final TextView rowGradeTvSubject;

  @NonNull
  public final TextView rowGradeTvSummary;

  private RowGradeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowGradeAmbitHeaderLayout, @NonNull LinearLayout rowGradeLlGrade,
      @NonNull LinearLayout rowGradeLlHeader, @NonNull RoundCornerProgressBar rowGradePb,
      @NonNull TextView rowGradeTvAmbitHeader, @NonNull TextView rowGradeTvAmbitMark,
      @NonNull TextView rowGradeTvConv, @NonNull TextView rowGradeTvGrade,
      @NonNull TextView rowGradeTvHeader, @NonNull TextView rowGradeTvHeaderDesc,
      @NonNull TextView rowGradeTvHonors, @NonNull TextView rowGradeTvNumber,
      @NonNull TextView rowGradeTvSubject, @NonNull TextView rowGradeTvSummary) {
    // Only stores references; the private constructor is called only from bind, after bind has
    // checked every argument for null.
    this.rootView = rootView;
    this.rowGradeAmbitHeaderLayout = rowGradeAmbitHeaderLayout;
    this.rowGradeLlGrade = rowGradeLlGrade;
    this.rowGradeLlHeader = rowGradeLlHeader;
    this.rowGradePb = rowGradePb;
    this.rowGradeTvAmbitHeader = rowGradeTvAmbitHeader;
    this.rowGradeTvAmbitMark = rowGradeTvAmbitMark;
    this.rowGradeTvConv = rowGradeTvConv;
    this.rowGradeTvGrade = rowGradeTvGrade;
    this.rowGradeTvHeader = rowGradeTvHeader;
    this.rowGradeTvHeaderDesc = rowGradeTvHeaderDesc;
    this.rowGradeTvHonors = rowGradeTvHonors;
    this.rowGradeTvNumber = rowGradeTvNumber;
    this.rowGradeTvSubject = rowGradeTvSubject;
    this.rowGradeTvSummary = rowGradeTvSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root instead of the parent, which
    // bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.row_grade_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGradeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each of the fourteen lookups sets id before searching, so a break leaves the failing ID in
    // id. Example: if the first three are found but row_grade_pb is missing, the break runs with
    // id equal to R.id.row_grade_pb. The message then names that entry, and later IDs are never
    // checked.
    missingId: {
      id = R.id.row_grade_ambit_header_layout;
      LinearLayout rowGradeAmbitHeaderLayout = rootView.findViewById(id);
      if (rowGradeAmbitHeaderLayout == null) {
        break missingId;
      }

      id = R.id.row_grade_ll_grade;
      LinearLayout rowGradeLlGrade = rootView.findViewById(id);
      if (rowGradeLlGrade == null) {
        break missingId;
      }

      id = R.id.row_grade_ll_header;
      LinearLayout rowGradeLlHeader = rootView.findViewById(id);
      if (rowGradeLlHeader == null) {
        break missingId;
      }

      id = R.id.row_grade_pb;
      // findViewById is generic, so the cast to RoundCornerProgressBar happens at this assignment.
      // A view with this ID of another type throws ClassCastException here rather than taking the
      // missing-ID path.
      RoundCornerProgressBar rowGradePb = rootView.findViewById(id);
      if (rowGradePb == null) {
        break missingId;
      }

      id = R.id.row_grade_tv_ambit_header;
      TextView rowGradeTvAmbitHeader = rootView.findViewById(id);
      if (rowGradeTvAmbitHeader == null) {
        break missingId;
      }

      id = R.id.row_grade_tv_ambit_mark;
      TextView rowGradeTvAmbitMark = rootView.findViewById(id);
      if (rowGradeTvAmbitMark == null) {
        break missingId;
      }

      id = R.id.row_grade_tv_conv;
      TextView rowGradeTvConv = rootView.findViewById(id);
      if (rowGradeTvConv == null) {
        break missingId;
      }

      id = R.id.row_grade_tv_grade;
      TextView rowGradeTvGrade = rootView.findViewById(id);
      if (rowGradeTvGrade == null) {
        break missingId;
      }

      id = R.id.row_grade_tv_header;
      TextView rowGradeTvHeader = rootView.findViewById(id);
      if (rowGradeTvHeader == null) {
        break missingId;
      }

      id = R.id.row_grade_tv_header_desc;
      TextView rowGradeTvHeaderDesc = rootView.findViewById(id);
      if (rowGradeTvHeaderDesc == null) {
        break missingId;
      }

      id = R.id.row_grade_tv_honors;
      TextView rowGradeTvHonors = rootView.findViewById(id);
      if (rowGradeTvHonors == null) {
        break missingId;
      }

      id = R.id.row_grade_tv_number;
      TextView rowGradeTvNumber = rootView.findViewById(id);
      if (rowGradeTvNumber == null) {
        break missingId;
      }

      id = R.id.row_grade_tv_subject;
      TextView rowGradeTvSubject = rootView.findViewById(id);
      if (rowGradeTvSubject == null) {
        break missingId;
      }

      id = R.id.row_grade_tv_summary;
      TextView rowGradeTvSummary = rootView.findViewById(id);
      if (rowGradeTvSummary == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null. rootView is cast to
      // LinearLayout here, so a root of another type fails even though every child was found.
      return new RowGradeLayoutBinding((LinearLayout) rootView, rowGradeAmbitHeaderLayout,
          rowGradeLlGrade, rowGradeLlHeader, rowGradePb, rowGradeTvAmbitHeader,
          rowGradeTvAmbitMark, rowGradeTvConv, rowGradeTvGrade, rowGradeTvHeader,
          rowGradeTvHeaderDesc, rowGradeTvHonors, rowGradeTvNumber, rowGradeTvSubject,
          rowGradeTvSummary);
    }
    // Converts the ID left by the failing break into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
