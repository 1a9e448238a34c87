/*
 * Shows transport records grouped by date. The constructor sorts the StopsByDay list in place so
 * the latest date comes first. Each row then shows the day of month and the month name, plus a
 * nested TransportRowAdapter for that date's records. A single Calendar is overwritten on each
 * bind to extract the date fields.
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

import com.quadevio.abalarmobile.businessLayer.webServices.models.transport.StopsByDay;
import com.quadevio.abalarmobile.fragments.content.transport.TransportFragment;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TransportDaysAdapter extends RecyclerView.Adapter<TransportDaysAdapter.MyViewHolder> {

    /**
     * The caller's list; Collections.sort in the constructor reorders it in place, so the caller
     * sees the new order too.
     */
    private List<StopsByDay> stopsByDays;

    private Context mContext;
    private Integer mChildPosition;
    private TransportFragment myFragment;

    /**
     * Shared scratch calendar, reset from the row's date at the start of each bind before any
     * field is read.
     */
    private Calendar calendar = Calendar.getInstance();

    public TransportDaysAdapter(
            List<StopsByDay> stopsByDays,
            Context mContext,
            Integer mChildPosition,
            TransportFragment myFragment
    ) {
        this.stopsByDays = stopsByDays;
        this.mContext = mContext;
        this.mChildPosition = mChildPosition;
        this.myFragment = myFragment;

        // Sorting happens before any bind, so position 0 is always the latest date.
        orderTransportRecords();
    }

    @NonNull
    @Override
    public TransportDaysAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transport_day_row, parent, false);
        return new TransportDaysAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TransportDaysAdapter.MyViewHolder holder, int position) {
        StopsByDay stopsByDay = stopsByDays.get(position);

        // The date string is turned into milliseconds by Utils, and the day and month below are
        // read from that instant in the calendar's default time zone.
        calendar.setTimeInMillis(
                Utils.getLongFromStringDate(stopsByDay.getDate())
        );

        holder.tvDay.setText(
                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
        );

        // Calendar.MONTH counts from 0 for January, and that value goes to Utils.theMonth as is;
        // the context here is the fragment's activity, not mContext.
        holder.tvMonth.setText(
                Utils.theMonth(calendar.get(Calendar.MONTH), myFragment.getActivity())
        );

        TransportRowAdapter transportRowAdapter = new TransportRowAdapter(
                stopsByDay.getTransportRecordList(),
                mContext,
                mChildPosition
        );

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        holder.rvStops.setLayoutManager(mLayoutManager);
        holder.rvStops.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off so the inner list does not scroll on its own and the outer list
        // takes the gestures.
        holder.rvStops.setNestedScrollingEnabled(false);
        holder.rvStops.setAdapter(transportRowAdapter);
    }

    @Override
    public int getItemCount() {
        return stopsByDays.size();
    }

    /**
     * Parses dd/MM/yyyy with the app locale and compares milliseconds in ascending order;
     * reverseOrder flips this to newest first. Day 12 therefore sorts before day 5 of the same
     * month.
     */
    private void orderTransportRecords() {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Utils.getLocale());

        Collections.sort(stopsByDays,
                Collections.reverseOrder(new Comparator<StopsByDay>() {
                    @Override
                    public int compare(StopsByDay o1, StopsByDay o2) {
                        ///reverso
                        ///desc
                        Long o1r = new Long(0);
                        Long o2r = new Long(0);

                        try {
                            o1r = sdf.parse(o1.getDate()).getTime(); o2r = sdf.parse(o2.getDate()).getTime();
                        } catch (ParseException e) {}

                        return o1r.compareTo(o2r);
                    }
                }));
    }

    /**
     * Holds the day, month and nested list views of one date row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMonth;
        private TextView tvDay;
        private RecyclerView rvStops;

        private MyViewHolder(View view) {
            super(view);
            tvMonth = view.findViewById(R.id.row_transport_tv_month);
            tvDay = view.findViewById(R.id.row_transport_tv_day);
            rvStops = view.findViewById(R.id.row_transport_day_rv);
        }
    }
}
