/*
 * Binds each of the family's children to a row that shows the full name, the photo and whether any
 * notification is turned on, either in the app or by mail. The on/off label is worked out from two
 * maps in the NewUserInfo singleton, one for app notifications and one for mail, both keyed by
 * student code. Tapping a row asks the listener to switch to a NotificationsFragment built for
 * that row's position. The notification state lives in the singleton, so a row's label changes
 * only when the adapter binds that row again.
 */
package com.quadevio.abalarmobile.fragments.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.interfaces.NewComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewNotificationState;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.fragments.common.NotificationsFragment;
import com.quadevio.abalarmobile.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

/**
 * Adaptador del componente RecyclerView de la pantalla de opciones de notificaciones por alumno.
 */
public class NotificationsChildListAdapter extends RecyclerView.Adapter<NotificationsChildListAdapter.MyViewHolder> {
    /**
     * Atributos
     */
    private List<NewChild> newChildList;
    /**
     * Receives the fragment change request when a row is tapped.
     */
    private NewComunicateFragmentsListener listener;
    /**
     * Used to resolve strings and colors and to load the child's picture into the row.
     */
    private Activity activity;

    /**
     * Constructor
     *
     * @param newChildList hijos
     * @param activity        Actividad actual.
     * @param listener        Listener de actividades y fragmentos.
     */
    public NotificationsChildListAdapter(List<NewChild> newChildList, Activity activity, NewComunicateFragmentsListener listener) {
        this.newChildList = newChildList;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Clase que especifica los campos inicializados de cada fila del RecyclerView.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Atributos
         */
        private TextView  tvChild, tvActive;
        private LinearLayout llContainer;
        private CircleImageView civChild;

        /**
         * Constructor
         *
         * @param view Vista adaptada con la que trabaja el ViewHolder.
         */
        private MyViewHolder(View view) {
            super(view);

            tvChild = (TextView) view.findViewById(R.id.row_notif_tv_child);
            tvActive = (TextView) view.findViewById(R.id.row_notif_tv_active);
            llContainer = (LinearLayout) view.findViewById(R.id.row_notif_ll_container);
            civChild = (CircleImageView) view.findViewById(R.id.row_notif_civ_child);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_child_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        NewChild newChild = newChildList.get(position);

        // The three name parts are joined with single spaces. A null part turns into the text
        // "null" through string concatenation, for example "A B null".
        String nameComplete = newChild.getName() + " " + newChild.getSurname1() + " " + newChild.getSurname2();
        holder.tvChild.setText(nameComplete);

        // Estado activo si hay alguna notificacion activada por la app o por correo
        NewNotificationState mNotificationStateMails = NewUserInfo.getSingleton().getmNotificationsMailMap().get
                (NewUserInfo.getSingleton().getNewChildren().get(position).getStudentCode());
        // Both lookups index the singleton's child list by the adapter position, not newChildList.
        // So newChildList must hold the same children in the same order, and each student code
        // must have an entry in both maps, because the result is used without a null check.
        NewNotificationState mNotificationState = NewUserInfo.getSingleton().getNotificationsMap().get
                (NewUserInfo.getSingleton().getNewChildren().get(position).getStudentCode());

        // The row reads "deactivated" in grey only when all eight flags are false in both the app
        // map and the mail map. A single true flag, such as absences by mail alone, makes it read
        // "activated" in green.
        if (!mNotificationState.isMarcksNotificationActived() &&
                !mNotificationState.isAbsencesActived() &&
                !mNotificationState.isMisBehaviorsActived() &&
                !mNotificationState.isOtherNotificationsActived() &&
                !mNotificationState.isUpGoTransport() &&
                !mNotificationState.isUpBackTransport() &&
                !mNotificationState.isDownGoTransport() &&
                !mNotificationState.isDownBackTransport()
             //MAILS  CONDITIONS
                &&
                !mNotificationStateMails.isMarcksNotificationActived() &&
                !mNotificationStateMails.isAbsencesActived() &&
                !mNotificationStateMails.isMisBehaviorsActived() &&
                !mNotificationStateMails.isOtherNotificationsActived() &&
                !mNotificationStateMails.isUpGoTransport() &&
                !mNotificationStateMails.isUpBackTransport() &&
                !mNotificationStateMails.isDownGoTransport() &&
                !mNotificationStateMails.isDownBackTransport()


                ) {

            holder.tvActive.setText(activity.getString(R.string.deactivated));
            holder.tvActive.setTextColor(activity.getResources().getColor(R.color.grey_text));
        } else {
            holder.tvActive.setText(activity.getString(R.string.activated));
            holder.tvActive.setTextColor(activity.getResources().getColor(R.color.green_text));
        }

        // Utils fills the circular view with this child's image, so a recycled row does not keep
        // the previous child's photo.
        Utils.setImageForChild(newChild, holder.civChild, activity);

        // The lambda captures the position at bind time. The fragment opened is therefore the one
        // for the child at that index when the row was last bound, and it is passed with the
        // "NotificationsChildList" tag.
        holder.llContainer.setOnClickListener(v -> listener.onChangeFragment(true, "NotificationsChildList",
                NotificationsFragment.newInstance(position)));
    }

    @Override
    public int getItemCount() {
        // The row count comes from newChildList, even though the state lookups read the
        // singleton's list.
        return newChildList.size();
    }
}
