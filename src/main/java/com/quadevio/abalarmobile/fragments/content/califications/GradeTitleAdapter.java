/*
 * Shows evaluation titles as a list of rows in which a dot marks the selected row, and links that
 * selection to a ViewPager. Tapping a row reports its position to the EvaluationListener.
 * setIndicatorVisibility moves the pager to a position, stores it as selected and rebinds every
 * row so the dot follows. The selected position is held in positionSelected and read on each bind.
 */
package com.quadevio.abalarmobile.fragments.content.califications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadevio.abalarmobile.businessLayer.datastructure.NewEvaluation;
import com.quadevio.abalarmobile.fragments.interfaces.EvaluationListener;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.List;

public class GradeTitleAdapter extends RecyclerView.Adapter<GradeTitleAdapter.MyViewHolder> {
    private EvaluationListener evaluationListener;
    private Context mContext;

    private List<NewEvaluation> newEvaluationList;
    /**
     * Index of the row whose dot is visible. It starts at the first row.
     */
    private int positionSelected = 0;
    private ViewPager viewPager;
    private ArrayList<LinearLayout> containers = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTitle;
        private ImageView ivDot;
        private LinearLayout llContainer;

        private MyViewHolder(@NonNull View view) {
            super(view);
            llContainer = view.findViewById(R.id.row_evaluation_ll);
            tvTitle = view.findViewById(R.id.row_evaluation_tv_title);
            ivDot = view.findViewById(R.id.row_evaluation_iv_dot);

        }
    }


    public GradeTitleAdapter(List<NewEvaluation> newEvaluationList, Context mContext, ViewPager viewPager, EvaluationListener evaluationListener) {
        this.newEvaluationList = newEvaluationList;
        this.mContext = mContext;
        this.evaluationListener = evaluationListener;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_evaluation_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Captured by the click listener below, which reports the position the row had when it was
        // bound.
        final int pos = position;
        NewEvaluation newEvaluation = newEvaluationList.get(position);

        holder.tvTitle.setText(newEvaluation.getTitle());

        // The dot is set on every bind, because a recycled row could otherwise keep another row's
        // dot. INVISIBLE rather than GONE keeps the dot's space in the row.
        if(positionSelected == position){
            holder.ivDot.setVisibility(View.VISIBLE);
        }
        else {
            holder.ivDot.setVisibility(View.INVISIBLE);
        }
        holder.llContainer.setOnClickListener(view -> {
            evaluationListener.onEvaluationSelected(pos);
            // Only the stored position changes here. The dots are redrawn on the next rebind, such
            // as the one setIndicatorVisibility triggers.
            positionSelected = position;
        });

        // Each distinct row container is added to containers only once.
        if (!containers.contains(holder.llContainer)) containers.add(holder.llContainer);
    }
    public void setIndicatorVisibility(int position){
        positionSelected = position;
        // Moves the pager first. notifyDataSetChanged then rebinds every row, so only the new
        // position shows its dot.
        viewPager.setCurrentItem(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return newEvaluationList.size();
    }

    public EvaluationListener getListener () {
        return evaluationListener;
    }


}
