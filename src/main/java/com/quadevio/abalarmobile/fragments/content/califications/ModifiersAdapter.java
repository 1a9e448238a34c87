/*
 * Binds a list of Modifier items to RecyclerView rows with three text views: description, request
 * and grade. The grade text is shown as given. It is also colored by the number before its '/':
 * dark gray for zero or less, or for text that cannot be parsed, and otherwise one color each for
 * below 5, 5 to under 7, 7 to under 9, and 9 or more.
 */
package com.quadevio.abalarmobile.fragments.content.califications;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.datastructure.Modifier;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

public class ModifiersAdapter extends RecyclerView.Adapter<ModifiersAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference and read on every bind and every count.
     */
    private List<Modifier> modifierList;

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvGradeTitle;
        private TextView tvHonor;
        private TextView tvGrade;

        private MyViewHolder(@NonNull View view) {
            super(view);
            tvGradeTitle = view.findViewById(R.id.row_modifiers_tv_grade_title);
            tvHonor = view.findViewById(R.id.row_modifiers_tv_honors);
            tvGrade = view.findViewById(R.id.row_modifiers_tv_grade);

        }
    }


    public ModifiersAdapter(List<Modifier> modifierList, Context mContext) {
        this.modifierList = modifierList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_modifiers_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Resources resources = AbalarApplication.getContext().getResources();
        Modifier modifier = modifierList.get(position);

        // A null description or request clears that view's text.
        if(modifier.getGradeDesc()!= null){
            holder.tvGradeTitle.setText(modifier.getGradeDesc());
        } else {
            holder.tvGradeTitle.setText("");
        }

        if(modifier.getRequest()!= null){
            holder.tvHonor.setText(modifier.getRequest());
        } else {
            holder.tvHonor.setText("");
        }

        // A null grade clears the text and skips the coloring entirely.
        String grade = modifier.getGrade();
        if(grade!= null){
            // Only the part before the first '/' is parsed, after a comma is turned into a dot:
            // "7,5/10" gives 7.5, which is colored in the 7 to 9 band. Text without '/' makes
            // indexOf return -1, so substring throws, and the catch colors the text dark gray.
            try{
                //We have to allow character ',' so we cant parse directly to double
                double numericValue = Double.parseDouble(grade.substring(0,grade.indexOf("/")).replace(",","."));
                // Zero or negative numbers get the neutral dark gray rather than the fail color.
                if (numericValue <= 0) {
                    holder.tvGrade.setTextColor(resources.getColor(R.color.ab_dark_gray));
                } else if (numericValue < 5) {
                    holder.tvGrade.setTextColor(resources.getColor(R.color.fail));
                } else if (numericValue < 7) {
                    holder.tvGrade.setTextColor(resources.getColor(R.color.grade_5_6));
                } else if (numericValue < 9) {
                    holder.tvGrade.setTextColor(resources.getColor(R.color.grade_7_8));
                } else if (numericValue >= 9) {
                    holder.tvGrade.setTextColor(resources.getColor(R.color.grade_9_10));
                }

            }catch (Exception e){
                holder.tvGrade.setTextColor(resources.getColor(R.color.ab_dark_gray));
            }
            // The full grade text, including the part after '/', is displayed whether or not
            // parsing succeeded.
            holder.tvGrade.setText(modifier.getGrade());
        } else {
            holder.tvGrade.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return modifierList.size();
    }
}
