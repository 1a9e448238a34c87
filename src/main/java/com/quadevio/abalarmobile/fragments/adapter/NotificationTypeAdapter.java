/*
 * Builds one row per child with two entries, push notifications and mail notifications. Each entry
 * asks the listener to swap in the matching list fragment for that child. The child reaches the
 * fragment only as its adapter position, so that index is the only link between a row and its
 * child.
 */
package com.quadevio.abalarmobile.fragments.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.interfaces.NewComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.fragments.common.MailNotificationsFragment;
import com.quadevio.abalarmobile.fragments.common.NotificationsFragment;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

public class NotificationTypeAdapter extends RecyclerView.Adapter<NotificationTypeAdapter.MyViewHolder> {

    private List<NewChild> newChildList;
    private Activity activity;
    private NewComunicateFragmentsListener listener;

    public NotificationTypeAdapter(List<NewChild> childrenList, Activity activity, NewComunicateFragmentsListener listener) {
        this.newChildList = childrenList;
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public NotificationTypeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notifications_type_row, parent, false);

        return new NotificationTypeAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NotificationTypeAdapter.MyViewHolder holder, final int position) {

        final NewChild newChild = newChildList.get(position);

        // The listener is set again on every bind, so a recycled row always opens the fragment for
        // its current position.
        holder.llContainerPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries pass false and the tag "NotificationsChildList", and differ only in
                // which fragment's newInstance receives the position.
                listener.onChangeFragment(false, "NotificationsChildList", NotificationsFragment.newInstance(position));
            }
        });

        holder.llContainerMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChangeFragment(false, "NotificationsChildList", MailNotificationsFragment.newInstance(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return newChildList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llContainerPush;
        private LinearLayout llContainerMail;

        /**
         * Looks up the push and mail containers once per inflated row.
         */
        private MyViewHolder(View view) {
            super(view);

            llContainerPush = (LinearLayout) view.findViewById(R.id.row_notif_ll_container_push);
            llContainerMail = (LinearLayout) view.findViewById(R.id.row_notif_ll_container_mail);

        }
    }
}
