/*
 * Holds typed references to the views of the new_menu_layout resource, one of which is wrapped in
 * its own nested binding rather than exposed as a plain view. inflate builds the tree and passes
 * its root to bind. bind finds each required ID beneath that root, binds the options view through
 * NewMenuOptionsBinding.bind, and hands everything to the private constructor. A missing ID stops
 * bind with a NullPointerException naming that resource, and the root must be a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import es.zentetec.edu.abalarmobil.R;

public final class NewMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView fragmentNewMenuCivCamera;

  @NonNull
  public final CircleImageView fragmentNewMenuCivProfile;

  @NonNull
  public final ImageView fragmentNewMenuIvArrow;

  @NonNull
  public final ImageView fragmentNewMenuIvSettings;

  @NonNull
  public final LinearLayout fragmentNewMenuLlContainerMode;

  /**
   * Unlike the other fields, this holds a NewMenuOptionsBinding built from the view with ID
   * fragment_new_menu_ll_menu, so its inner views are reached through that object rather than
   * through this class.
   */
  @NonNull
  public final NewMenuOptionsBinding fragmentNewMenuLlMenu;

  @NonNull
  public final RelativeLayout fragmentNewMenuRlProfile;

  @NonNull
  public final RecyclerView fragmentNewMenuRv;

  @NonNull
  public final TextView fragmentNewMenuTvGrade;

  @NonNull
  public final TextView fragmentNewMenuTvName;

  @NonNull
  public final LinearLayout newMenuLlHeader;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Only bind calls this; it stores the arguments as given, including the nested binding, and
   * relies on bind for the non-null guarantee.
   */
  private NewMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView fragmentNewMenuCivCamera,
      @NonNull CircleImageView fragmentNewMenuCivProfile, @NonNull ImageView fragmentNewMenuIvArrow,
      @NonNull ImageView fragmentNewMenuIvSettings,
      @NonNull LinearLayout fragmentNewMenuLlContainerMode,
      @NonNull NewMenuOptionsBinding fragmentNewMenuLlMenu,
      @NonNull RelativeLayout fragmentNewMenuRlProfile, @NonNull RecyclerView fragmentNewMenuRv,
      @NonNull TextView fragmentNewMenuTvGrade, @NonNull TextView fragmentNewMenuTvName,
      @NonNull LinearLayout newMenuLlHeader, @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.fragmentNewMenuCivCamera = fragmentNewMenuCivCamera;
    this.fragmentNewMenuCivProfile = fragmentNewMenuCivProfile;
    this.fragmentNewMenuIvArrow = fragmentNewMenuIvArrow;
    this.fragmentNewMenuIvSettings = fragmentNewMenuIvSettings;
    this.fragmentNewMenuLlContainerMode = fragmentNewMenuLlContainerMode;
    this.fragmentNewMenuLlMenu = fragmentNewMenuLlMenu;
    this.fragmentNewMenuRlProfile = fragmentNewMenuRlProfile;
    this.fragmentNewMenuRv = fragmentNewMenuRv;
    this.fragmentNewMenuTvGrade = fragmentNewMenuTvGrade;
    this.fragmentNewMenuTvName = fragmentNewMenuTvName;
    this.newMenuLlHeader = newMenuLlHeader;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; when attachToParent
    // is true, the root is then added to parent by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.new_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works like NewChildDetailLayoutBinding.bind: id holds the ID being checked, the first null
   * breaks out of the labelled block, and the code after it reports that ID. Lookups run from
   * fragment_new_menu_civ_camera to rlContent, so a layout missing both the settings icon and
   * rlContent reports only the settings icon.
   */
  @NonNull
  public static NewMenuLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fragment_new_menu_civ_camera;
      CircleImageView fragmentNewMenuCivCamera = rootView.findViewById(id);
      if (fragmentNewMenuCivCamera == null) {
        break missingId;
      }

      id = R.id.fragment_new_menu_civ_profile;
      CircleImageView fragmentNewMenuCivProfile = rootView.findViewById(id);
      if (fragmentNewMenuCivProfile == null) {
        break missingId;
      }

      id = R.id.fragment_new_menu_iv_arrow;
      ImageView fragmentNewMenuIvArrow = rootView.findViewById(id);
      if (fragmentNewMenuIvArrow == null) {
        break missingId;
      }

      id = R.id.fragment_new_menu_iv_settings;
      ImageView fragmentNewMenuIvSettings = rootView.findViewById(id);
      if (fragmentNewMenuIvSettings == null) {
        break missingId;
      }

      id = R.id.fragment_new_menu_ll_container_mode;
      LinearLayout fragmentNewMenuLlContainerMode = rootView.findViewById(id);
      if (fragmentNewMenuLlContainerMode == null) {
        break missingId;
      }

      id = R.id.fragment_new_menu_ll_menu;
      // Looked up as a plain View because only its presence matters here; typed access comes from
      // the nested binding made next.
      View fragmentNewMenuLlMenu = rootView.findViewById(id);
      if (fragmentNewMenuLlMenu == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws escapes before
      // the IDs from fragment_new_menu_rl_profile onward are checked, and the error then comes
      // from that call rather than from the end of this method.
      NewMenuOptionsBinding binding_fragmentNewMenuLlMenu = NewMenuOptionsBinding.bind(fragmentNewMenuLlMenu);

      id = R.id.fragment_new_menu_rl_profile;
      RelativeLayout fragmentNewMenuRlProfile = rootView.findViewById(id);
      if (fragmentNewMenuRlProfile == null) {
        break missingId;
      }

      id = R.id.fragment_new_menu_rv;
      RecyclerView fragmentNewMenuRv = rootView.findViewById(id);
      if (fragmentNewMenuRv == null) {
        break missingId;
      }

      id = R.id.fragment_new_menu_tv_grade;
      TextView fragmentNewMenuTvGrade = rootView.findViewById(id);
      if (fragmentNewMenuTvGrade == null) {
        break missingId;
      }

      id = R.id.fragment_new_menu_tv_name;
      TextView fragmentNewMenuTvName = rootView.findViewById(id);
      if (fragmentNewMenuTvName == null) {
        break missingId;
      }

      id = R.id.new_menu_ll_header;
      LinearLayout newMenuLlHeader = rootView.findViewById(id);
      if (newMenuLlHeader == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // Reached only after all twelve lookups and the nested bind succeed; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new NewMenuLayoutBinding((LinearLayout) rootView, fragmentNewMenuCivCamera,
          fragmentNewMenuCivProfile, fragmentNewMenuIvArrow, fragmentNewMenuIvSettings,
          fragmentNewMenuLlContainerMode, binding_fragmentNewMenuLlMenu, fragmentNewMenuRlProfile,
          fragmentNewMenuRv, fragmentNewMenuTvGrade, fragmentNewMenuTvName, newMenuLlHeader,
          rlContent);
    }
    // Resolves the last ID assigned before the break into its package:type/entry name, so the
    // message points at the exact entry to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
