/*
 * Lays out a schedule as a vertical list of subject rows, each with start hour, end hour, subject
 * name and teachers. The position decides the decoration: the first row hides its top separator
 * and only the last row shows the bottom margin. As a result, separators appear only between rows
 * and extra space appears only after the final row.
 */
package com.quadevio.abalarmobile.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.schedule.ScheduleSubject;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

/**
 * Adaptador del componente RecyclerView del horario.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.MyViewHolder> {
    private List<ScheduleSubject> scheduleSubjectList;
    private Context mContext;

    public ScheduleAdapter(List<ScheduleSubject> scheduleSubjectList, Context context) {
        this.scheduleSubjectList = scheduleSubjectList;
        this.mContext = context;
    }

    /**
     * Clase que especifica los campos inicializados de cada fila del RecyclerView.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both View fields are plain decoration whose visibility depends on where the row sits in
         * the list.
         */
        private TextView subject, teacher, endHour, startHour;
        private View separator, marginBottom;

        /**
         * Constructor
         *
         * @param view Vista adaptada con la que trabaja el ViewHolder.
         */
        private MyViewHolder(View view) {
            super(view);
            separator = (View) view.findViewById(R.id.schedule_row_top_separator);
            subject = (TextView) view.findViewById(R.id.schedule_row_tv_subject);
            teacher = (TextView) view.findViewById(R.id.schedule_row_tv_teacher);
            endHour = (TextView) view.findViewById(R.id.schedule_row_tv_end_hour);
            startHour = (TextView) view.findViewById(R.id.schedule_row_tv_start_hour);
            marginBottom = (View) view.findViewById(R.id.schedule_row_bottom_margin);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        int itemCount = scheduleSubjectList.size();

        // When the list is empty, getItemCount returns zero, so this branch is always entered for
        // any row that is actually bound.
        if (itemCount > 0) {
            ScheduleSubject scheduleSubject = scheduleSubjectList.get(position);

            // INVISIBLE keeps the separator's space, so the first row has the same height as the
            // others. The else branch resets holders that were recycled from position zero.
            if (position == 0) {
                holder.separator.setVisibility(View.INVISIBLE);
            } else {
                holder.separator.setVisibility(View.VISIBLE);
            }

            holder.startHour.setText(scheduleSubject.getScheduleInfo().getStartHour());
            holder.endHour.setText(scheduleSubject.getScheduleInfo().getEndHour());
            holder.subject.setText(scheduleSubject.getScheduleInfo().getSubject());

            // More than one teacher are joined with " - ": the list A, B, C becomes "A - B - C". A
            // single teacher is shown as is, and no teachers clears the text so a recycled row
            // does not keep a previous teacher.
            int sizeProfessor = scheduleSubject.getProfessor().size();
            if (sizeProfessor > 1) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < sizeProfessor; i++) {
                    // Only the last name is appended without a trailing separator.
                    if (i == sizeProfessor - 1) {
                        builder.append(scheduleSubject.getProfessor().get(i));
                    } else {
                        builder.append(scheduleSubject.getProfessor().get(i) + " - ");
                    }
                }
                holder.teacher.setText(builder.toString());
            } else if (sizeProfessor == 1) {
                holder.teacher.setText(scheduleSubject.getProfessor().get(0));
            } else {
                holder.teacher.setText("");
            }

            // GONE on the other rows removes the margin's space entirely. Setting it on every bind
            // undoes the margin on holders recycled from the last position.
            if (position == itemCount - 1) {
                holder.marginBottom.setVisibility(View.VISIBLE);
            } else {
                holder.marginBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return scheduleSubjectList.size();
    }
}
