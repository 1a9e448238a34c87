/*
 * Shows stop assignments grouped by weekday. Each outer row takes its day label from its position,
 * and builds an inner list from every StopInfo whose day number equals position plus one. Each
 * non-null stop field of such a record becomes a labelled StopName, and the list goes to a new
 * StopInfoAdapter. The number of rows is the number of StopInfo records, not the number of
 * distinct days.
 */
package com.quadevio.abalarmobile.fragments.adapter.transport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.transport.StopInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.models.transport.StopName;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.List;

public class StopDayAdapter extends RecyclerView.Adapter<StopDayAdapter.MyViewHolder> {

    /**
     * All stop records; each outer row scans the whole list to find the ones for its day.
     */
    private List<StopInfo> stopInfoList;

    private Context mContext;
    /**
     * Only passed on unchanged to the nested StopInfoAdapter.
     */
    private Integer mChildPosition;

    public StopDayAdapter(List<StopInfo> stopInfoList, Context mContext, Integer mChildPosition) {
        this.stopInfoList = stopInfoList;
        this.mContext = mContext;
        this.mChildPosition = mChildPosition;
    }

    @NonNull
    @Override
    public StopDayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stop_day_row, parent, false);
        return new StopDayAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StopDayAdapter.MyViewHolder holder, int position) {
        StopInfo stopInfo = stopInfoList.get(position);



        // The day label comes from the position alone, and position 0 pairs with day number 1 in
        // getInfoForPosition.
        holder.tvDay.setText(
                Utils.theDay(position, mContext)
        );

        // A fresh inner adapter is built on every bind, so a recycled holder never keeps another
        // day's stops.
        StopInfoAdapter stopInfoAdapter = new StopInfoAdapter(
                getInfoForPosition(position),
                mContext,
                mChildPosition
        );

        // The layout manager, animator and adapter are set again on each bind because the nested
        // list belongs to a holder that may be reused.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        holder.rvStops.setLayoutManager(mLayoutManager);
        holder.rvStops.setItemAnimator(new DefaultItemAnimator());
        holder.rvStops.setAdapter(stopInfoAdapter);
    }

    /**
     * Collects one day's stops in the fixed order morning go, morning return, evening go, evening
     * return, skipping null fields. Matching records add their entries in list order, and no match
     * gives an empty list. For example, position 2 takes records with day 3; one with only morning
     * go and evening return set yields two entries in that order.
     */
    private List<StopName> getInfoForPosition(int position) {
        List<StopName> stopNames = new ArrayList<>();

        for(StopInfo stopInfo : stopInfoList) {
            if(stopInfo.getDiaSemana() == (position + 1)) {
                if(stopInfo.getParadaManhaIda() != null)
                    stopNames.add(new StopName(
                            mContext.getString(R.string.morning_go),
                            stopInfo.getParadaManhaIda()
                    ));

                if(stopInfo.getParadaManhaVolta() != null)
                    stopNames.add(new StopName(
                            mContext.getString(R.string.morning_comeback),
                            stopInfo.getParadaManhaVolta()
                    ));

                if(stopInfo.getParadaTardeIda() != null)
                    stopNames.add(new StopName(
                            mContext.getString(R.string.evening_go),
                            stopInfo.getParadaTardeIda()
                    ));

                if(stopInfo.getParadaTardeVolta() != null)
                    stopNames.add(new StopName(
                            mContext.getString(R.string.evening_comeback),
                            stopInfo.getParadaTardeVolta()
                    ));
            }
        }

        return stopNames;
    }

    @Override
    public int getItemCount() {
        // One outer row for each record, even when several records share a day.
        return stopInfoList.size();
    }

    /**
     * Holds the day label and the nested list of one row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDay;
        private RecyclerView rvStops;

        private MyViewHolder(View view) {
            super(view);
            tvDay = view.findViewById(R.id.row_stop_tv);
            rvStops = view.findViewById(R.id.row_stop_rv);
        }
    }
}
