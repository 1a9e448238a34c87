/*
 * Holds typed references to the views of the row_menu_children layout so callers use fields
 * instead of searching the view tree. An instance comes either from inflate, which builds the
 * layout and passes its root to bind, or from bind alone on a view that already exists. bind looks
 * up 25 child views by id in a fixed order. It throws NullPointerException naming the first id it
 * cannot find, so a returned object has every field set and a partly filled binding is never
 * returned.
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

import de.hdodenhof.circleimageview.CircleImageView;

import es.zentetec.edu.abalarmobil.R;

/**
 * Implements ViewBinding so code that knows only that interface can still reach the root view
 * through getRoot.
 */
public final class RowMenuChildrenBinding implements ViewBinding {
  /**
   * The top view of the layout, reachable only through getRoot; bind casts the view it is given to
   * LinearLayout, so the layout root must be of that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts a view of any class under last_separator_view.
   */
  @NonNull
  public final View lastSeparatorView;

  /**
   * The four placeholder image views are found under four separate ids; if any one is missing,
   * bind stops at it like any other view.
   */
  @NonNull
  public final ImageView placeholder1;

  @NonNull
  public final ImageView placeholder2;

  @NonNull
  public final ImageView placeholder3;

  @NonNull
  public final ImageView placeholder4;

  /**
   * Declared as the CircleImageView class from the hdodenhof library, so the view found under
   * row_child_civ_profile must be of that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView rowChildCivProfile;

  @NonNull
  public final LinearLayout rowChildContainer;

  @NonNull
  public final TextView rowChildGradeCenter;

  @NonNull
  public final ImageView rowChildIvAbsence;

  @NonNull
  public final ImageView rowChildIvCalifications;

  @NonNull
  public final ImageView rowChildIvMessage;

  @NonNull
  public final ImageView rowChildIvWarnings;

  @NonNull
  public final TextView rowChildName;

  @NonNull
  public final RelativeLayout rowChildRlProfile;

  @NonNull
  public final RelativeLayout rowMenuRlAbssences;

  @NonNull
  public final RelativeLayout rowMenuRlCalificationsContainer;

  @NonNull
  public final RelativeLayout rowMenuRlEvaluations;

  @NonNull
  public final RelativeLayout rowMenuRlFaultsContainer;

  @NonNull
  public final RelativeLayout rowMenuRlMessageContainer;

  @NonNull
  public final RelativeLayout rowMenuRlMessages;

  @NonNull
  public final RelativeLayout rowMenuRlWarnings;

  @NonNull
  public final RelativeLayout rowMenuRlWarningsContainer;

  @NonNull
  public final TextView rowMenuTvEvaluations;

  @NonNull
  public final TextView rowMenuTvMessages;

  @NonNull
  public final TextView rowMenuTvWarnings;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null; the
   * constructor only stores the references and changes no view.
   */
  private RowMenuChildrenBinding(@NonNull LinearLayout rootView, @NonNull View lastSeparatorView,
      @NonNull ImageView placeholder1, @NonNull ImageView placeholder2,
      @NonNull ImageView placeholder3, @NonNull ImageView placeholder4,
      @NonNull CircleImageView rowChildCivProfile, @NonNull LinearLayout rowChildContainer,
      @NonNull TextView rowChildGradeCenter, @NonNull ImageView rowChildIvAbsence,
      @NonNull ImageView rowChildIvCalifications, @NonNull ImageView rowChildIvMessage,
      @NonNull ImageView rowChildIvWarnings, @NonNull TextView rowChildName,
      @NonNull RelativeLayout rowChildRlProfile, @NonNull RelativeLayout rowMenuRlAbssences,
      @NonNull RelativeLayout rowMenuRlCalificationsContainer,
      @NonNull RelativeLayout rowMenuRlEvaluations,
      @NonNull RelativeLayout rowMenuRlFaultsContainer,
      @NonNull RelativeLayout rowMenuRlMessageContainer, @NonNull RelativeLayout rowMenuRlMessages,
      @NonNull RelativeLayout rowMenuRlWarnings,
      @NonNull RelativeLayout rowMenuRlWarningsContainer, @NonNull TextView rowMenuTvEvaluations,
      @NonNull TextView rowMenuTvMessages, @NonNull TextView rowMenuTvWarnings) {
    this.rootView = rootView;
    this.lastSeparatorView = lastSeparatorView;
    this.placeholder1 = placeholder1;
    this.placeholder2 = placeholder2;
    this.placeholder3 = placeholder3;
    this.placeholder4 = placeholder4;
    this.rowChildCivProfile = rowChildCivProfile;
    this.rowChildContainer = rowChildContainer;
    this.rowChildGradeCenter = rowChildGradeCenter;
    this.rowChildIvAbsence = rowChildIvAbsence;
    this.rowChildIvCalifications = rowChildIvCalifications;
    this.rowChildIvMessage = rowChildIvMessage;
    this.rowChildIvWarnings = rowChildIvWarnings;
    this.rowChildName = rowChildName;
    this.rowChildRlProfile = rowChildRlProfile;
    this.rowMenuRlAbssences = rowMenuRlAbssences;
    this.rowMenuRlCalificationsContainer = rowMenuRlCalificationsContainer;
    this.rowMenuRlEvaluations = rowMenuRlEvaluations;
    this.rowMenuRlFaultsContainer = rowMenuRlFaultsContainer;
    this.rowMenuRlMessageContainer = rowMenuRlMessageContainer;
    this.rowMenuRlMessages = rowMenuRlMessages;
    this.rowMenuRlWarnings = rowMenuRlWarnings;
    this.rowMenuRlWarningsContainer = rowMenuRlWarningsContainer;
    this.rowMenuTvEvaluations = rowMenuTvEvaluations;
    this.rowMenuTvMessages = rowMenuTvMessages;
    this.rowMenuTvWarnings = rowMenuTvWarnings;
  }

  /**
   * Returns the same object that was passed to bind, already narrowed to LinearLayout, so callers
   * can add it to a parent without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so XML layout parameters on the root are not
   * resolved against any container; the caller must place getRoot() in the hierarchy itself.
   */
  @NonNull
  public static RowMenuChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to resolve the root's layout parameters; attaching is done by hand
   * with addView when attachToParent is true, and bind runs on the new root in either case.
   * Calling this with attachToParent true and a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static RowMenuChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself; with true it would return
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.row_menu_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, for example one built elsewhere. Views are
   * checked in declaration order. If only row_child_name were absent, the first 12 lookups would
   * succeed, id would be left at R.id.row_child_name when the block breaks, and the exception
   * message would name that resource.
   */
  @NonNull
  public static RowMenuChildrenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Each null check breaks out of this labeled block. The code after the block runs only when a
    // lookup has failed, because a full pass ends in the return inside it.
    missingId: {
      id = R.id.last_separator_view;
      // findViewById searches rootView and all of its descendants, so each id may sit at any depth
      // in the tree; if an id appears more than once, the first match found is used.
      View lastSeparatorView = rootView.findViewById(id);
      if (lastSeparatorView == null) {
        break missingId;
      }

      id = R.id.placeholder_1;
      ImageView placeholder1 = rootView.findViewById(id);
      if (placeholder1 == null) {
        break missingId;
      }

      id = R.id.placeholder_2;
      ImageView placeholder2 = rootView.findViewById(id);
      if (placeholder2 == null) {
        break missingId;
      }

      id = R.id.placeholder_3;
      ImageView placeholder3 = rootView.findViewById(id);
      if (placeholder3 == null) {
        break missingId;
      }

      id = R.id.placeholder_4;
      ImageView placeholder4 = rootView.findViewById(id);
      if (placeholder4 == null) {
        break missingId;
      }

      id = R.id.row_child_civ_profile;
      CircleImageView rowChildCivProfile = rootView.findViewById(id);
      if (rowChildCivProfile == null) {
        break missingId;
      }

      id = R.id.row_child_container;
      LinearLayout rowChildContainer = rootView.findViewById(id);
      if (rowChildContainer == null) {
        break missingId;
      }

      id = R.id.row_child_grade_center;
      TextView rowChildGradeCenter = rootView.findViewById(id);
      if (rowChildGradeCenter == null) {
        break missingId;
      }

      id = R.id.row_child_iv_absence;
      ImageView rowChildIvAbsence = rootView.findViewById(id);
      if (rowChildIvAbsence == null) {
        break missingId;
      }

      id = R.id.row_child_iv_califications;
      ImageView rowChildIvCalifications = rootView.findViewById(id);
      if (rowChildIvCalifications == null) {
        break missingId;
      }

      id = R.id.row_child_iv_message;
      ImageView rowChildIvMessage = rootView.findViewById(id);
      if (rowChildIvMessage == null) {
        break missingId;
      }

      id = R.id.row_child_iv_warnings;
      ImageView rowChildIvWarnings = rootView.findViewById(id);
      if (rowChildIvWarnings == null) {
        break missingId;
      }

      id = R.id.row_child_name;
      TextView rowChildName = rootView.findViewById(id);
      if (rowChildName == null) {
        break missingId;
      }

      id = R.id.row_child_rl_profile;
      RelativeLayout rowChildRlProfile = rootView.findViewById(id);
      if (rowChildRlProfile == null) {
        break missingId;
      }

      id = R.id.row_menu_rl_abssences;
      RelativeLayout rowMenuRlAbssences = rootView.findViewById(id);
      if (rowMenuRlAbssences == null) {
        break missingId;
      }

      id = R.id.row_menu_rl_califications_container;
      RelativeLayout rowMenuRlCalificationsContainer = rootView.findViewById(id);
      if (rowMenuRlCalificationsContainer == null) {
        break missingId;
      }

      id = R.id.row_menu_rl_evaluations;
      RelativeLayout rowMenuRlEvaluations = rootView.findViewById(id);
      if (rowMenuRlEvaluations == null) {
        break missingId;
      }

      id = R.id.row_menu_rl_faults_container;
      RelativeLayout rowMenuRlFaultsContainer = rootView.findViewById(id);
      if (rowMenuRlFaultsContainer == null) {
        break missingId;
      }

      id = R.id.row_menu_rl_message_container;
      RelativeLayout rowMenuRlMessageContainer = rootView.findViewById(id);
      if (rowMenuRlMessageContainer == null) {
        break missingId;
      }

      id = R.id.row_menu_rl_messages;
      RelativeLayout rowMenuRlMessages = rootView.findViewById(id);
      if (rowMenuRlMessages == null) {
        break missingId;
      }

      id = R.id.row_menu_rl_warnings;
      RelativeLayout rowMenuRlWarnings = rootView.findViewById(id);
      if (rowMenuRlWarnings == null) {
        break missingId;
      }

      id = R.id.row_menu_rl_warnings_container;
      RelativeLayout rowMenuRlWarningsContainer = rootView.findViewById(id);
      if (rowMenuRlWarningsContainer == null) {
        break missingId;
      }

      id = R.id.row_menu_tv_evaluations;
      TextView rowMenuTvEvaluations = rootView.findViewById(id);
      if (rowMenuTvEvaluations == null) {
        break missingId;
      }

      id = R.id.row_menu_tv_messages;
      TextView rowMenuTvMessages = rootView.findViewById(id);
      if (rowMenuTvMessages == null) {
        break missingId;
      }

      id = R.id.row_menu_tv_warnings;
      TextView rowMenuTvWarnings = rootView.findViewById(id);
      if (rowMenuTvWarnings == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view. The cast of rootView throws
      // ClassCastException if bind was given a root that is not a LinearLayout.
      return new RowMenuChildrenBinding((LinearLayout) rootView, lastSeparatorView, placeholder1,
          placeholder2, placeholder3, placeholder4, rowChildCivProfile, rowChildContainer,
          rowChildGradeCenter, rowChildIvAbsence, rowChildIvCalifications, rowChildIvMessage,
          rowChildIvWarnings, rowChildName, rowChildRlProfile, rowMenuRlAbssences,
          rowMenuRlCalificationsContainer, rowMenuRlEvaluations, rowMenuRlFaultsContainer,
          rowMenuRlMessageContainer, rowMenuRlMessages, rowMenuRlWarnings,
          rowMenuRlWarningsContainer, rowMenuTvEvaluations, rowMenuTvMessages, rowMenuTvWarnings);
    }
    // Converts the numeric id into its resource name, so the error shows the id as declared in
    // resources rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
