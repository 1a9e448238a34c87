/*
 * Gives typed access to the chat_new_row layout. Its LinearLayout root holds a RelativeLayout
 * container, two plain views (row_newchat_teacher_bottom_line and
 * row_newchat_teacher_top_separator) and two TextViews. The inflate overloads parse the layout and
 * pass its root to bind. bind finds the five children in field order and builds the instance, or
 * throws a NullPointerException naming the first one absent.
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
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class ChatNewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rowNewchatContainer;

  /**
   * Declared as plain View, so whatever view class the layout uses for this ID is accepted without
   * a cast.
   */
  @NonNull
  public final View rowNewchatTeacherBottomLine;

  @NonNull
  public final View rowNewchatTeacherTopSeparator;

  @NonNull
  public final TextView rowNewchatTeacherTvReceiver;

  @NonNull
  public final TextView rowNewchatTeacherTvSubject;

  private ChatNewRowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rowNewchatContainer, @NonNull View rowNewchatTeacherBottomLine,
      @NonNull View rowNewchatTeacherTopSeparator, @NonNull TextView rowNewchatTeacherTvReceiver,
      @NonNull TextView rowNewchatTeacherTvSubject) {
    this.rootView = rootView;
    this.rowNewchatContainer = rowNewchatContainer;
    this.rowNewchatTeacherBottomLine = rowNewchatTeacherBottomLine;
    this.rowNewchatTeacherTopSeparator = rowNewchatTeacherTopSeparator;
    this.rowNewchatTeacherTvReceiver = rowNewchatTeacherTvReceiver;
    this.rowNewchatTeacherTvSubject = rowNewchatTeacherTvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatNewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, a non-null parent only provides layout params. With true, the row
   * is added to it, and parent must not be null.
   */
  @NonNull
  public static ChatNewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_new_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNewRowBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share one exit, and each sets id before searching. If the first two are found
    // and row_newchat_teacher_top_separator is missing, the break leaves id at that ID and the
    // message names it.
    missingId: {
      id = R.id.row_newchat_container;
      RelativeLayout rowNewchatContainer = (RelativeLayout) rootView.findViewById(id);
      if (rowNewchatContainer == null) {
        break missingId;
      }

      id = R.id.row_newchat_teacher_bottom_line;
      // There is no cast here, unlike the TextView and RelativeLayout lookups, so this step fails
      // only on absence, never on type.
      View rowNewchatTeacherBottomLine = rootView.findViewById(id);
      if (rowNewchatTeacherBottomLine == null) {
        break missingId;
      }

      id = R.id.row_newchat_teacher_top_separator;
      View rowNewchatTeacherTopSeparator = rootView.findViewById(id);
      if (rowNewchatTeacherTopSeparator == null) {
        break missingId;
      }

      id = R.id.row_newchat_teacher_tv_receiver;
      TextView rowNewchatTeacherTvReceiver = (TextView) rootView.findViewById(id);
      if (rowNewchatTeacherTvReceiver == null) {
        break missingId;
      }

      id = R.id.row_newchat_teacher_tv_subject;
      TextView rowNewchatTeacherTvSubject = (TextView) rootView.findViewById(id);
      if (rowNewchatTeacherTvSubject == null) {
        break missingId;
      }

      return new ChatNewRowBinding((LinearLayout) rootView, rowNewchatContainer,
          rowNewchatTeacherBottomLine, rowNewchatTeacherTopSeparator, rowNewchatTeacherTvReceiver,
          rowNewchatTeacherTvSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
