/*
 * Gives typed access to the views of the fragment_info layout: a toolbar, an image button, an
 * image view and five text views. inflate builds the layout with the given inflater and passes its
 * root to bind. bind looks up the eight child views in a fixed order and, if any one is absent,
 * throws a NullPointerException naming the first missing id. Only a RelativeLayout root is
 * accepted, because bind casts it before calling the private constructor.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentAboutTvAccesibility;

  @NonNull
  public final TextView fragmentAboutTvContact;

  @NonNull
  public final TextView fragmentAboutTvPolicy;

  @NonNull
  public final TextView fragmentAboutTvVersion;

  @NonNull
  public final ImageButton fragmentInfoIvBack;

  @NonNull
  public final Toolbar fragmentInfoToolbar;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ImageView topbarSchoolDataLayout;

  /**
   * Only bind calls this, and only after checking that each view is non-null, so the fields never
   * hold null.
   */
  private FragmentInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentAboutTvAccesibility, @NonNull TextView fragmentAboutTvContact,
      @NonNull TextView fragmentAboutTvPolicy, @NonNull TextView fragmentAboutTvVersion,
      @NonNull ImageButton fragmentInfoIvBack, @NonNull Toolbar fragmentInfoToolbar,
      @NonNull TextView textViewTitle, @NonNull ImageView topbarSchoolDataLayout) {
    this.rootView = rootView;
    this.fragmentAboutTvAccesibility = fragmentAboutTvAccesibility;
    this.fragmentAboutTvContact = fragmentAboutTvContact;
    this.fragmentAboutTvPolicy = fragmentAboutTvPolicy;
    this.fragmentAboutTvVersion = fragmentAboutTvVersion;
    this.fragmentInfoIvBack = fragmentInfoIvBack;
    this.fragmentInfoToolbar = fragmentInfoToolbar;
    this.textViewTitle = textViewTitle;
    this.topbarSchoolDataLayout = topbarSchoolDataLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root by hand below keeps the return value
    // as the inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups run in this order; if both the contact and the policy text were missing, the error
    // would name fragment_about_tv_contact, because it is checked first.
    missingId: {
      id = R.id.fragment_about_tv_accesibility;
      TextView fragmentAboutTvAccesibility = rootView.findViewById(id);
      if (fragmentAboutTvAccesibility == null) {
        break missingId;
      }

      id = R.id.fragment_about_tv_contact;
      TextView fragmentAboutTvContact = rootView.findViewById(id);
      if (fragmentAboutTvContact == null) {
        break missingId;
      }

      id = R.id.fragment_about_tv_policy;
      TextView fragmentAboutTvPolicy = rootView.findViewById(id);
      if (fragmentAboutTvPolicy == null) {
        break missingId;
      }

      id = R.id.fragment_about_tv_version;
      TextView fragmentAboutTvVersion = rootView.findViewById(id);
      if (fragmentAboutTvVersion == null) {
        break missingId;
      }

      id = R.id.fragment_info_iv_back;
      ImageButton fragmentInfoIvBack = rootView.findViewById(id);
      if (fragmentInfoIvBack == null) {
        break missingId;
      }

      id = R.id.fragment_info_toolbar;
      Toolbar fragmentInfoToolbar = rootView.findViewById(id);
      if (fragmentInfoToolbar == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.topbar_school_data_layout;
      ImageView topbarSchoolDataLayout = rootView.findViewById(id);
      if (topbarSchoolDataLayout == null) {
        break missingId;
      }

      // The cast succeeds only for a RelativeLayout root; any other root type throws
      // ClassCastException, and only after all the lookups have passed.
      return new FragmentInfoBinding((RelativeLayout) rootView, fragmentAboutTvAccesibility,
          fragmentAboutTvContact, fragmentAboutTvPolicy, fragmentAboutTvVersion, fragmentInfoIvBack,
          fragmentInfoToolbar, textViewTitle, topbarSchoolDataLayout);
    }
    // getResourceName maps the int id back to a name such as
    // es.zentetec.edu.abalarmobil:id/textView_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
