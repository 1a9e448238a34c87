/*
 * Feeds a RecyclerView with one title row per NewEvaluation and marks the selected row with a dot.
 * A tap forwards the row's position to the EvaluationListener and records it as selected.
 * setIndicatorVisibility moves the ViewPager to a given page and redraws every row so the dot
 * follows. The selected index is state shared by the click handler, that setter and binding, which
 * reads it to decide each row's dot.
 */
package com.quadevio.abalarmobile.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadevio.abalarmobile.businessLayer.datastructure.NewEvaluation;
import com.quadevio.abalarmobile.fragments.interfaces.EvaluationListener;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.List;

public class GradeTitleAdapter extends RecyclerView.Adapter<GradeTitleAdapter.MyViewHolder> {

    private List<NewEvaluation> newEvaluationList;
    private Context mContext;
    private ViewPager viewPager;
    private EvaluationListener evaluationListener;
    /**
     * Index of the row whose dot is shown; it starts at 0, so the first row is marked before any
     * selection.
     */
    private int positionSelected = 0;
    private ArrayList<LinearLayout> containers = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private LinearLayout llContainer;
        private ImageView ivDot;

        private MyViewHolder(View view) {
            super(view);
            llContainer = view.findViewById(R.id.row_evaluation_ll);
            tvTitle = view.findViewById(R.id.row_evaluation_tv_title);
            ivDot = view.findViewById(R.id.row_evaluation_iv_dot);
        }
    }

    public GradeTitleAdapter(List<NewEvaluation> newEvaluationList, Context context, ViewPager viewPager, EvaluationListener evaluationListener) {
        this.newEvaluationList = newEvaluationList;
        this.mContext = context;
        this.evaluationListener = evaluationListener;
        this.viewPager = viewPager;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_evaluation_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        NewEvaluation newEvaluation = newEvaluationList.get(position);

        holder.tvTitle.setText(newEvaluation.getTitle());

        // Rows are recycled, so each bind must set the dot either visible or invisible, or a
        // reused row would keep the previous row's dot.
        if (positionSelected == position) {
            holder.ivDot.setVisibility(View.VISIBLE);
        } else {
            holder.ivDot.setVisibility(View.INVISIBLE);
        }

        // The click does not notify the adapter, so dots already drawn change only on a later
        // rebind, such as the one setIndicatorVisibility triggers.
        holder.llContainer.setOnClickListener(v -> {
            evaluationListener.onEvaluationSelected(position);
            positionSelected = position;
        });

        // The contains check keeps a container from being stored twice when its holder is bound
        // again for another position.
        if (!containers.contains(holder.llContainer)) containers.add(holder.llContainer);
    }

    public void setIndicatorVisibility(int index) {
        positionSelected = index;
        viewPager.setCurrentItem(index);
        // Rebinds every row so each re-reads positionSelected; for example, index 2 shows the
        // third row's dot and hides the rest.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return newEvaluationList.size();
    }

    public EvaluationListener getListener() {
        return evaluationListener;
    }

}
