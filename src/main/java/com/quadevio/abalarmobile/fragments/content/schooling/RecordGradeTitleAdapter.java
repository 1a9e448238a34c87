/*
 * Lists evaluation titles in a RecyclerView and marks the selected one with a dot. Tapping a row
 * passes its position to EvaluationListener and stores it as the selection. setIndicatorVisibility
 * also sets the selection, moves the ViewPager to the same page and rebinds every row, so only
 * that row shows its dot. positionSelected starts at 0, so the first title is marked until another
 * is chosen.
 */
package com.quadevio.abalarmobile.fragments.content.schooling;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordEvaluation;
import com.quadevio.abalarmobile.fragments.interfaces.EvaluationListener;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the Adapter for the evaluation titles list.
 */
public class RecordGradeTitleAdapter extends RecyclerView.Adapter<RecordGradeTitleAdapter.MyViewHolder> {
    //region CLASS VARIABLES

    private List<RecordEvaluation> recordEvaluationList;
    private Context mContext;
    /**
     * Index of the row whose dot is visible; onBindViewHolder reads it.
     */
    private int positionSelected = 0;
    /**
     * Each bound row container is added once; the contains check stops a reused holder from being
     * added again.
     */
    private ArrayList<LinearLayout> containers = new ArrayList<>();
    private ViewPager viewPager;



    private EvaluationListener evaluationListener;
    //endregion CLASS VARIABLES

    //region INNER CLASSES
    //Holder class
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContainer;
        private TextView tvTitle;

        private ImageView ivDot;

        //region CONSTRUCTORS

        /**
         * Constructor. Loading the component and finding its id.
         *
         * @param view View that will be used as row.
         */
        private MyViewHolder(View view) {
            super(view);
            llContainer = (LinearLayout) view.findViewById(R.id.row_evaluation_ll);
            tvTitle = (TextView) view.findViewById(R.id.row_evaluation_tv_title);
            ivDot = (ImageView) view.findViewById(R.id.row_evaluation_iv_dot);
        }
        //endregion
    }

    //endregion

    //region CONSTRUCTOR
    public RecordGradeTitleAdapter(List<RecordEvaluation> recordEvaluationList,
                                   Context mContext,
                                   ViewPager viewPager,
                                   EvaluationListener evaluationListener) {
        this.recordEvaluationList = recordEvaluationList;
        this.mContext = mContext;
        this.evaluationListener = evaluationListener;
        this.viewPager = viewPager;
    }

    //endregion CONSTRUCTOR

    //region ANDROID METHODS AND INTERFACE METHODS

    @Override
    public RecordGradeTitleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        //instantiate and inflate the corresponding layout with it views.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_evaluation_layout, parent, false);

        return new RecordGradeTitleAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecordGradeTitleAdapter.MyViewHolder holder, final int position) {
        RecordEvaluation evaluation = recordEvaluationList.get(position);
        holder.tvTitle.setText(evaluation.getDescripcion());

        // Both branches set visibility because holders are reused. INVISIBLE keeps the dot's
        // space, so titles do not shift when the selection moves.
        if (positionSelected == position) {
            holder.ivDot.setVisibility(View.VISIBLE);
        } else {
            holder.ivDot.setVisibility(View.INVISIBLE);
        }

        // The tap records the selection and notifies the listener but does not rebind rows, so the
        // dot moves only when rows are next bound, for example through setIndicatorVisibility.
        holder.llContainer.setOnClickListener(view -> {

            evaluationListener.onEvaluationSelected(position);
            // position is the one captured at bind time for this row.
            positionSelected = position;
        });

        if (!containers.contains(holder.llContainer)) containers.add(holder.llContainer);


    }


    @Override
    public int getItemCount() {
        // One row per evaluation in the list given to the constructor.
        return recordEvaluationList.size();
    }


    //endregion ANDROID METHODS AND INTERFACE METHODS

    public EvaluationListener getListener() {
        return this.evaluationListener;
    }

    /**
     * Order matters: the selection is stored first so the rebind from notifyDataSetChanged puts
     * the dot on the row matching the page the pager was just moved to.
     */
    public void setIndicatorVisibility(int position) {
        positionSelected = position;
        viewPager.setCurrentItem(position);
        notifyDataSetChanged();
    }
}
