/*
 * Binds each child of the account to a menu row with name, group and school, plus badges for
 * pending absences, unread evaluations, messages and warnings, and routes taps on the row or its
 * section icons to the matching screen. The constructor fixes one of two modes. With a
 * ComunicateFragmentsListener, taps restart MenuActivity for the chosen child and section. With a
 * MenuListener and MenuDrawerListener, the adapter stays inside MenuActivity, highlights the
 * chosen row and swaps fragments. The selected position links binding and the click handlers, and
 * every selection change calls notifyDataSetChanged so all rows repaint their colours.
 */
package com.quadevio.abalarmobile.fragments.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.ComunicateFragmentsListener;
import com.quadevio.abalarmobile.activities.interfaces.MenuDrawerListener;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewEvaluation;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.components.CustomAlertDialog;
import com.quadevio.abalarmobile.fragments.content.NotificationAlertFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.AbsenceBehaviourFragment;
import com.quadevio.abalarmobile.fragments.content.califications.QualificationsFragment;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatListFragment;
import com.quadevio.abalarmobile.push.newpush.AbalarPushMessage;
import com.quadevio.abalarmobile.util.AppHelper;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import es.zentetec.edu.abalarmobil.R;

import java.io.File;
import java.util.List;

public class ChildListAdapter extends RecyclerView.Adapter<ChildListAdapter.MyViewHolder> {

    /**
     * Children in display order; each adapter position, and each ChildPosition extra sent to
     * MenuActivity, is an index into this list.
     */
    private List<NewChild> childrenList;
    private Activity activity;
    private CustomAlertDialog dialog;
    private ComunicateFragmentsListener listener;
    private MenuListener menuListener;
    private MenuDrawerListener childListener;
    /**
     * Adapter position of the highlighted row, or null when no row is highlighted; only the
     * drawer-mode constructor seeds it, from MenuActivity's childID.
     */
    private Integer positionSelected = null;

    /**
     * List mode: menuListener and childListener stay null, so taps restart MenuActivity instead of
     * swapping fragments, and a pending push for a child opens that child while its row is bound.
     */
    public ChildListAdapter(List<NewChild> childrenList, Activity activity, ComunicateFragmentsListener listener) {
        this.childrenList = childrenList;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Drawer mode: the activity must be a MenuActivity, because its childID is read here to
     * preselect the current child; listener stays null.
     */
    public ChildListAdapter(List<NewChild> childrenList, Activity activity, MenuListener menuListener, MenuDrawerListener childListener) {
        this.childrenList = childrenList;
        this.activity = activity;
        this.menuListener = menuListener;
        this.childListener = childListener;
        this.positionSelected = ((MenuActivity) activity).childID;
    }

    @Override
    public ChildListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_menu_children, parent, false);

        return new ChildListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChildListAdapter.MyViewHolder holder, final int position) {

        NewUserInfo newUserInfo = NewUserInfo.getSingleton();
        final NewChild newChild = childrenList.get(position);
        // Absence badge total: conduct faults count only while behaviour is unchecked, and new
        // faults only while assistance is unchecked. For example, 2 conduct and 3 new faults with
        // behaviour already checked gives 3.
        int numberAbsences = 0;
        if (!newUserInfo.isBehaviourChecked()) {
            numberAbsences += newChild.getNumFaltasConducta();
        }
        if (!newUserInfo.isAssistanceChecked()) {
            numberAbsences += newChild.getNumFaltasNovas();
        }
        // Kept apart from the badge total: any recorded fault tints the absences icon red, even
        // when the badge is hidden.
        int numberFaltas = newChild.getNumberFaltas();

        holder.tvName.setText(newChild.getName() + " " + newChild.getSurname1()
                + " " + newChild.getSurname2());

        holder.tvGradeCenter.setText(Utils.getFullGroupName(newChild)
                + " - " + newChild.getSchoolName());

        Utils.setMessagingOn(holder.rlMessageContainer, View.INVISIBLE, newChild.getMessagingOn());

        // Each branch sets or clears the state because holders are recycled; without the else
        // branch, a row would keep a previous child's red filter.
        if (numberFaltas > 0) {
            holder.ivAbsences.
                    setColorFilter(activity.getResources().getColor(R.color.calendar_red));
        } else {
            holder.ivAbsences.clearColorFilter();
        }
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        if (numberAbsences == 0) {
            holder.rlAbsences.setVisibility(View.INVISIBLE);
        } else {
            holder.rlAbsences.setVisibility(View.VISIBLE);
        }
        if (newChild.getNumberMensaxes() == 0) {
            holder.rlMessages.setVisibility(View.INVISIBLE);
        } else {
            holder.rlMessages.setVisibility(View.VISIBLE);
            holder.tvMessages.setText(String.valueOf(newChild.getNumberMensaxes()));
        }


        setWarnings(holder, newChild);


        // Unread evaluations are those whose read flag is false; a null flag is skipped, so flags
        // [false, null, true, false] give 2. The evaluation list itself must be non-null.
        List<NewEvaluation> newEvaluations = newChild.getNewEvaluations();
        int counter = 0;
        for (NewEvaluation newEvaluation : newEvaluations) {
            if (newEvaluation.isRead() != null) {
                if (!newEvaluation.isRead()) {
                    counter++;
                }
            }
        }

        if (counter == 0) {
            holder.rlEvaluations.setVisibility(View.INVISIBLE);
        } else {
            holder.rlEvaluations.setVisibility(View.VISIBLE);
            holder.tvEvaluations.setText(String.valueOf(counter));
        }

        // Comparing the Integer with an int unboxes it, so the null check has to come first.
        if (positionSelected == null) {
            holder.llContainer.setSelected(false);
            setColors(holder, false);
        } else if (positionSelected == position) {
            holder.llContainer.setSelected(true);
            setColors(holder, true);
        } else {
            holder.llContainer.setSelected(false);
            setColors(holder, false);
        }

        holder.rlProfile.setVisibility(View.GONE);


        // Only children whose school flag is "S" get navigation; any other value, or null, makes
        // the row show the inactive-centre dialog instead.
        if(newChild.getCentroAbalarMobil() != null && newChild.getCentroAbalarMobil().equals("S")){
            holder.llContainer.setOnClickListener(view -> {
                goHomePage(position);
            });

            // Open the child's page directly when a pending push notification belongs to this child
            if(activity.getIntent() != null && menuListener == null){
                // The menuListener == null test limits this to list mode, and a student code of 0
                // is excluded, so a push without a student matches no child.
                AbalarPushMessage notification = Utils.processNotification(activity.getIntent(), "Adapter");
                if(notification != null && notification.getStudentCode().longValue() != 0L &&
                        newChild.getStudentCode() == notification.getStudentCode().longValue()){
                    goHomePage(position);
                }
            }
            setupClickListeners(holder, position);
        } else {
            setCenterNotActive(holder);
        }


    }

    /**
     * Runs on every bind of an active row. It resets each section container's background, its
     * click target and its selected state, so a recycled row keeps nothing from before. Section
     * numbers are 1 for absences, 2 for qualifications, 3 for messages and 4 for warnings.
     */
    private void setupClickListeners(MyViewHolder holder, final int position) {

        holder.rlFaultsContainer.setBackgroundResource(R.drawable.light_white_selector);
        holder.rlCalifContainer.setBackgroundResource(R.drawable.light_white_selector);
        holder.rlWarningsContainer.setBackgroundResource(R.drawable.light_white_selector);
        holder.rlMessageContainer.setBackgroundResource(R.drawable.light_white_selector);

        holder.rlFaultsContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToSection(1, position, holder);
                    }
                });
        holder.rlCalifContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToSection(2, position, holder);
                    }
                });
        holder.rlWarningsContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToSection(4, position, holder);
                    }
                });
        holder.rlMessageContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectToSection(3, position, holder);
                    }
                });

        holder.rlMessageContainer.setSelected(false);
        holder.rlWarningsContainer.setSelected(false);
        holder.rlCalifContainer.setSelected(false);
        holder.rlFaultsContainer.setSelected(false);
    }

    /**
     * In list mode, MenuActivity is started with the child's index and the section number as
     * extras. In drawer mode, the switch happens in place through the lateral menu.
     */
    private void redirectToSection(int section, int childPosition, MyViewHolder holder) {

        if (listener != null) {
            listener.showLoad(View.VISIBLE);
            AppHelper.finishMenuActivity();
            Intent intent = new Intent(activity, MenuActivity.class);
            intent.putExtra("ChildPosition", childPosition);
            intent.putExtra("section", section);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // finishAffinity closes this activity and those below it in the same task, so going
            // back does not return to the list.
            activity.finishAffinity();
        } else {
            handleRedirectLateralMenu(section, childPosition, holder);

        }
    }

    /**
     * Stores the selection and reports it before notifyDataSetChanged, so the repaint shows the
     * new highlight, then picks the fragment by section number; an unknown number only changes the
     * selection.
     */
    private void handleRedirectLateralMenu(int section, int childPosition, MyViewHolder holder) {

        positionSelected = childPosition;
        childListener.onChildSelected(childPosition, true);
        notifyDataSetChanged();
        switch (section) {
            case 1:
                // Refresh flags are written to preferences under these keys before the fragment
                // swap.
                PreferenceUtils.saveRefreshOption(true, "refreshBehaviour");
                PreferenceUtils.saveRefreshOption(true, "refreshAbsences");
                menuListener.onChangeFragment(true, new AbsenceBehaviourFragment(), AbsenceBehaviourFragment.class.getSimpleName());
                break;
            case 2:
                menuListener.onChangeFragment(true, new QualificationsFragment(), QualificationsFragment.class.getSimpleName());
                break;
            case 3:
                menuListener.onChangeFragment(true, new ChatListFragment(), ChatListFragment.class.getSimpleName());
                break;
            case 4:
                PreferenceUtils.saveRefreshOption(true, "refreshAlerts");
                // The alerts fragment gets a callback into MenuActivity that refreshes the menu's
                // notification counts.
                menuListener.onChangeFragment(true, new NotificationAlertFragment(() -> ((MenuActivity) activity).refreshMenuNotifications()), NotificationAlertFragment.class.getSimpleName());
                break;
            default:
                break;
        }
    }

    /**
     * Incidences and notices share one badge: 1 incidence plus 2 notices shows 3, and a sum of 0
     * or less hides the badge.
     */
    private void setWarnings(MyViewHolder holder, NewChild newChild) {
        int warnings = newChild.getNumIncidencias() + newChild.getNumAvisos();
        if (warnings <= 0) {
            holder.rlWarnings.setVisibility(View.INVISIBLE);
        } else {
            holder.rlWarnings.setVisibility(View.VISIBLE);
            holder.tvWarnings.setText(String.valueOf(warnings));
        }

    }



    @Override
    public int getItemCount() {
        return childrenList.size();
    }

    /**
     * In list mode, restarts MenuActivity on this child and forwards any pending push as JSON
     * under PENDING_NOTIFICATION. In drawer mode, selects the row, reports it to the drawer
     * listener with false (section redirects pass true) and repaints.
     */
    private void goHomePage(int position) {
        if (listener != null) {
            listener.showLoad(View.VISIBLE);
            AppHelper.finishMenuActivity();
            Intent intent = new Intent(activity, MenuActivity.class);
            intent.putExtra("ChildPosition", position);
            AbalarPushMessage notification = Utils.processNotification(activity.getIntent(), ChildListAdapter.class.getSimpleName());
            if(notification != null){
                intent.putExtra("PENDING_NOTIFICATION", new Gson().toJson(notification));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finishAffinity();
        }
        if (menuListener != null) {
            positionSelected = position;
            childListener.onChildSelected(position, false);
            notifyDataSetChanged();
        }
    }

    /**
     * Colours the name, the group line and four section icons blue for the selected row and gray
     * otherwise; the int colours go to text and the ColorStateList versions to icon tints.
     */
    private void setColors(MyViewHolder holder, boolean selected) {
        int blue = ContextCompat.getColor(activity, R.color.warnings_blue);
        int gray = ContextCompat.getColor(activity, R.color.menu_icon);

        ColorStateList blueCompat = AppCompatResources.getColorStateList(activity, R.color.warnings_blue);
        ColorStateList grayCompat = AppCompatResources.getColorStateList(activity, R.color.menu_icon);
        if (selected) {
            holder.tvGradeCenter.setTextColor(blue);
            holder.tvName.setTextColor(blue);

            ImageViewCompat.setImageTintList(holder.ivCalifications, blueCompat);
            ImageViewCompat.setImageTintList(holder.ivMessage, blueCompat);
            ImageViewCompat.setImageTintList(holder.ivAbsences, blueCompat);
            ImageViewCompat.setImageTintList(holder.ivWarnings, blueCompat);

        } else {
            holder.tvGradeCenter.setTextColor(gray);
            holder.tvName.setTextColor(gray);

            ImageViewCompat.setImageTintList(holder.ivCalifications, grayCompat);
            ImageViewCompat.setImageTintList(holder.ivMessage, grayCompat);
            ImageViewCompat.setImageTintList(holder.ivAbsences, grayCompat);
            ImageViewCompat.setImageTintList(holder.ivWarnings, grayCompat);
        }

    }

    private void setImageForChild(ImageView imageView, NewChild child) {
        File file = new File(activity.getFilesDir(), String.valueOf(child.getSchoolCode())
                + "_" + String.valueOf(child.getStudentCode()) + ".png");

        Bitmap myBitmap = null;

        if (file.exists()) {
            myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }

        if (myBitmap == null) {
            Log.d("SEXO", child.getSex());
            if (child.getSex().equalsIgnoreCase("F"))
                myBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.datos_image_girl);
            else
                myBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.datos_image_boy);
        }

        if (myBitmap != null)
            imageView.setImageBitmap(myBitmap);
    }


    /**
     * Looks up the row's views once per inflated layout, so each bind only sets their content and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvGradeCenter;
        private LinearLayout llContainer;
        private RelativeLayout rlCalifContainer;
        private RelativeLayout rlFaultsContainer;
        private ImageView ivAbsences;
        private ImageView ivMessage;
        private View lastSeparator;
        private RelativeLayout rlMessageContainer;
        private RelativeLayout rlWarningsContainer;
        private ImageView ivCalifications;
        private ImageView ivWarnings;
        private RelativeLayout rlAbsences;
        private RelativeLayout rlEvaluations;
        private RelativeLayout rlMessages;
        private RelativeLayout rlWarnings;
        private TextView tvEvaluations;
        private TextView tvWarnings;
        private TextView tvMessages;
        private CircleImageView civChild;
        private RelativeLayout rlProfile;

        private MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.row_child_name);
            tvGradeCenter = (TextView) view.findViewById(R.id.row_child_grade_center);
            llContainer = (LinearLayout) view.findViewById(R.id.row_child_container);
            ivAbsences = (ImageView) view.findViewById(R.id.row_child_iv_absence);
            ivMessage = (ImageView) view.findViewById(R.id.row_child_iv_message);
            ivCalifications = (ImageView) view.findViewById(R.id.row_child_iv_califications);
            ivWarnings = (ImageView) view.findViewById(R.id.row_child_iv_warnings);
            rlAbsences = (RelativeLayout) view.findViewById(R.id.row_menu_rl_abssences);
            rlEvaluations = (RelativeLayout) view.findViewById(R.id.row_menu_rl_evaluations);
            rlMessages = (RelativeLayout) view.findViewById(R.id.row_menu_rl_messages);
            rlWarningsContainer = (RelativeLayout) view.findViewById(R.id.row_menu_rl_warnings_container);
            rlWarnings = (RelativeLayout) view.findViewById(R.id.row_menu_rl_warnings);
            tvEvaluations = (TextView) view.findViewById(R.id.row_menu_tv_evaluations);
            tvWarnings = (TextView) view.findViewById(R.id.row_menu_tv_warnings);
            tvMessages = (TextView) view.findViewById(R.id.row_menu_tv_messages);
            civChild = (CircleImageView) view.findViewById(R.id.row_child_civ_profile);
            rlProfile = (RelativeLayout) view.findViewById(R.id.row_child_rl_profile);

            lastSeparator = view.findViewById(R.id.last_separator_view);
            rlMessageContainer = (RelativeLayout) view.findViewById(R.id.row_menu_rl_message_container);
            rlWarningsContainer = (RelativeLayout) view.findViewById(R.id.row_menu_rl_warnings_container);
            rlCalifContainer = (RelativeLayout) view.findViewById(R.id.row_menu_rl_califications_container);
            rlFaultsContainer = (RelativeLayout) view.findViewById(R.id.row_menu_rl_faults_container);
        }
    }

    /**
     * A tap on an inactive centre's row opens a warning dialog, and the four section containers
     * are marked not clickable.
     */
    private void setCenterNotActive(MyViewHolder holder) {

        holder.llContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showWarningDialog();
                    }
                });

        holder.rlMessageContainer.setClickable(false);
        holder.rlWarningsContainer.setClickable(false);
        holder.rlCalifContainer.setClickable(false);
        holder.rlFaultsContainer.setClickable(false);
    }

    /**
     * The dialog is kept in a field so onAccept can dismiss it; each tap builds a new dialog and
     * replaces the reference.
     */
    private void showWarningDialog() {

        dialog = new CustomAlertDialog(activity,
                "Centro inactivo",
                activity.getString(R.string.center_not_active),
                false,
                new CustomAlertDialog.AlertListener() {
                    @Override
                    public void onAccept() {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
}
