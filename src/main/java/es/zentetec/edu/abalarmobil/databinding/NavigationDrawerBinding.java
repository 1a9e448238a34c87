/*
 * Binds the navigation_drawer layout to a holder object that keeps one typed, final reference for
 * each of its 34 required child views, so callers reach them without doing their own lookups.
 * Control enters through one of the inflate overloads, which inflate the layout and pass the
 * resulting root to bind. Callers that already have a view tree can call bind directly. bind
 * resolves every id in a fixed order and then either builds the holder through the private
 * constructor or throws, naming the first id it could not find. The holder keeps no other state,
 * and getRoot returns the LinearLayout at the top of the tree.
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

/**
 * Instances come only from bind, since the constructor is private. Because every field is final, a
 * holder stays tied to the one tree it was bound to and cannot be pointed at another.
 */
public final class NavigationDrawerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract. bind casts the root
   * it is given to LinearLayout, so the layout's top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared types here must match the layout. bind assigns each findViewById result to a
   * local of the same type, so an id that belongs to a different view class fails with
   * ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public final ImageView arrowUserButtonMenu;

  @NonNull
  public final FrameLayout childListContainer;

  @NonNull
  public final RelativeLayout framePictureUserButtonMenu;

  @NonNull
  public final ImageView imageViewAbsence;

  @NonNull
  public final ImageView imageViewCalendar;

  @NonNull
  public final ImageView imageViewDatos;

  @NonNull
  public final ImageView imageViewEvents;

  @NonNull
  public final ImageView imageViewGrades;

  @NonNull
  public final ImageView imageViewSchedule;

  @NonNull
  public final ImageView imageViewSchooldata;

  @NonNull
  public final ImageView imageViewTutoring;

  /**
   * This is a LinearLayout found by the ll_menu id inside the tree, held apart from rootView. It
   * is the same object as the root only if the root itself carries that id, because findViewById
   * also checks the view it is called on.
   */
  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RelativeLayout menuEventsBadge;

  @NonNull
  public final TextView menuEventsBadgeText;

  @NonNull
  public final RelativeLayout optionsButtonMenu;

  @NonNull
  public final ImageView pictureUserButtonMenu;

  @NonNull
  public final RelativeLayout rlMenuAbsence;

  @NonNull
  public final RelativeLayout rlMenuChildDetail;

  @NonNull
  public final RelativeLayout rlMenuEvents;

  @NonNull
  public final RelativeLayout rlMenuGrades;

  @NonNull
  public final RelativeLayout rlMenuSchoolCalendar;

  @NonNull
  public final RelativeLayout rlMenuSchooldata;

  @NonNull
  public final RelativeLayout rlMenuTutoring;

  @NonNull
  public final RelativeLayout rlSchedule;

  @NonNull
  public final TextView textViewUserButtonMenu;

  @NonNull
  public final TextView tvAbsence;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvChildDetail;

  @NonNull
  public final TextView tvEvents;

  @NonNull
  public final TextView tvGrades;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvSchooldata;

  @NonNull
  public final TextView tvTutoring;

  @NonNull
  public final RelativeLayout userButtonMenu;

  private NavigationDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowUserButtonMenu, @NonNull FrameLayout childListContainer,
      @NonNull RelativeLayout framePictureUserButtonMenu, @NonNull ImageView imageViewAbsence,
      @NonNull ImageView imageViewCalendar, @NonNull ImageView imageViewDatos,
      @NonNull ImageView imageViewEvents, @NonNull ImageView imageViewGrades,
      @NonNull ImageView imageViewSchedule, @NonNull ImageView imageViewSchooldata,
      @NonNull ImageView imageViewTutoring, @NonNull LinearLayout llMenu,
      @NonNull RelativeLayout menuEventsBadge, @NonNull TextView menuEventsBadgeText,
      @NonNull RelativeLayout optionsButtonMenu, @NonNull ImageView pictureUserButtonMenu,
      @NonNull RelativeLayout rlMenuAbsence, @NonNull RelativeLayout rlMenuChildDetail,
      @NonNull RelativeLayout rlMenuEvents, @NonNull RelativeLayout rlMenuGrades,
      @NonNull RelativeLayout rlMenuSchoolCalendar, @NonNull RelativeLayout rlMenuSchooldata,
      @NonNull RelativeLayout rlMenuTutoring, @NonNull RelativeLayout rlSchedule,
      @NonNull TextView textViewUserButtonMenu, @NonNull TextView tvAbsence,
      @NonNull TextView tvCalendar, @NonNull TextView tvChildDetail, @NonNull TextView tvEvents,
      @NonNull TextView tvGrades, @NonNull TextView tvSchedule, @NonNull TextView tvSchooldata,
      @NonNull TextView tvTutoring, @NonNull RelativeLayout userButtonMenu) {
    this.rootView = rootView;
    this.arrowUserButtonMenu = arrowUserButtonMenu;
    this.childListContainer = childListContainer;
    this.framePictureUserButtonMenu = framePictureUserButtonMenu;
    this.imageViewAbsence = imageViewAbsence;
    this.imageViewCalendar = imageViewCalendar;
    this.imageViewDatos = imageViewDatos;
    this.imageViewEvents = imageViewEvents;
    this.imageViewGrades = imageViewGrades;
    this.imageViewSchedule = imageViewSchedule;
    this.imageViewSchooldata = imageViewSchooldata;
    this.imageViewTutoring = imageViewTutoring;
    this.llMenu = llMenu;
    this.menuEventsBadge = menuEventsBadge;
    this.menuEventsBadgeText = menuEventsBadgeText;
    this.optionsButtonMenu = optionsButtonMenu;
    this.pictureUserButtonMenu = pictureUserButtonMenu;
    this.rlMenuAbsence = rlMenuAbsence;
    this.rlMenuChildDetail = rlMenuChildDetail;
    this.rlMenuEvents = rlMenuEvents;
    this.rlMenuGrades = rlMenuGrades;
    this.rlMenuSchoolCalendar = rlMenuSchoolCalendar;
    this.rlMenuSchooldata = rlMenuSchooldata;
    this.rlMenuTutoring = rlMenuTutoring;
    this.rlSchedule = rlSchedule;
    this.textViewUserButtonMenu = textViewUserButtonMenu;
    this.tvAbsence = tvAbsence;
    this.tvCalendar = tvCalendar;
    this.tvChildDetail = tvChildDetail;
    this.tvEvents = tvEvents;
    this.tvGrades = tvGrades;
    this.tvSchedule = tvSchedule;
    this.tvSchooldata = tvSchooldata;
    this.tvTutoring = tvTutoring;
    this.userButtonMenu = userButtonMenu;
  }

  /**
   * Returns the same object that was passed to bind, narrowed from View to LinearLayout so callers
   * get the concrete type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent, LayoutInflater
   * does not build layout parameters for the root from its XML, so a caller that later adds the
   * view somewhere must supply those parameters.
   */
  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root that
    // suit it. Attaching is always done with false here and handled below, so root is the layout's
    // own top view and never the parent.
    View root = inflater.inflate(R.layout.navigation_drawer, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if an id is missing the exception comes after the root has
    // already joined the parent's children.
    return bind(root);
  }

  /**
   * Looks up the 34 required ids under rootView, in declaration order, and stops at the first one
   * for which findViewById returns null. For example, if ll_menu is absent, the eleven lookups
   * before it succeed, id is left at R.id.ll_menu, and control falls to the throw below with that
   * id.
   */
  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is left either by the return at its end or by a break. So the code after
    // the block runs only when a lookup has failed, and at that point id holds the id of that
    // failed lookup.
    missingId: {
      id = R.id.arrow_user_button_menu;
      ImageView arrowUserButtonMenu = rootView.findViewById(id);
      if (arrowUserButtonMenu == null) {
        break missingId;
      }

      id = R.id.child_list_container;
      FrameLayout childListContainer = rootView.findViewById(id);
      if (childListContainer == null) {
        break missingId;
      }

      id = R.id.frame_picture_user_button_menu;
      RelativeLayout framePictureUserButtonMenu = rootView.findViewById(id);
      if (framePictureUserButtonMenu == null) {
        break missingId;
      }

      id = R.id.imageView_absence;
      ImageView imageViewAbsence = rootView.findViewById(id);
      if (imageViewAbsence == null) {
        break missingId;
      }

      id = R.id.imageView_calendar;
      ImageView imageViewCalendar = rootView.findViewById(id);
      if (imageViewCalendar == null) {
        break missingId;
      }

      id = R.id.imageView_datos;
      ImageView imageViewDatos = rootView.findViewById(id);
      if (imageViewDatos == null) {
        break missingId;
      }

      id = R.id.imageView_events;
      ImageView imageViewEvents = rootView.findViewById(id);
      if (imageViewEvents == null) {
        break missingId;
      }

      id = R.id.imageView_grades;
      ImageView imageViewGrades = rootView.findViewById(id);
      if (imageViewGrades == null) {
        break missingId;
      }

      id = R.id.imageView_schedule;
      ImageView imageViewSchedule = rootView.findViewById(id);
      if (imageViewSchedule == null) {
        break missingId;
      }

      id = R.id.imageView_schooldata;
      ImageView imageViewSchooldata = rootView.findViewById(id);
      if (imageViewSchooldata == null) {
        break missingId;
      }

      id = R.id.imageView_tutoring;
      ImageView imageViewTutoring = rootView.findViewById(id);
      if (imageViewTutoring == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = rootView.findViewById(id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.menu_events_badge;
      RelativeLayout menuEventsBadge = rootView.findViewById(id);
      if (menuEventsBadge == null) {
        break missingId;
      }

      id = R.id.menu_events_badge_text;
      TextView menuEventsBadgeText = rootView.findViewById(id);
      if (menuEventsBadgeText == null) {
        break missingId;
      }

      id = R.id.options_button_menu;
      RelativeLayout optionsButtonMenu = rootView.findViewById(id);
      if (optionsButtonMenu == null) {
        break missingId;
      }

      id = R.id.picture_user_button_menu;
      ImageView pictureUserButtonMenu = rootView.findViewById(id);
      if (pictureUserButtonMenu == null) {
        break missingId;
      }

      id = R.id.rl_menu_absence;
      RelativeLayout rlMenuAbsence = rootView.findViewById(id);
      if (rlMenuAbsence == null) {
        break missingId;
      }

      id = R.id.rl_menu_child_detail;
      RelativeLayout rlMenuChildDetail = rootView.findViewById(id);
      if (rlMenuChildDetail == null) {
        break missingId;
      }

      id = R.id.rl_menu_events;
      RelativeLayout rlMenuEvents = rootView.findViewById(id);
      if (rlMenuEvents == null) {
        break missingId;
      }

      id = R.id.rl_menu_grades;
      RelativeLayout rlMenuGrades = rootView.findViewById(id);
      if (rlMenuGrades == null) {
        break missingId;
      }

      id = R.id.rl_menu_school_calendar;
      RelativeLayout rlMenuSchoolCalendar = rootView.findViewById(id);
      if (rlMenuSchoolCalendar == null) {
        break missingId;
      }

      id = R.id.rl_menu_schooldata;
      RelativeLayout rlMenuSchooldata = rootView.findViewById(id);
      if (rlMenuSchooldata == null) {
        break missingId;
      }

      id = R.id.rl_menu_tutoring;
      RelativeLayout rlMenuTutoring = rootView.findViewById(id);
      if (rlMenuTutoring == null) {
        break missingId;
      }

      id = R.id.rl_schedule;
      RelativeLayout rlSchedule = rootView.findViewById(id);
      if (rlSchedule == null) {
        break missingId;
      }

      id = R.id.textView_user_button_menu;
      TextView textViewUserButtonMenu = rootView.findViewById(id);
      if (textViewUserButtonMenu == null) {
        break missingId;
      }

      id = R.id.tv_absence;
      TextView tvAbsence = rootView.findViewById(id);
      if (tvAbsence == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = rootView.findViewById(id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_child_detail;
      TextView tvChildDetail = rootView.findViewById(id);
      if (tvChildDetail == null) {
        break missingId;
      }

      id = R.id.tv_events;
      TextView tvEvents = rootView.findViewById(id);
      if (tvEvents == null) {
        break missingId;
      }

      id = R.id.tv_grades;
      TextView tvGrades = rootView.findViewById(id);
      if (tvGrades == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = rootView.findViewById(id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_schooldata;
      TextView tvSchooldata = rootView.findViewById(id);
      if (tvSchooldata == null) {
        break missingId;
      }

      id = R.id.tv_tutoring;
      TextView tvTutoring = rootView.findViewById(id);
      if (tvTutoring == null) {
        break missingId;
      }

      id = R.id.user_button_menu;
      RelativeLayout userButtonMenu = rootView.findViewById(id);
      if (userButtonMenu == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type fails here with
      // ClassCastException, even though every child view was found.
      return new NavigationDrawerBinding((LinearLayout) rootView, arrowUserButtonMenu,
          childListContainer, framePictureUserButtonMenu, imageViewAbsence, imageViewCalendar,
          imageViewDatos, imageViewEvents, imageViewGrades, imageViewSchedule, imageViewSchooldata,
          imageViewTutoring, llMenu, menuEventsBadge, menuEventsBadgeText, optionsButtonMenu,
          pictureUserButtonMenu, rlMenuAbsence, rlMenuChildDetail, rlMenuEvents, rlMenuGrades,
          rlMenuSchoolCalendar, rlMenuSchooldata, rlMenuTutoring, rlSchedule, textViewUserButtonMenu,
          tvAbsence, tvCalendar, tvChildDetail, tvEvents, tvGrades, tvSchedule, tvSchooldata,
          tvTutoring, userButtonMenu);
    }
    // getResourceName gives the full name in package:type/entry form, such as
    // <package>:id/ll_menu. That way the message points to the layout entry instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a holder with every field
    // filled or no holder at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
