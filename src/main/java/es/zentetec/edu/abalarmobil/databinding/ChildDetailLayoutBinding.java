/*
 * Gives typed access to the views of the child_detail_layout resource so callers need no lookups
 * of their own. inflate builds the view tree from that layout and passes its root to bind. bind
 * finds each required view by ID under the root and hands them all to the private constructor.
 * bind can also be called directly on a tree that is already inflated. Every reference is final
 * and set once at construction. A binding exists only when every looked-up view was found;
 * otherwise bind throws and names the first ID that was missing.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class ChildDetailLayoutBinding implements ViewBinding {
  /**
   * Top of the layout tree, returned by getRoot. The same object is also stored in
   * childDetailFragment, because bind reuses the root for that field instead of searching for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImageView01;

  @NonNull
  public final ImageView ImageView02;

  /**
   * Typed as RelativeLayout, not ImageView. bind assigns the found view to a RelativeLayout
   * variable, so if the layout gives this ID a different view class, bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout ImageView03;

  @NonNull
  public final ImageView ImageView05;

  @NonNull
  public final LinearLayout addressPupilDataLayout;

  @NonNull
  public final TextView addressPupilDataTextview;

  /**
   * Always the same object as rootView, never a separate child view.
   */
  @NonNull
  public final RelativeLayout childDetailFragment;

  @NonNull
  public final FrameLayout childFrame;

  @NonNull
  public final LinearLayout datePupilDataLayout;

  @NonNull
  public final TextView datePupilDataTextview;

  @NonNull
  public final TextView dniPupilDataTextview;

  @NonNull
  public final ImageView dottedLine;

  @NonNull
  public final TextView eventBadgeNumberPupilDataTextview;

  @NonNull
  public final TextView eventsDataTextview;

  @NonNull
  public final LinearLayout eventsPupilDataLayout;

  @NonNull
  public final ImageView fragmentChildDetailIvPhone;

  /**
   * Also typed as RelativeLayout, so the same ClassCastException rule applies if the layout's view
   * class for this ID changes.
   */
  @NonNull
  public final RelativeLayout imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView issuePupilDataTextview;

  @NonNull
  public final LinearLayout issuesPupilDataLayout;

  @NonNull
  public final TextView namePupilDataTextview;

  @NonNull
  public final LinearLayout phonePupilDataLayout;

  @NonNull
  public final TextView phonePupilDataTextview;

  @NonNull
  public final ImageView pupilIcon;

  @NonNull
  public final TextView recordPupilDataTextview;

  @NonNull
  public final LinearLayout schoolPupilDataLayout;

  @NonNull
  public final TextView schoolPupilDataTextview;

  @NonNull
  public final TextView warningBadgeNumberPupilDataTextview;

  private ChildDetailLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ImageView01,
      @NonNull ImageView ImageView02, @NonNull RelativeLayout ImageView03,
      @NonNull ImageView ImageView05, @NonNull LinearLayout addressPupilDataLayout,
      @NonNull TextView addressPupilDataTextview, @NonNull RelativeLayout childDetailFragment,
      @NonNull FrameLayout childFrame, @NonNull LinearLayout datePupilDataLayout,
      @NonNull TextView datePupilDataTextview, @NonNull TextView dniPupilDataTextview,
      @NonNull ImageView dottedLine, @NonNull TextView eventBadgeNumberPupilDataTextview,
      @NonNull TextView eventsDataTextview, @NonNull LinearLayout eventsPupilDataLayout,
      @NonNull ImageView fragmentChildDetailIvPhone, @NonNull RelativeLayout imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull TextView issuePupilDataTextview,
      @NonNull LinearLayout issuesPupilDataLayout, @NonNull TextView namePupilDataTextview,
      @NonNull LinearLayout phonePupilDataLayout, @NonNull TextView phonePupilDataTextview,
      @NonNull ImageView pupilIcon, @NonNull TextView recordPupilDataTextview,
      @NonNull LinearLayout schoolPupilDataLayout, @NonNull TextView schoolPupilDataTextview,
      @NonNull TextView warningBadgeNumberPupilDataTextview) {
    this.rootView = rootView;
    this.ImageView01 = ImageView01;
    this.ImageView02 = ImageView02;
    this.ImageView03 = ImageView03;
    this.ImageView05 = ImageView05;
    this.addressPupilDataLayout = addressPupilDataLayout;
    this.addressPupilDataTextview = addressPupilDataTextview;
    this.childDetailFragment = childDetailFragment;
    this.childFrame = childFrame;
    this.datePupilDataLayout = datePupilDataLayout;
    this.datePupilDataTextview = datePupilDataTextview;
    this.dniPupilDataTextview = dniPupilDataTextview;
    this.dottedLine = dottedLine;
    this.eventBadgeNumberPupilDataTextview = eventBadgeNumberPupilDataTextview;
    this.eventsDataTextview = eventsDataTextview;
    this.eventsPupilDataLayout = eventsPupilDataLayout;
    this.fragmentChildDetailIvPhone = fragmentChildDetailIvPhone;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.issuePupilDataTextview = issuePupilDataTextview;
    this.issuesPupilDataLayout = issuesPupilDataLayout;
    this.namePupilDataTextview = namePupilDataTextview;
    this.phonePupilDataLayout = phonePupilDataLayout;
    this.phonePupilDataTextview = phonePupilDataTextview;
    this.pupilIcon = pupilIcon;
    this.recordPupilDataTextview = recordPupilDataTextview;
    this.schoolPupilDataLayout = schoolPupilDataLayout;
    this.schoolPupilDataTextview = schoolPupilDataTextview;
    this.warningBadgeNumberPupilDataTextview = warningBadgeNumberPupilDataTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // parent. A non-null parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.child_detail_layout, parent, false);
    if (attachToParent) {
      // The view is attached here by hand, after inflation, so root stays the layout's root view
      // and can be handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildDetailLayoutBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup just attempted, so after a break it names the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this block and skips the return, landing on the throw below.
    // Lookups run in field order, and the first missing view stops the search, so later IDs are
    // not checked.
    missingId: {
      // For example, if ImageView01 is found but ImageView02 is not, the second break leaves id
      // equal to R.id.ImageView02, and the exception reports that name.
      id = R.id.ImageView01;
      ImageView ImageView01 = rootView.findViewById(id);
      if (ImageView01 == null) {
        break missingId;
      }

      id = R.id.ImageView02;
      ImageView ImageView02 = rootView.findViewById(id);
      if (ImageView02 == null) {
        break missingId;
      }

      id = R.id.ImageView03;
      RelativeLayout ImageView03 = rootView.findViewById(id);
      if (ImageView03 == null) {
        break missingId;
      }

      id = R.id.ImageView05;
      ImageView ImageView05 = rootView.findViewById(id);
      if (ImageView05 == null) {
        break missingId;
      }

      id = R.id.address_pupil_data_layout;
      LinearLayout addressPupilDataLayout = rootView.findViewById(id);
      if (addressPupilDataLayout == null) {
        break missingId;
      }

      id = R.id.address_pupil_data_textview;
      TextView addressPupilDataTextview = rootView.findViewById(id);
      if (addressPupilDataTextview == null) {
        break missingId;
      }

      // Not looked up. The root itself fills this field, so no null check is needed, but a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout childDetailFragment = (RelativeLayout) rootView;

      id = R.id.child_frame;
      FrameLayout childFrame = rootView.findViewById(id);
      if (childFrame == null) {
        break missingId;
      }

      id = R.id.date_pupil_data_layout;
      LinearLayout datePupilDataLayout = rootView.findViewById(id);
      if (datePupilDataLayout == null) {
        break missingId;
      }

      id = R.id.date_pupil_data_textview;
      TextView datePupilDataTextview = rootView.findViewById(id);
      if (datePupilDataTextview == null) {
        break missingId;
      }

      id = R.id.dni_pupil_data_textview;
      TextView dniPupilDataTextview = rootView.findViewById(id);
      if (dniPupilDataTextview == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      ImageView dottedLine = rootView.findViewById(id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.event_badge_number_pupil_data_textview;
      TextView eventBadgeNumberPupilDataTextview = rootView.findViewById(id);
      if (eventBadgeNumberPupilDataTextview == null) {
        break missingId;
      }

      id = R.id.events_data_textview;
      TextView eventsDataTextview = rootView.findViewById(id);
      if (eventsDataTextview == null) {
        break missingId;
      }

      id = R.id.events_pupil_data_layout;
      LinearLayout eventsPupilDataLayout = rootView.findViewById(id);
      if (eventsPupilDataLayout == null) {
        break missingId;
      }

      id = R.id.fragment_child_detail_iv_phone;
      ImageView fragmentChildDetailIvPhone = rootView.findViewById(id);
      if (fragmentChildDetailIvPhone == null) {
        break missingId;
      }

      id = R.id.imageView1;
      RelativeLayout imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.issue_pupil_data_textview;
      TextView issuePupilDataTextview = rootView.findViewById(id);
      if (issuePupilDataTextview == null) {
        break missingId;
      }

      id = R.id.issues_pupil_data_layout;
      LinearLayout issuesPupilDataLayout = rootView.findViewById(id);
      if (issuesPupilDataLayout == null) {
        break missingId;
      }

      id = R.id.name_pupil_data_textview;
      TextView namePupilDataTextview = rootView.findViewById(id);
      if (namePupilDataTextview == null) {
        break missingId;
      }

      id = R.id.phone_pupil_data_layout;
      LinearLayout phonePupilDataLayout = rootView.findViewById(id);
      if (phonePupilDataLayout == null) {
        break missingId;
      }

      id = R.id.phone_pupil_data_textview;
      TextView phonePupilDataTextview = rootView.findViewById(id);
      if (phonePupilDataTextview == null) {
        break missingId;
      }

      id = R.id.pupil_icon;
      ImageView pupilIcon = rootView.findViewById(id);
      if (pupilIcon == null) {
        break missingId;
      }

      id = R.id.record_pupil_data_textview;
      TextView recordPupilDataTextview = rootView.findViewById(id);
      if (recordPupilDataTextview == null) {
        break missingId;
      }

      id = R.id.school_pupil_data_layout;
      LinearLayout schoolPupilDataLayout = rootView.findViewById(id);
      if (schoolPupilDataLayout == null) {
        break missingId;
      }

      id = R.id.school_pupil_data_textview;
      TextView schoolPupilDataTextview = rootView.findViewById(id);
      if (schoolPupilDataTextview == null) {
        break missingId;
      }

      id = R.id.warning_badge_number_pupil_data_textview;
      TextView warningBadgeNumberPupilDataTextview = rootView.findViewById(id);
      if (warningBadgeNumberPupilDataTextview == null) {
        break missingId;
      }

      // This point is reached only when all lookups succeeded. The root is cast again for the
      // rootView field, so rootView and childDetailFragment end up as the same object.
      return new ChildDetailLayoutBinding((RelativeLayout) rootView, ImageView01, ImageView02,
          ImageView03, ImageView05, addressPupilDataLayout, addressPupilDataTextview,
          childDetailFragment, childFrame, datePupilDataLayout, datePupilDataTextview,
          dniPupilDataTextview, dottedLine, eventBadgeNumberPupilDataTextview, eventsDataTextview,
          eventsPupilDataLayout, fragmentChildDetailIvPhone, imageView1, imageView2, imageView3,
          imageView4, imageView5, issuePupilDataTextview, issuesPupilDataLayout,
          namePupilDataTextview, phonePupilDataLayout, phonePupilDataTextview, pupilIcon,
          recordPupilDataTextview, schoolPupilDataLayout, schoolPupilDataTextview,
          warningBadgeNumberPupilDataTextview);
    }
    // Turns the failing numeric ID into its full resource name (package:type/entry) so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with NullPointerException rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
