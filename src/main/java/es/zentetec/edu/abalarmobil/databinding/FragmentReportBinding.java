/*
 * Gives typed access to the report form layout: email and message cards with their edit fields,
 * several labels including a message count, a reason and a title, a container and a send button.
 * Both inflate overloads end in bind, which checks ten required children in a fixed order and
 * throws on the first missing one, naming it. The root is a ScrollView, so getRoot returns that
 * type, and bind casts the root to it only after every lookup has passed.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentReportBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike the RelativeLayout roots of the register bindings; getRoot returns
   * this same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView reportEmailCv;

  @NonNull
  public final EditText reportEmailEt;

  @NonNull
  public final TextView reportEmailTv;

  @NonNull
  public final LinearLayout reportLl;

  @NonNull
  public final CardView reportMessageCv;

  @NonNull
  public final EditText reportMessageEt;

  @NonNull
  public final TextView reportMessageTextCountTv;

  @NonNull
  public final TextView reportReasonTv;

  @NonNull
  public final LinearLayout reportSendButton;

  @NonNull
  public final TextView reportTitleTv;

  /**
   * Only bind calls this constructor, after all ten views have been found; the fields are final,
   * so they keep pointing at the views found at bind time.
   */
  private FragmentReportBinding(@NonNull ScrollView rootView, @NonNull CardView reportEmailCv,
      @NonNull EditText reportEmailEt, @NonNull TextView reportEmailTv,
      @NonNull LinearLayout reportLl, @NonNull CardView reportMessageCv,
      @NonNull EditText reportMessageEt, @NonNull TextView reportMessageTextCountTv,
      @NonNull TextView reportReasonTv, @NonNull LinearLayout reportSendButton,
      @NonNull TextView reportTitleTv) {
    this.rootView = rootView;
    this.reportEmailCv = reportEmailCv;
    this.reportEmailEt = reportEmailEt;
    this.reportEmailTv = reportEmailTv;
    this.reportLl = reportLl;
    this.reportMessageCv = reportMessageCv;
    this.reportMessageEt = reportMessageEt;
    this.reportMessageTextCountTv = reportMessageTextCountTv;
    this.reportReasonTv = reportReasonTv;
    this.reportSendButton = reportSendButton;
    this.reportTitleTv = reportTitleTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the value passed to bind is the layout root,
    // never the parent.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if the message count label is absent, the break leaves id at
    // R.id.report_message_text_count_tv, and the error below names it.
    missingId: {
      id = R.id.report_email_cv;
      // findViewById returns its generic type, so a view with this id that is not a CardView
      // throws a ClassCastException on assignment rather than reaching the null check.
      CardView reportEmailCv = rootView.findViewById(id);
      if (reportEmailCv == null) {
        break missingId;
      }

      id = R.id.report_email_et;
      EditText reportEmailEt = rootView.findViewById(id);
      if (reportEmailEt == null) {
        break missingId;
      }

      id = R.id.report_email_tv;
      TextView reportEmailTv = rootView.findViewById(id);
      if (reportEmailTv == null) {
        break missingId;
      }

      id = R.id.report_ll;
      LinearLayout reportLl = rootView.findViewById(id);
      if (reportLl == null) {
        break missingId;
      }

      id = R.id.report_message_cv;
      CardView reportMessageCv = rootView.findViewById(id);
      if (reportMessageCv == null) {
        break missingId;
      }

      id = R.id.report_message_et;
      EditText reportMessageEt = rootView.findViewById(id);
      if (reportMessageEt == null) {
        break missingId;
      }

      id = R.id.report_message_text_count_tv;
      TextView reportMessageTextCountTv = rootView.findViewById(id);
      if (reportMessageTextCountTv == null) {
        break missingId;
      }

      id = R.id.report_reason_tv;
      TextView reportReasonTv = rootView.findViewById(id);
      if (reportReasonTv == null) {
        break missingId;
      }

      id = R.id.report_send_button;
      LinearLayout reportSendButton = rootView.findViewById(id);
      if (reportSendButton == null) {
        break missingId;
      }

      id = R.id.report_title_tv;
      TextView reportTitleTv = rootView.findViewById(id);
      if (reportTitleTv == null) {
        break missingId;
      }

      // The ScrollView cast runs only here, so a root of another type is detected only after all
      // ten children were found.
      return new FragmentReportBinding((ScrollView) rootView, reportEmailCv, reportEmailEt,
          reportEmailTv, reportLl, reportMessageCv, reportMessageEt, reportMessageTextCountTv,
          reportReasonTv, reportSendButton, reportTitleTv);
    }
    // getResourceName turns the id left by the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
