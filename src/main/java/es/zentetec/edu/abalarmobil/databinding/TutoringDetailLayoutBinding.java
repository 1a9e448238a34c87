/*
 * Binds the tutoring_detail_layout layout to twelve final fields. These are an ImageView
 * separator, label and value TextView pairs for date, observations, professor, reason and state,
 * and a LinearLayout, tutoring_reason_content. inflate builds the RelativeLayout-rooted tree and
 * hands it to bind, which resolves the twelve ids in declaration order and calls the private
 * constructor only after all are found. A missing view ends the lookups and becomes a
 * NullPointerException naming it, so no binding ever exists with a null field.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class TutoringDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView separatorIssueDetailLayout;

  @NonNull
  public final TextView tutoringDateLabel;

  @NonNull
  public final TextView tutoringDateTextview;

  @NonNull
  public final TextView tutoringObservationsLabel;

  @NonNull
  public final TextView tutoringObservationsTextview;

  @NonNull
  public final TextView tutoringProfessorLabel;

  @NonNull
  public final TextView tutoringProfessorNameTextview;

  @NonNull
  public final LinearLayout tutoringReasonContent;

  @NonNull
  public final TextView tutoringReasonLabel;

  @NonNull
  public final TextView tutoringReasonTextview;

  @NonNull
  public final TextView tutoringStateLabel;

  @NonNull
  public final TextView tutoringStateTextview;

  /**
   * Parameter order matches the order in which bind resolves the views, so adding a view means
   * extending the fields, this constructor and the lookup chain in step.
   */
  private TutoringDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView separatorIssueDetailLayout, @NonNull TextView tutoringDateLabel,
      @NonNull TextView tutoringDateTextview, @NonNull TextView tutoringObservationsLabel,
      @NonNull TextView tutoringObservationsTextview, @NonNull TextView tutoringProfessorLabel,
      @NonNull TextView tutoringProfessorNameTextview, @NonNull LinearLayout tutoringReasonContent,
      @NonNull TextView tutoringReasonLabel, @NonNull TextView tutoringReasonTextview,
      @NonNull TextView tutoringStateLabel, @NonNull TextView tutoringStateTextview) {
    // Each field is assigned once here and, being final, keeps that reference for the binding's
    // lifetime.
    this.rootView = rootView;
    this.separatorIssueDetailLayout = separatorIssueDetailLayout;
    this.tutoringDateLabel = tutoringDateLabel;
    this.tutoringDateTextview = tutoringDateTextview;
    this.tutoringObservationsLabel = tutoringObservationsLabel;
    this.tutoringObservationsTextview = tutoringObservationsTextview;
    this.tutoringProfessorLabel = tutoringProfessorLabel;
    this.tutoringProfessorNameTextview = tutoringProfessorNameTextview;
    this.tutoringReasonContent = tutoringReasonContent;
    this.tutoringReasonLabel = tutoringReasonLabel;
    this.tutoringReasonTextview = tutoringReasonTextview;
    this.tutoringStateLabel = tutoringStateLabel;
    this.tutoringStateTextview = tutoringStateTextview;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout type, the same object bind
   * received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutoringDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the overload below with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutoringDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachToRoot false keeps the returned
    // view as the RelativeLayout root that bind casts.
    View root = inflater.inflate(R.layout.tutoring_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutoringDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ImageView is checked first; if it and tutoring_date_label are both missing, id stays
    // R.id.separator_issue_detail_layout and the error names only the separator.
    missingId: {
      id = R.id.separator_issue_detail_layout;
      ImageView separatorIssueDetailLayout = rootView.findViewById(id);
      if (separatorIssueDetailLayout == null) {
        break missingId;
      }

      id = R.id.tutoring_date_label;
      TextView tutoringDateLabel = rootView.findViewById(id);
      if (tutoringDateLabel == null) {
        break missingId;
      }

      id = R.id.tutoring_date_textview;
      TextView tutoringDateTextview = rootView.findViewById(id);
      if (tutoringDateTextview == null) {
        break missingId;
      }

      id = R.id.tutoring_observations_label;
      TextView tutoringObservationsLabel = rootView.findViewById(id);
      if (tutoringObservationsLabel == null) {
        break missingId;
      }

      id = R.id.tutoring_observations_textview;
      TextView tutoringObservationsTextview = rootView.findViewById(id);
      if (tutoringObservationsTextview == null) {
        break missingId;
      }

      id = R.id.tutoring_professor_label;
      TextView tutoringProfessorLabel = rootView.findViewById(id);
      if (tutoringProfessorLabel == null) {
        break missingId;
      }

      id = R.id.tutoring_professor_name_textview;
      TextView tutoringProfessorNameTextview = rootView.findViewById(id);
      if (tutoringProfessorNameTextview == null) {
        break missingId;
      }

      id = R.id.tutoring_reason_content;
      // The only LinearLayout lookup among the TextViews; a view with this id of another type
      // throws ClassCastException on assignment rather than being reported as missing.
      LinearLayout tutoringReasonContent = rootView.findViewById(id);
      if (tutoringReasonContent == null) {
        break missingId;
      }

      id = R.id.tutoring_reason_label;
      TextView tutoringReasonLabel = rootView.findViewById(id);
      if (tutoringReasonLabel == null) {
        break missingId;
      }

      id = R.id.tutoring_reason_textview;
      TextView tutoringReasonTextview = rootView.findViewById(id);
      if (tutoringReasonTextview == null) {
        break missingId;
      }

      id = R.id.tutoring_state_label;
      TextView tutoringStateLabel = rootView.findViewById(id);
      if (tutoringStateLabel == null) {
        break missingId;
      }

      // Twelfth and last lookup; reaching the return below means all twelve were non-null.
      id = R.id.tutoring_state_textview;
      TextView tutoringStateTextview = rootView.findViewById(id);
      if (tutoringStateTextview == null) {
        break missingId;
      }

      // The cast to RelativeLayout must succeed; getRoot later returns the same object with that
      // type.
      return new TutoringDetailLayoutBinding((RelativeLayout) rootView, separatorIssueDetailLayout,
          tutoringDateLabel, tutoringDateTextview, tutoringObservationsLabel,
          tutoringObservationsTextview, tutoringProfessorLabel, tutoringProfessorNameTextview,
          tutoringReasonContent, tutoringReasonLabel, tutoringReasonTextview, tutoringStateLabel,
          tutoringStateTextview);
    }
    // For example, if only the state value view is missing, the message reads "Missing required
    // view with ID: es.zentetec.edu.abalarmobil:id/tutoring_state_textview".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null matches the @NonNull return type: callers of bind and
    // inflate get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
