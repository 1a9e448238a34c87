/*
 * Renders each transport record of one date as a row. A row shows the time, the stop name parsed
 * as HTML, a direction derived from a code, the route, and a boarding or alighting icon and label
 * tinted with one fixed color. A separator sits below every row except the last.
 */
package com.quadevio.abalarmobile.fragments.adapter.transport;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.transport.TransportRecord;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

public class TransportRowAdapter extends RecyclerView.Adapter<TransportRowAdapter.MyViewHolder> {

    /**
     * The caller's list for one date, read directly for both the row count and the lookups.
     */
    private List<TransportRecord> stops;

    private Context mContext;
    private Integer mChildPosition;

    public TransportRowAdapter(List<TransportRecord> stops, Context mContext, Integer mChildPosition) {
        this.stops = stops;
        this.mContext = mContext;
        this.mChildPosition = mChildPosition;
    }

    @NonNull
    @Override
    public TransportRowAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transport_row, parent, false);
        return new TransportRowAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TransportRowAdapter.MyViewHolder holder, int position) {
        TransportRecord stop = stops.get(position);

        // The separator shows on all rows but the last; it is set on both branches because holders
        // are recycled.
        if(position == stops.size() - 1) {
            holder.separator.setVisibility(View.INVISIBLE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
        }

        // Keeps the first five characters, so "08:15:00" becomes "08:15", and null gives an empty
        // string; a non-null time needs at least five characters.
        holder.tvHour.setText(stop.getTime() != null ? stop.getTime().substring(0, 5) : "");

        // Html.fromHtml parses the stop name so markup or entities in it display as formatted
        // text.
        holder.tvStop.setText(Html.fromHtml(stop.getParada()));
        // Only the code "E" selects the go label and icon, and any other value selects return;
        // equals is called on the value, so it must be non-null.
        if(stop.getSentido().equals("E")) {
            holder.tvWay.setText(mContext.getString(R.string.go));
            holder.ivDirection.setImageResource(R.drawable.go);
        } else {
            holder.tvWay.setText(mContext.getString(R.string.comeback));
            holder.ivDirection.setImageResource(R.drawable.back);
        }

        holder.tvRoute.setText(stop.getServizo());

        // Null is checked first; only exactly "Subida" gives the boarding icon, and null or any
        // other value gives alighting.
        if(stop.getAction() != null && stop.getAction().equals("Subida")) {
            holder.ivIcon.setImageResource(R.drawable.ic_bus_up);
            holder.tvUpDown.setText(mContext.getString(R.string.up));
        } else {
            holder.ivIcon.setImageResource(R.drawable.ic_bus_down);
            holder.tvUpDown.setText(mContext.getString(R.string.down));
        }

        // The tint is applied after the icon is chosen on every bind, so both icons share the same
        // color.
        ImageViewCompat.setImageTintList(
                holder.ivIcon,
                ColorStateList.valueOf(mContext.getResources().getColor(R.color.transport_text))
        );
    }

    @Override
    public int getItemCount() {
        return stops.size();
    }

    /**
     * Caches the eight views of one transport row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private View separator;
        private ImageView ivIcon;
        private TextView tvStop;
        private TextView tvRoute;
        private TextView tvWay;
        private TextView tvHour;
        private ImageView ivDirection;
        private TextView tvUpDown;

        private MyViewHolder(View view) {
            super(view);
            separator = view.findViewById(R.id.row_stops_separator);
            ivIcon = view.findViewById(R.id.row_stops_iv_icon);
            tvStop = view.findViewById(R.id.row_stops_tv_stop);
            tvRoute = view.findViewById(R.id.row_stops_tv_route);
            tvWay = view.findViewById(R.id.row_stops_tv_way);
            tvHour = view.findViewById(R.id.row_stops_tv_hour);
            ivDirection = view.findViewById(R.id.row_stops_iv_direction);
            tvUpDown = view.findViewById(R.id.row_stops_tv_up_down);
        }
    }
}
