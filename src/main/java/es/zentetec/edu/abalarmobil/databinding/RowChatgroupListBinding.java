/*
 * Wraps the row_chatgroup_list layout in an object that holds typed references to its
 * RelativeLayout root and twelve child views, so each view is found once instead of on every use.
 * Either inflate overload inflates the layout and passes the root to bind. bind resolves every
 * child by ID and hands them all to the private constructor, and it can also be called on its own
 * for a view inflated elsewhere. All references are final, so a binding keeps the same views for
 * its whole life, and none is null once bind returns.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class RowChatgroupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rowChatgroupIvType;

  @NonNull
  public final ImageView rowChatgroupIvUnread;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for a child,
   * so layout changes made through it apply to the whole row.
   */
  @NonNull
  public final RelativeLayout rowChatgroupRlContainer;

  @NonNull
  public final RelativeLayout rowChatgroupRlIcon;

  @NonNull
  public final RelativeLayout rowChatgroupRlLock;

  @NonNull
  public final RelativeLayout rowChatgroupRlUnread;

  @NonNull
  public final TextView rowChatgroupTvDate;

  @NonNull
  public final TextView rowChatgroupTvEmisor;

  @NonNull
  public final TextView rowChatgroupTvLabel;

  @NonNull
  public final TextView rowChatgroupTvMessage;

  @NonNull
  public final TextView rowChatgroupTvTitle;

  @NonNull
  public final TextView rowChatgroupTvUnread;

  private RowChatgroupListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rowChatgroupIvType, @NonNull ImageView rowChatgroupIvUnread,
      @NonNull RelativeLayout rowChatgroupRlContainer, @NonNull RelativeLayout rowChatgroupRlIcon,
      @NonNull RelativeLayout rowChatgroupRlLock, @NonNull RelativeLayout rowChatgroupRlUnread,
      @NonNull TextView rowChatgroupTvDate, @NonNull TextView rowChatgroupTvEmisor,
      @NonNull TextView rowChatgroupTvLabel, @NonNull TextView rowChatgroupTvMessage,
      @NonNull TextView rowChatgroupTvTitle, @NonNull TextView rowChatgroupTvUnread) {
    this.rootView = rootView;
    this.rowChatgroupIvType = rowChatgroupIvType;
    this.rowChatgroupIvUnread = rowChatgroupIvUnread;
    this.rowChatgroupRlContainer = rowChatgroupRlContainer;
    this.rowChatgroupRlIcon = rowChatgroupRlIcon;
    this.rowChatgroupRlLock = rowChatgroupRlLock;
    this.rowChatgroupRlUnread = rowChatgroupRlUnread;
    this.rowChatgroupTvDate = rowChatgroupTvDate;
    this.rowChatgroupTvEmisor = rowChatgroupTvEmisor;
    this.rowChatgroupTvLabel = rowChatgroupTvLabel;
    this.rowChatgroupTvMessage = rowChatgroupTvMessage;
    this.rowChatgroupTvTitle = rowChatgroupTvTitle;
    this.rowChatgroupTvUnread = rowChatgroupTvUnread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received, typed as RelativeLayout because bind casts it to that type.
    return rootView;
  }

  @NonNull
  public static RowChatgroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the root are not turned into layout params
    // and the root is not attached; the caller must add it somewhere and supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatgroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches, which means it returns the inflated root rather
    // than the parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.row_chatgroup_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the single-argument overload always passes
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatgroupListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the ID just tried, which
    // skips the return and falls through to the exception. Example: if row_chatgroup_iv_type is
    // found but row_chatgroup_iv_unread is not, id holds R.id.row_chatgroup_iv_unread at the
    // break, so that name is reported even when later IDs are missing too.
    missingId: {
      id = R.id.row_chatgroup_iv_type;
      // findViewById checks the root itself as well as its descendants, and the result is cast to
      // ImageView at this assignment.
      ImageView rowChatgroupIvType = rootView.findViewById(id);
      if (rowChatgroupIvType == null) {
        break missingId;
      }

      id = R.id.row_chatgroup_iv_unread;
      ImageView rowChatgroupIvUnread = rootView.findViewById(id);
      if (rowChatgroupIvUnread == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, so a root that is not a
      // RelativeLayout throws ClassCastException before the remaining lookups run.
      RelativeLayout rowChatgroupRlContainer = (RelativeLayout) rootView;

      id = R.id.row_chatgroup_rl_icon;
      RelativeLayout rowChatgroupRlIcon = rootView.findViewById(id);
      if (rowChatgroupRlIcon == null) {
        break missingId;
      }

      id = R.id.row_chatgroup_rl_lock;
      RelativeLayout rowChatgroupRlLock = rootView.findViewById(id);
      if (rowChatgroupRlLock == null) {
        break missingId;
      }

      id = R.id.row_chatgroup_rl_unread;
      RelativeLayout rowChatgroupRlUnread = rootView.findViewById(id);
      if (rowChatgroupRlUnread == null) {
        break missingId;
      }

      id = R.id.row_chatgroup_tv_date;
      TextView rowChatgroupTvDate = rootView.findViewById(id);
      if (rowChatgroupTvDate == null) {
        break missingId;
      }

      id = R.id.row_chatgroup_tv_emisor;
      TextView rowChatgroupTvEmisor = rootView.findViewById(id);
      if (rowChatgroupTvEmisor == null) {
        break missingId;
      }

      id = R.id.row_chatgroup_tv_label;
      TextView rowChatgroupTvLabel = rootView.findViewById(id);
      if (rowChatgroupTvLabel == null) {
        break missingId;
      }

      id = R.id.row_chatgroup_tv_message;
      TextView rowChatgroupTvMessage = rootView.findViewById(id);
      if (rowChatgroupTvMessage == null) {
        break missingId;
      }

      id = R.id.row_chatgroup_tv_title;
      TextView rowChatgroupTvTitle = rootView.findViewById(id);
      if (rowChatgroupTvTitle == null) {
        break missingId;
      }

      id = R.id.row_chatgroup_tv_unread;
      TextView rowChatgroupTvUnread = rootView.findViewById(id);
      if (rowChatgroupTvUnread == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new RowChatgroupListBinding((RelativeLayout) rootView, rowChatgroupIvType,
          rowChatgroupIvUnread, rowChatgroupRlContainer, rowChatgroupRlIcon, rowChatgroupRlLock,
          rowChatgroupRlUnread, rowChatgroupTvDate, rowChatgroupTvEmisor, rowChatgroupTvLabel,
          rowChatgroupTvMessage, rowChatgroupTvTitle, rowChatgroupTvUnread);
    }
    // Converts the last ID tried into its full package:type/entry resource name so the message
    // shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
