/*
 * Shows a fixed column of 25 hour labels as RecyclerView rows, one row per position.
 * onCreateViewHolder inflates each row and caches its text view in MyViewHolder, and
 * onBindViewHolder writes the label from the position number alone, so no data list is involved.
 */
package com.quadevio.abalarmobile.components.HourSchedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.zentetec.edu.abalarmobil.R;

public class HourScheduleRecyclerAdapter extends RecyclerView.Adapter<HourScheduleRecyclerAdapter.MyViewHolder> {
    private Context mContext;

    public HourScheduleRecyclerAdapter(Context mContext){
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hour_schedule, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Pads single-digit hours so every label has two digits: position 7 gives "07:00" and
        // position 13 gives "13:00".
        if(position < 10)
            holder.hourScheduleTime.setText("0"+position+":00");
        else
            holder.hourScheduleTime.setText(position+":00");
    }

    @Override
    public int getItemCount() {
        // Gives 25 rows, for positions 0 through 24, so the last label reads "24:00" and closes
        // the final hour.
        return 25;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView hourScheduleTime;

        private MyViewHolder(View view) {
            super(view);
            hourScheduleTime = view.findViewById(R.id.hour_schedule_time);
        }
    }
}
