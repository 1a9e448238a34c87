/*
 * Binds the absences_justify_absence_layout resource to typed fields: a RelativeLayout root and
 * eighteen child views. These include one EditText, three Buttons, one ImageButton, six
 * ImageViews, three TextViews and four container layouts. inflate creates the tree from the
 * resource and passes it to bind; bind can also wrap a tree the caller already has. bind fetches
 * each child by ID in the order the fields are declared, and constructs the object only after
 * every lookup has returned a view. A missing ID ends the lookups at once and surfaces as a
 * NullPointerException that names that ID.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

/**
 * Every public field is final and non-null for the life of the instance, so callers can use the
 * fields without checking for null.
 */
public final class AbsencesJustifyAbsenceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImageView01;

  @NonNull
  public final ImageView ImageView02;

  @NonNull
  public final ImageView ImageView021;

  /**
   * The field is typed LinearLayout, so the element in the layout that carries this ID must be a
   * LinearLayout or a subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout RelativeLayout1;

  @NonNull
  public final EditText absencesJustifyEdit;

  @NonNull
  public final TextView absencesNumberTextview;

  @NonNull
  public final ImageView imageFrame;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView justifyImage;

  @NonNull
  public final RelativeLayout justifyImageLayout;

  @NonNull
  public final RelativeLayout justifyImageSelectionLayout;

  @NonNull
  public final LinearLayout justifySelectLayout;

  @NonNull
  public final Button justifyShowImages;

  @NonNull
  public final ImageButton removeImage;

  @NonNull
  public final Button selectFromLibraryButton;

  @NonNull
  public final Button takePhotoButton;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvMandatory;

  /**
   * The constructor is reachable only from bind, after each argument has passed its null check; it
   * stores each reference in the field of the same name.
   */
  private AbsencesJustifyAbsenceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImageView01, @NonNull ImageView ImageView02,
      @NonNull ImageView ImageView021, @NonNull LinearLayout RelativeLayout1,
      @NonNull EditText absencesJustifyEdit, @NonNull TextView absencesNumberTextview,
      @NonNull ImageView imageFrame, @NonNull ImageView imageView1, @NonNull ImageView justifyImage,
      @NonNull RelativeLayout justifyImageLayout,
      @NonNull RelativeLayout justifyImageSelectionLayout,
      @NonNull LinearLayout justifySelectLayout, @NonNull Button justifyShowImages,
      @NonNull ImageButton removeImage, @NonNull Button selectFromLibraryButton,
      @NonNull Button takePhotoButton, @NonNull TextView textView1,
      @NonNull TextView tvMandatory) {
    this.rootView = rootView;
    this.ImageView01 = ImageView01;
    this.ImageView02 = ImageView02;
    this.ImageView021 = ImageView021;
    this.RelativeLayout1 = RelativeLayout1;
    this.absencesJustifyEdit = absencesJustifyEdit;
    this.absencesNumberTextview = absencesNumberTextview;
    this.imageFrame = imageFrame;
    this.imageView1 = imageView1;
    this.justifyImage = justifyImage;
    this.justifyImageLayout = justifyImageLayout;
    this.justifyImageSelectionLayout = justifyImageSelectionLayout;
    this.justifySelectLayout = justifySelectLayout;
    this.justifyShowImages = justifyShowImages;
    this.removeImage = removeImage;
    this.selectFromLibraryButton = selectFromLibraryButton;
    this.takePhotoButton = takePhotoButton;
    this.textView1 = textView1;
    this.tvMandatory = tvMandatory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind was given. After inflate, that is the top of the freshly inflated
    // tree, whether or not it was added to a parent.
    return rootView;
  }

  @NonNull
  public static AbsencesJustifyAbsenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbsencesJustifyAbsenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here. Attaching is left to the addView
    // below, so that inflate returns the inflated root and not the parent.
    View root = inflater.inflate(R.layout.absences_justify_absence_layout, parent, false);
    // Passing attachToParent as true together with a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbsencesJustifyAbsenceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so that after a break the error code can name the
    // exact view that was missing.
    int id;
    // A break from this block skips the return and lands on the throw below. Falling through every
    // check leads to the constructor call instead.
    missingId: {
      id = R.id.ImageView01;
      // findViewById searches rootView and its descendants and returns the first view with a
      // matching ID. The assignment casts the result to ImageView, so a different widget type
      // throws ClassCastException rather than returning null.
      ImageView ImageView01 = rootView.findViewById(id);
      if (ImageView01 == null) {
        break missingId;
      }

      id = R.id.ImageView02;
      ImageView ImageView02 = rootView.findViewById(id);
      if (ImageView02 == null) {
        break missingId;
      }

      id = R.id.ImageView02;
      ImageView ImageView021 = rootView.findViewById(id);
      if (ImageView021 == null) {
        break missingId;
      }

      id = R.id.RelativeLayout1;
      LinearLayout RelativeLayout1 = rootView.findViewById(id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.absences_justify_edit;
      // An EditText is required here. A plain TextView with this ID would fail the cast, because
      // EditText extends TextView and not the other way round.
      EditText absencesJustifyEdit = rootView.findViewById(id);
      if (absencesJustifyEdit == null) {
        break missingId;
      }

      id = R.id.absences_number_textview;
      TextView absencesNumberTextview = rootView.findViewById(id);
      if (absencesNumberTextview == null) {
        break missingId;
      }

      id = R.id.image_frame;
      ImageView imageFrame = rootView.findViewById(id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.justify_image;
      ImageView justifyImage = rootView.findViewById(id);
      if (justifyImage == null) {
        break missingId;
      }

      id = R.id.justify_image_layout;
      RelativeLayout justifyImageLayout = rootView.findViewById(id);
      if (justifyImageLayout == null) {
        break missingId;
      }

      id = R.id.justify_image_selection_layout;
      RelativeLayout justifyImageSelectionLayout = rootView.findViewById(id);
      if (justifyImageSelectionLayout == null) {
        break missingId;
      }

      id = R.id.justify_select_layout;
      LinearLayout justifySelectLayout = rootView.findViewById(id);
      if (justifySelectLayout == null) {
        break missingId;
      }

      id = R.id.justify_show_images;
      Button justifyShowImages = rootView.findViewById(id);
      if (justifyShowImages == null) {
        break missingId;
      }

      id = R.id.remove_image;
      // The element must be an ImageButton. A Button with this ID fails the cast, because
      // ImageButton derives from ImageView and not from Button.
      ImageButton removeImage = rootView.findViewById(id);
      if (removeImage == null) {
        break missingId;
      }

      id = R.id.select_from_library_button;
      Button selectFromLibraryButton = rootView.findViewById(id);
      if (selectFromLibraryButton == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      Button takePhotoButton = rootView.findViewById(id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_mandatory;
      TextView tvMandatory = rootView.findViewById(id);
      if (tvMandatory == null) {
        break missingId;
      }

      // This point is reached only after every lookup found a view. The cast of rootView requires
      // the root element of the layout to be a RelativeLayout.
      return new AbsencesJustifyAbsenceLayoutBinding((RelativeLayout) rootView, ImageView01,
          ImageView02, ImageView021, RelativeLayout1, absencesJustifyEdit, absencesNumberTextview,
          imageFrame, imageView1, justifyImage, justifyImageLayout, justifyImageSelectionLayout,
          justifySelectLayout, justifyShowImages, removeImage, selectFromLibraryButton,
          takePhotoButton, textView1, tvMandatory);
    }
    // For example, if take_photo_button is absent, the fifteen lookups before it succeed and id
    // still holds R.id.take_photo_button. getResourceName then yields a name of the form
    // package:id/take_photo_button, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partially filled binding, and the lookups after
    // the missing view are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
