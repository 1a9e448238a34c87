/*
 * Shows one row per record detail, with the value of its current grade as a number and as a
 * progress bar, its subject, and its qualification text, all coloured by the band the value falls
 * in. The RecyclerView creates rows in onCreateViewHolder, and MyViewHolder looks up their child
 * views once. onBindViewHolder fills the number, subject and bar, then hands the same holder to
 * setProgressBarColor. That method sets colours and visibility for the row and shows or hides the
 * ambit header. A row whose current grade is null is not bound at all.
 */
package com.quadevio.abalarmobile.fragments.content.schooling;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordDetail;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordEvaluation;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordGrade;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

/**
 * Creates a row for each qualification.
 */

public class RecordQualificationAdapter extends RecyclerView.Adapter<RecordQualificationAdapter.MyViewHolder> {

    /**
     * Backs the rows: its size is the item count and each adapter position indexes it directly.
     */
    private List<RecordDetail> gradeList;
    private RecordEvaluation recordEvaluation;
    /**
     * Used only to resolve the ambit label string; colours come from the application context
     * instead.
     */
    private Context mContext;

    public RecordQualificationAdapter(List<RecordDetail> gradeList, RecordEvaluation recordEvaluation, Context mContext) {

        this.gradeList = gradeList;
        this.recordEvaluation = recordEvaluation;
        this.mContext = mContext;
    }

    @Override
    public RecordQualificationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout params apply, but not attached, because the
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_grade_layout, parent, false);

        return new RecordQualificationAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecordQualificationAdapter.MyViewHolder holder, int position) {
        RecordDetail recordDetail = gradeList.get(position);
        RecordGrade grade = recordDetail.getCurrentGrade();

        // With no current grade nothing is set, so a recycled holder keeps the texts, colours and
        // visibility of the row it last showed.
        if(grade != null){
            // Concatenating with an empty string turns the Double into text, so a value of 6.5 is
            // shown as "6.5".
            holder.tvNumber.setText(grade.getValoracion() + "");
            holder.tvSubject.setText(recordDetail.getDescMateria() != null ? recordDetail.getDescMateria().trim() : "");
            holder.pgBar.setProgress(grade.getValoracion().floatValue());
            // Must run after the lines above, because it can hide the number and bar that were
            // just filled.
            setProgressBarColor(recordDetail,holder,position);
        }
    }

    /**
     * Picks one band from the value: (0, 5) is fail, [5, 7) grade_5_6, [7, 9) grade_7_8, 9 and up
     * grade_9_10, and 0 or below hides the bar and number. For example, 6.5 fails the first test
     * and passes the second, so it gets grade_5_6. A NaN value fails every comparison and keeps
     * the previous colours.
     */
    private void setProgressBarColor(RecordDetail recordDetail, MyViewHolder holder, int position) {

        Resources resources = AbalarApplication.getContext().getResources();

        RecordGrade grade = recordDetail.getCurrentGrade();

        Double valoration = grade.getValoracion();

        // The trailing " - " separates the qualification from the number; the branch for 0 or
        // below overwrites it with the bare qualification.
        holder.tvGrade.setText(grade.getCalificacion() + " - ");

        // These are reset on every bind because holders are recycled and the branch for 0 or below
        // hides the bar and the number.
        holder.tvHeader.setVisibility(View.GONE);
        holder.pgBar.setVisibility(View.VISIBLE);
        holder.tvNumber.setVisibility(View.VISIBLE);

        /* Mark text color*/
        if (valoration < 5 && valoration > 0) {
            holder.tvGrade.setTextColor(resources.getColor(R.color.fail));
            holder.pgBar.setProgressColor(resources.getColor(R.color.fail));
            holder.tvNumber.setTextColor(resources.getColor(R.color.fail));
        }
        else if (valoration >= 5 && valoration < 7) {
            holder.tvGrade.setTextColor(resources.getColor(R.color.grade_5_6));
            holder.pgBar.setProgressColor(resources.getColor(R.color.grade_5_6));
            holder.tvNumber.setTextColor(resources.getColor(R.color.grade_5_6));
        }
        else if (valoration >= 7 && valoration < 9) {
            holder.tvGrade.setTextColor(resources.getColor(R.color.grade_7_8));
            holder.pgBar.setProgressColor(resources.getColor(R.color.grade_7_8));
            holder.tvNumber.setTextColor(resources.getColor(R.color.grade_7_8));
        }
        else if (valoration >= 9) {
            holder.tvGrade.setTextColor(resources.getColor(R.color.grade_9_10));
            holder.pgBar.setProgressColor(resources.getColor(R.color.grade_9_10));
            holder.tvNumber.setTextColor(resources.getColor(R.color.grade_9_10));
        }else if (valoration <= 0){
            holder.pgBar.setVisibility(View.GONE);
            holder.tvNumber.setVisibility(View.GONE);
            holder.tvGrade.setTextColor(resources.getColor(R.color.ab_dark_gray));
            holder.tvGrade.setText(grade.getCalificacion());
        }

        // The header is shown only when there is a single ambit, its show flag is set and its
        // header text is non-null. Otherwise the layout is hidden so that a recycled row does not
        // keep an old header.
        if(recordDetail.getSingleAmbit() != null &&recordDetail.getSingleAmbit().getShowHeader() && recordDetail.getSingleAmbit().getEncabezado() != null){
            holder.tvAmbit.setText(mContext.getText(R.string.ambit) + recordDetail.getSingleAmbit().getEncabezado());
            // Formatted as the value description, " - ", then the value.
            holder.tvAmbitMark.setText(recordDetail.getSingleAmbit().getEncabezadoValoracionDesc() + " - " +
                    recordDetail.getSingleAmbit().getEncabezadoValoracion());
            holder.ambitLayout.setVisibility(View.VISIBLE);
        } else {
            holder.ambitLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return gradeList.size();
    }


    /**
     * Caches the child views of one inflated row so that binding does not search the view tree
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvGrade, tvNumber, tvSubject, tvHeader, tvAmbit, tvAmbitMark;
        private RoundCornerProgressBar pgBar;
        private LinearLayout ambitLayout;

        /**
         * Private, so only the enclosing adapter creates holders.
         */
        private MyViewHolder(View view) {
            super(view);

            tvGrade = view.findViewById(R.id.row_grade_tv_grade);
            tvNumber = view.findViewById(R.id.row_grade_tv_number);
            tvSubject = view.findViewById(R.id.row_grade_tv_subject);
            pgBar = view.findViewById(R.id.row_grade_pb);
            tvHeader = view.findViewById(R.id.row_grade_tv_header);
            ambitLayout = view.findViewById(R.id.row_grade_ambit_header_layout);
            tvAmbit = view.findViewById(R.id.row_grade_tv_ambit_header);
            tvAmbitMark = view.findViewById(R.id.row_grade_tv_ambit_mark);
        }
    }
}
