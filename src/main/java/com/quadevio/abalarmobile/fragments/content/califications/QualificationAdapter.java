/*
 * Binds each Grade of a list to one grade row, showing the mark as an integer with a progress bar,
 * a mark description, the subject name and optional convocation, summary and honors lines.
 * onBindViewHolder fills the basic texts and visibility, then ends by calling setProgressBarColor,
 * which recolours by mark band and decides whether a header or an ambit block appears. Some of its
 * writes overwrite what onBindViewHolder set. The header choice compares each grade with the item
 * before it in the same list, so list order matters. Each holder keeps the subject's original text
 * colours so recycled rows can restore them.
 */
package com.quadevio.abalarmobile.fragments.content.califications;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.datastructure.Grade;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

/**
 * Adapter to inflate a list of qualifications.
 */

public class QualificationAdapter extends RecyclerView.Adapter<QualificationAdapter.MyViewHolder> {

    /**
     * Backing list, read by index on every bind; the header logic also reads the element just
     * before the one being bound.
     */
    private List<Grade> gradeList;
    /**
     * Used for the gray subject colour and for the label strings of the convocation, summary and
     * honors lines.
     */
    private Context mContext;

    /**
     * Constructor to pass the info we need to fill the recycler view.
     *
     * @param gradeList list of grades for this evaluations.
     * @param mContext  context reference to get colours.
     */
    public QualificationAdapter(List<Grade> gradeList, Context mContext) {
        this.gradeList = gradeList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself when laying
        // it out.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_grade_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Grade grade = gradeList.get(position);

        if (grade.getMark() != null) {
            // Shows only the integer part of the mark, e.g. 7.8 gives "7"; the string has no
            // format specifiers, so String.format returns it unchanged.
            holder.tvNumber.setText(String.format(String.valueOf(grade.getMark().intValue())));
            holder.tvNumber.setVisibility(View.VISIBLE);
            holder.pgBar.setVisibility(View.VISIBLE);
            // The bar gets the raw float, so 7.8 fills further than the "7" shown as text.
            holder.pgBar.setProgress(grade.getMark());
            // The trailing " - " separates the description from the number; setProgressBarColor
            // may later replace this text without it.
            holder.tvGrade.setText(grade.getMarkDesc() + " - ");
        } else {
            // Without a mark there is nothing to draw, so the description is shown bare.
            holder.tvNumber.setVisibility(View.GONE);
            holder.pgBar.setVisibility(View.GONE);
            holder.tvGrade.setText(grade.getMarkDesc());
        }

        // Both branches above leave the view as it was, so an empty description is hidden here;
        // the explicit VISIBLE in the other branch undoes this on a recycled row.
        if (grade.getMarkDesc().isEmpty()) {
            holder.tvGrade.setVisibility(View.GONE);
        } else {
            holder.tvGrade.setVisibility(View.VISIBLE);
        }

        if (grade.getSubjectDesc() != null) {
            holder.tvSubject.setText(grade.getSubjectDesc().trim());

            // Only an explicit true appends the course name, e.g. subject "Maths" with course "X"
            // shows "Maths (X)".
            if (grade.getPendente() != null && grade.getPendente()) {
                holder.tvSubject.append(" (" + grade.getNomeCurso() + ")");
            }

            // Only an explicit false greys the subject; null counts as available.
            if (grade.getAvaliable() != null && !grade.getAvaliable()) {
                holder.tvSubject.setTextColor(mContext.getResources().getColor(R.color.grade_header_gray));
            } else {
                // Restores the colours captured when the holder was built, so a row reused after a
                // greyed grade returns to normal.
                holder.tvSubject.setTextColor(holder.tvSubjectColors);
            }
        } else {
            // Cleared so a reused row does not keep the previous grade's subject.
            holder.tvSubject.setText("");
        }
        // Runs last because it can override texts, colours and visibility set above.
        setProgressBarColor(grade, holder, position);
    }

    @Override
    public int getItemCount() {
        return gradeList.size();
    }

    /**
     * Method to set the color to the progress bar.
     *
     * @param grade    row grade to check the value.
     * @param holder   View holder that contains all subviews to apply the color.
     * @param position row position, necessary to know if needs to inflate a header or not.
     */
    private void setProgressBarColor(Grade grade, MyViewHolder holder, int position) {
        // Colours are taken from the application context, not from mContext.
        Resources resources = AbalarApplication.getContext().getResources();
        Float mark = grade.getMark();
        // Hidden by default; only the first branch shows it again, when there is a header to show.
        holder.ambitLayout.setVisibility(View.GONE);

        // First branch: no header, or a grade that belongs to an ambit, drawn as a normal row with
        // bar and colours. Otherwise the row is a headed row without a bar.
        if ((grade.getHeader() == null || grade.getHeader().equals("")) || grade.getHasAmbit()) {
            holder.tvHeader.setVisibility(View.GONE);
            holder.tvHeaderMark.setVisibility(View.GONE);

            if (mark != null) {
                // Bands are half-open: [0,5) fail, [5,7), [7,9), then 9 and up; e.g. 6.5 takes
                // grade_5_6 and 9.0 takes grade_9_10.
                if (mark < 5 && mark >= 0) {
                    holder.tvGrade.setTextColor(resources.getColor(R.color.fail));
                    holder.pgBar.setProgressColor(resources.getColor(R.color.fail));
                    holder.tvNumber.setTextColor(resources.getColor(R.color.fail));
                } else if (mark >= 5 && mark < 7) {
                    holder.tvGrade.setTextColor(resources.getColor(R.color.grade_5_6));
                    holder.pgBar.setProgressColor(resources.getColor(R.color.grade_5_6));
                    holder.tvNumber.setTextColor(resources.getColor(R.color.grade_5_6));
                } else if (mark >= 7 && mark < 9) {
                    holder.tvGrade.setTextColor(resources.getColor(R.color.grade_7_8));
                    holder.pgBar.setProgressColor(resources.getColor(R.color.grade_7_8));
                    holder.tvNumber.setTextColor(resources.getColor(R.color.grade_7_8));
                } else if (mark >= 9) {
                    holder.tvGrade.setTextColor(resources.getColor(R.color.grade_9_10));
                    holder.pgBar.setProgressColor(resources.getColor(R.color.grade_9_10));
                    holder.tvNumber.setTextColor(resources.getColor(R.color.grade_9_10));
                } else if (mark < 0) {
                    holder.pgBar.setVisibility(View.GONE);
                    holder.tvNumber.setVisibility(View.GONE);
                    holder.tvGrade.setTextColor(resources.getColor(R.color.ab_dark_gray));
                    holder.tvGrade.setText(grade.getMarkDesc());
                    holder.tvNumber.setTextColor(resources.getColor(R.color.ab_dark_gray));

                }
            }

            // The ambit block shows the header and its description, with the header mark cast to
            // int, e.g. 8.6 becomes "... - 8".
            if (grade.getShowHeader() && grade.getHeader() != null) {
                holder.tvAmbit.setText(grade.getHeader());
                holder.tvAmbitMark.setText(grade.getHeaderMarkDesc() + " - " + (int) grade.getHeaderMark());
                holder.ambitLayout.setVisibility(View.VISIBLE);

            }

        } else {

            // Headed rows hide the bar but only clear the number's text. They reset the subject to
            // its untrimmed description, dropping the pending-course suffix.
            holder.pgBar.setVisibility(View.GONE);
            holder.tvNumber.setText("");
            holder.tvGrade.setText(grade.getMarkDesc());
            holder.tvSubject.setText(grade.getSubjectDesc());


            // The first row always gets its header. Later rows get it only when their subject code
            // differs from the previous row's, so consecutive grades of one subject form a group
            // under one header.
            if (position == 0) {
                if (grade.getHeader() != null) {
                    holder.tvHeader.setVisibility(View.VISIBLE);
                    holder.tvHeader.setText(grade.getHeader());
                }
                if (grade.getHeaderMarkDesc() != null) {
                    holder.tvHeaderMark.setVisibility(View.VISIBLE);
                    holder.tvHeaderMark.setText(grade.getHeaderMarkDesc());
                }
            } else {

                // Same subject as the row above, so the header is suppressed.
                if (grade.getSubjectCode() == gradeList.get(position - 1).getSubjectCode()) {

                    holder.tvHeader.setVisibility(View.GONE);
                    holder.tvHeaderMark.setVisibility(View.GONE);

                } else if (grade.getSubjectCode() != gradeList.get(position - 1).getSubjectCode()) {
                    // A null header or description leaves that view's visibility unchanged.
                    if (grade.getHeader() != null) {
                        holder.tvHeader.setVisibility(View.VISIBLE);
                        holder.tvHeader.setText(grade.getHeader());
                    }
                    if (grade.getHeaderMarkDesc() != null) {
                        holder.tvHeaderMark.setVisibility(View.VISIBLE);
                        holder.tvHeaderMark.setText(grade.getHeaderMarkDesc());
                    }

                }
            }

            // In headed rows only the exact marks 0, 5 and 10 change the description colour; any
            // other mark keeps its current colour.
            if (mark != null) {
                if (mark == 0) {
                    holder.tvGrade.setTextColor(resources.getColor(R.color.fail));
                }
                if (mark == 5) {
                    holder.tvGrade.setTextColor(resources.getColor(R.color.grade_5_6));
                }
                if (mark == 10) {
                    holder.tvGrade.setTextColor(resources.getColor(R.color.grade_9_10));
                }

            }

        }

        // The label string is followed directly by the value, with no space, unlike the summary
        // and honors lines.
        if (grade.getConv() != null) {
            holder.tvConv.setVisibility(View.VISIBLE);
            holder.tvConv.setText(mContext.getString(R.string.grade_conv) + grade.getConv().toString());
        } else {
            holder.tvConv.setVisibility(View.GONE);
        }

        if (grade.getSummary() != null) {
            holder.tvSummary.setText(mContext.getString(R.string.grade_summary) + " " + grade.getSummary().toString());
            holder.tvSummary.setVisibility(View.VISIBLE);
        } else {
            holder.tvSummary.setVisibility(View.GONE);
        }
        // Written after the ordinary summary into the same view, so when both exist the
        // extraordinary one is shown; when it is null the ordinary result stands.
        if (grade.getExtraordinarySummary() != null) {
            holder.tvSummary.setText(mContext.getString(R.string.grade_summary) + " " + grade.getExtraordinarySummary().toString());
            holder.tvSummary.setVisibility(View.VISIBLE);
        }

        // Label, a space, then the value; hidden when absent so a recycled row drops it.
        if (grade.getHonors() != null) {
            holder.tvHonors.setText(mContext.getString(R.string.grade_honors) + " " + grade.getHonors().toString());
            holder.tvHonors.setVisibility(View.VISIBLE);
        } else {
            holder.tvHonors.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the views of a grade row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llGrade;
        private TextView tvGrade;
        private TextView tvNumber;
        private TextView tvSubject;
        /**
         * Text colours read from the layout when the holder is created, used to undo the gray
         * applied to unavailable subjects.
         */
        private ColorStateList tvSubjectColors;
        private RoundCornerProgressBar pgBar;
        private TextView tvHeader;
        private TextView tvHeaderMark;
        private LinearLayout ambitLayout;
        private TextView tvAmbit;
        private TextView tvAmbitMark;
        private TextView tvConv;
        private TextView tvSummary;
        private TextView tvHonors;

        /**
         * Mandatory constructor to hold the view objects.
         *
         * @param view father view grade.
         */
        private MyViewHolder(View view) {
            super(view);
            llGrade = (LinearLayout) view.findViewById(R.id.row_grade_ll_grade);
            tvGrade = (TextView) view.findViewById(R.id.row_grade_tv_grade);
            tvNumber = (TextView) view.findViewById(R.id.row_grade_tv_number);
            tvSubject = (TextView) view.findViewById(R.id.row_grade_tv_subject);
            tvSubjectColors = tvSubject.getTextColors();
            pgBar = (RoundCornerProgressBar) view.findViewById(R.id.row_grade_pb);
            tvHeader = (TextView) view.findViewById(R.id.row_grade_tv_header);
            tvHeaderMark = (TextView) view.findViewById(R.id.row_grade_tv_header_desc);
            ambitLayout = (LinearLayout) view.findViewById(R.id.row_grade_ambit_header_layout);
            tvAmbit = (TextView) view.findViewById(R.id.row_grade_tv_ambit_header);
            tvAmbitMark = (TextView) view.findViewById(R.id.row_grade_tv_ambit_mark);
            tvConv = (TextView) view.findViewById(R.id.row_grade_tv_conv);
            tvSummary = (TextView) view.findViewById(R.id.row_grade_tv_summary);
            tvHonors = (TextView) view.findViewById(R.id.row_grade_tv_honors);
        }
    }
}
