/*
 * Renders one day's labelled stops in the order given. Each row shows the stop name and its
 * direction label, with a separator below every row except the last.
 */
package com.quadevio.abalarmobile.fragments.adapter.transport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.transport.StopName;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

public class StopInfoAdapter extends RecyclerView.Adapter<StopInfoAdapter.MyViewHolder> {

    /**
     * The caller's list, read directly; getItemCount and the separator check both depend on its
     * current size.
     */
    private List<StopName> stops;

    private Context mContext;
    private Integer mChildPosition;

    public StopInfoAdapter(List<StopName> stops, Context mContext, Integer mChildPosition) {
        this.stops = stops;
        this.mContext = mContext;
        this.mChildPosition = mChildPosition;
    }

    @NonNull
    @Override
    public StopInfoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stop_info_row, parent, false);
        return new StopInfoAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StopInfoAdapter.MyViewHolder holder, int position) {
        StopName name = stops.get(position);

        // Only the last row hides its separator. The else branch has to restore it, because a
        // holder recycled from a last position would otherwise stay hidden. With three stops,
        // positions 0 and 1 show it and 2 hides it.
        if(position == stops.size() - 1) {
            holder.separator.setVisibility(View.INVISIBLE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
        }

        // Name and direction come straight from the StopName built by the day adapter.
        holder.tvName.setText(name.getName());
        holder.tvWay.setText(name.getWay());
    }

    @Override
    public int getItemCount() {
        return stops.size();
    }

    /**
     * Caches the name, direction and separator views of one stop row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvWay;
        private View separator;

        private MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.row_stop_info_tv_name);
            tvWay = view.findViewById(R.id.row_stop_info_tv_way);
            separator = view.findViewById(R.id.row_stop_info_separator);
        }
    }
}
