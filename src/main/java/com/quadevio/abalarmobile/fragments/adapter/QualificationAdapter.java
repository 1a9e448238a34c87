/*
 * Shows a list of Grade rows, each with the mark as a number, a progress bar, the subject name and
 * a mark description. Binding fills the number, subject and bar, then setProgressBarColor picks
 * the layout and colors. Rows with a non-empty header become header-style rows without a bar or
 * number, and other rows are colored by mark band. A header row shows its header text only at the
 * start of a run of equal subject codes, so the list must keep grades of one subject next to each
 * other.
 */
package com.quadevio.abalarmobile.fragments.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.datastructure.Grade;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

public class QualificationAdapter extends RecyclerView.Adapter<QualificationAdapter.MyViewHolder> {

    private List<Grade> gradeList;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvGrade;
        private TextView tvNumber;
        private TextView tvSubject;
        private TextView tvHeader;
        private RoundCornerProgressBar pgBar;

        private MyViewHolder(View view) {
            super(view);
            tvGrade = view.findViewById(R.id.row_grade_tv_grade);
            tvNumber = view.findViewById(R.id.row_grade_tv_number);
            tvSubject = view.findViewById(R.id.row_grade_tv_subject);
            pgBar = view.findViewById(R.id.row_grade_pb);
            tvHeader = view.findViewById(R.id.row_grade_tv_header);
        }
    }

    public QualificationAdapter(List<Grade> gradeList, Context context) {
        this.gradeList = gradeList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_grade_layout, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Grade grade = gradeList.get(position);

        // The mark is cast to float and then to int, which truncates: 6.75 shows as "6".
        holder.tvNumber.setText("" + (int) (float) grade.getMark());
        if (grade.getSubjectDesc() != null) {
            holder.tvSubject.setText(grade.getSubjectDesc().trim());

            // The null check avoids unboxing a missing flag; only a true value appends the course
            // name in brackets.
            if (grade.getPendente() != null && grade.getPendente()) {
                holder.tvSubject.append(" (" + grade.getNomeCurso() + ")");
            }
        }
        holder.pgBar.setProgress(grade.getMark());

        // Must run after the texts above are set, because header rows overwrite the number,
        // subject and grade texts.
        setProgressBarColor(grade, holder, position);
    }

    /**
     * Method to set the color of progressbar & texts
     *
     * @param grade    Actual grade
     * @param holder   Row holder
     * @param position Actual position
     */
    private void setProgressBarColor(Grade grade, MyViewHolder holder, int position) {
        Resources res = AbalarApplication.getContext().getResources();

        float mark = grade.getMark();

        // The default label ends in " - " so it reads before the number; header rows and rows with
        // a mark of zero or less replace it below.
        holder.tvGrade.setText(grade.getMarkDesc() + " - ");

        if ((grade.getHeader() != null) && (!grade.getHeader().equals(""))) {
            holder.pgBar.setVisibility(View.GONE);
            holder.tvNumber.setText("");

            holder.tvGrade.setText(grade.getMarkDesc().toUpperCase());
            // Overwrites the trimmed subject set during binding, so header rows show the raw
            // description without the course suffix.
            holder.tvSubject.setText(grade.getSubjectDesc());

            if (position == 0) {
                holder.tvHeader.setVisibility(View.VISIBLE);
                holder.tvHeader.setText(grade.getHeader());
            } else {

                // The header shows only when this row starts a new subject code; for example,
                // codes 4, 4, 7 show headers on rows 0 and 2 only.
                if (grade.getSubjectCode() == (gradeList.get(position - 1).getSubjectCode())) {
                    holder.tvHeader.setVisibility(View.GONE);
                } else if (grade.getSubjectCode() != (gradeList.get(position - 1).getSubjectCode())) {
                    holder.tvHeader.setVisibility(View.VISIBLE);
                    holder.tvHeader.setText(grade.getHeader());
                }
            }

            // Header rows set a label color only for the exact marks 0, 5 and 10; any other mark
            // gets no label color here.
            if (mark == 0) {
                holder.tvGrade.setTextColor(res.getColor(R.color.fail));
            }
            if (mark == 5) {
                holder.tvGrade.setTextColor(res.getColor(R.color.grade_5_6));
            }
            if (mark == 10) {
                holder.tvGrade.setTextColor(res.getColor(R.color.grade_9_10));
            }
        } else {
            holder.tvHeader.setVisibility(View.GONE);
            // Recycled rows may have hidden these views
            holder.pgBar.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.VISIBLE);
            //Set Colors and Views
            if (mark < 5 && mark > 0) {
                holder.tvGrade.setTextColor(res.getColor(R.color.fail));
                holder.pgBar.setProgressColor(res.getColor(R.color.fail));
                holder.tvNumber.setTextColor(res.getColor(R.color.fail));

            } else if (mark >= 5 && mark < 7) {
                holder.tvGrade.setTextColor(res.getColor(R.color.grade_5_6));
                holder.pgBar.setProgressColor(res.getColor(R.color.grade_5_6));
                holder.tvNumber.setTextColor(res.getColor(R.color.grade_5_6));
            } else if (mark >= 7 && mark < 9) {
                holder.tvGrade.setTextColor(res.getColor(R.color.grade_7_8));
                holder.pgBar.setProgressColor(res.getColor(R.color.grade_7_8));
                holder.tvNumber.setTextColor(res.getColor(R.color.grade_7_8));
            } else if (mark >= 9) {
                holder.tvGrade.setTextColor(res.getColor(R.color.grade_9_10));
                holder.pgBar.setProgressColor(res.getColor(R.color.grade_9_10));
                holder.tvNumber.setTextColor(res.getColor(R.color.grade_9_10));
            } else if (mark <= 0) {
                // A mark of zero or less hides the bar and number and shows the bare description
                // in gray, without the " - " suffix.
                holder.pgBar.setVisibility(View.GONE);
                holder.tvNumber.setVisibility(View.GONE);
                holder.tvGrade.setTextColor(res.getColor(R.color.ab_dark_gray));
                holder.tvGrade.setText(grade.getMarkDesc());
            }
        }
    }

    @Override
    public int getItemCount() {
        return gradeList.size();
    }



}
