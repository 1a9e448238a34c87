/*
 * Shows the history of alerts for one child. Each row gets an icon and colors by alert type and
 * read state, plus a title, comment and a date or date range. Tapping a row serializes the alert
 * to JSON with Gson and asks the owning NotificationAlertFragment to replace the menu container
 * with a NotificationAlertDetailFragment. The child position is passed along with the alert.
 */
package com.quadevio.abalarmobile.fragments.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.NotificationAlert;
import com.quadevio.abalarmobile.fragments.content.NotificationAlertDetailFragment;
import com.quadevio.abalarmobile.fragments.content.NotificationAlertFragment;
import com.quadevio.abalarmobile.util.Utils;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

/**
 * Adaptador del componente RecyclerView del historial de avisos.
 */
public class WarningsAdapter extends RecyclerView.Adapter<WarningsAdapter.MyViewHolder> {
    private List<NotificationAlert> warningsList;
    private Context mContext;
    /**
     * Passed to the detail screen through putInt, which unboxes it. It must therefore be non-null
     * whenever a row is tapped.
     */
    private Integer mChildPosition;
    /**
     * The owning fragment, which performs the fragment replacement on tap.
     */
    private NotificationAlertFragment myFragment;

    public WarningsAdapter(List<NotificationAlert> warningsList, Context context, Integer childPosition, NotificationAlertFragment myFragment) {
        this.warningsList = warningsList;
        this.mContext = context;
        this.mChildPosition = childPosition;
        this.myFragment = myFragment;
    }

    /**
     * Clase que especifica los campos inicializados de cada fila del RecyclerView.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Atributos
         */
        private TextView title, date, text;
        private RelativeLayout rlIvBack;
        private ImageView ivIcon;
        private LinearLayout container;

        /**
         * Constructor
         *
         * @param view Vista adaptada con la que trabaja el ViewHolder.
         */
        private MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.warnings_row_tv_title);
            date = (TextView) view.findViewById(R.id.warnings_row_tv_date);
            text = (TextView) view.findViewById(R.id.warnings_row_tv_text);
            rlIvBack = (RelativeLayout) view.findViewById(R.id.warnings_row_rl);
            ivIcon = (ImageView) view.findViewById(R.id.warnings_row_iv);
            container = (LinearLayout) view.findViewById(R.id.warnings_row_container);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.warnings_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final NotificationAlert notificationAlert = warningsList.get(position);

        // The type is compared ignoring case, so "INCIDENCIA" also gets the incidence icon and
        // dark blue. getType must not be null.
        if (notificationAlert.getType().equalsIgnoreCase("Incidencia")) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.warnings_dark_case_blue));
            holder.ivIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_incidence));
            // Read alerts get an icon tinted in the type's color on the plain round background.
            // Unread ones swap this for a white icon on the tinted background.
            if (notificationAlert.getRead()) {
                holder.ivIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.warnings_dark_case_blue));
                holder.rlIvBack.setBackgroundResource(R.drawable.round_incidence_background);
            } else {
                holder.ivIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.white_text));
                holder.rlIvBack.setBackgroundResource(R.drawable.round_incidence_background_tinted);
            }
        } else {
            // Any type other than "Incidencia" falls here and gets the bell icon with the
            // notification blue.
            holder.title.setTextColor(mContext.getResources().getColor(R.color.warnings_notifications_blue));
            holder.ivIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_bell));
            if (notificationAlert.getRead()) {
                holder.ivIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.warnings_notifications_blue));
                holder.rlIvBack.setBackgroundResource(R.drawable.round_warning_background);
            } else {
                holder.ivIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.white_text));
                holder.rlIvBack.setBackgroundResource(R.drawable.round_warning_background_tinted);
            }
        }

        holder.title.setText(notificationAlert.getTitle());
        holder.text.setText(notificationAlert.getComent());

        // The end date is shown only when it is non-null and not zero. For example, an end date of
        // 0 shows only the start date, while two real dates show "start - end", both formatted by
        // Utils.getWarningsDate.
        if (notificationAlert.getFechaFin() != null && !notificationAlert.getFechaFin().equals(0L)) {
            holder.date.setText(Utils.getWarningsDate(notificationAlert.getBeginDate())
                    + " - " + Utils.getWarningsDate(notificationAlert.getFechaFin()));
        } else {
            holder.date.setText(Utils.getWarningsDate(notificationAlert.getBeginDate()));
        }

        holder.container.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // The whole alert is sent as a Gson JSON string, so the detail screen receives all of
            // its fields under a single key.
            args.putString("NotificationAlertData", new Gson().toJson(notificationAlert));
            args.putInt("ChildPosition", mChildPosition);

            NotificationAlertDetailFragment notificationAlertDetailFragment = new NotificationAlertDetailFragment();
            notificationAlertDetailFragment.setArguments(args);

            // The detail screen is placed in the menu activity's container through the owning
            // fragment's replaceTransaction.
            myFragment.replaceTransaction(notificationAlertDetailFragment, R.id.activity_menu_container);
        });
    }

    @Override
    public int getItemCount() {
        // One row per alert in the list given to the constructor.
        return warningsList.size();
    }
}
