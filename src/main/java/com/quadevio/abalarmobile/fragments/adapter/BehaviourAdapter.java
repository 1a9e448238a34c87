/*
 * Shows misbehaviour records as rows with a formatted date, the behaviour type and the
 * description. Tapping a row copies the record's fields into a Bundle. The owning
 * BehaviourFragment then swaps the main menu container for a BehaviorDetailFragment that takes the
 * bundle as its arguments. Through BaseFragment.replaceTransaction, the swap is added to the back
 * stack under the detail class name and retried with commitAllowingStateLoss if the first commit
 * throws IllegalStateException.
 */
package com.quadevio.abalarmobile.fragments.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.datastructure.Misbehavior;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.BehaviorDetailFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.BehaviourFragment;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

public class BehaviourAdapter extends RecyclerView.Adapter<BehaviourAdapter.MyViewHolder> {

    private List<Misbehavior> behaviorList;
    private Context mContext;
    /**
     * Stored from the constructor; nothing in this class reads it.
     */
    private Integer mChildPosition;
    /**
     * Used only to start the detail transaction from a tapped row.
     */
    private BehaviourFragment myFragment;
    
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title, date, text;
        private RelativeLayout rlIvBack;
        private ImageView ivIcon;
        private LinearLayout container;
        private MyViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.behaviours_row_tv_title);
            this.date = (TextView) view.findViewById(R.id.behaviours_row_tv_date);
            this.text = (TextView) view.findViewById(R.id.behaviours_row_tv_text);
            this.rlIvBack = (RelativeLayout) view.findViewById(R.id.behaviours_row_rl);
            this.ivIcon = (ImageView) view.findViewById(R.id.behaviours_row_iv);
            this.container = (LinearLayout) view.findViewById(R.id.behaviours_row_container);
        }
    }

    public BehaviourAdapter(List<Misbehavior> behaviorList, Context mContext, Integer mChildPosition, BehaviourFragment myFragment) {
        this.behaviorList = behaviorList;
        this.mContext = mContext;
        this.mChildPosition = mChildPosition;
        this.myFragment = myFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.behaviours_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final Misbehavior behavior = behaviorList.get(position);
        // The date text comes from Utils.getWarningsDate rather than a local formatter.
        holder.date.setText(Utils.getWarningsDate(behavior.getDate()));
        holder.title.setText(behavior.getBehaviourType());
        holder.text.setText(behavior.getDescription());

        // Set on every bind so a recycled row always opens the record it currently shows.
        holder.container.setOnClickListener(v -> goDetail(behavior));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; a null list throws here.
        return behaviorList.size();
    }

    /**
     * The bundle keys, spelled as they are, are what the detail fragment must read back, so
     * renaming one here breaks that screen unless both sides change.
     */
    private void goDetail(Misbehavior misbehavior) {
        Bundle bundle = new Bundle();
        // The date travels as epoch milliseconds, so the receiver can rebuild it with new
        // Date(long).
        bundle.putLong("Date", misbehavior.getDate().getTime());
        bundle.putString("BehaviourDate", misbehavior.getmMisbehaviorDate());
        bundle.putString("BehaviorType", misbehavior.getBehaviourType());
        bundle.putString("Description", misbehavior.getDescription());
        bundle.putString("Observations", misbehavior.getObservations());
        bundle.putBoolean("Reoffender", misbehavior.isReoffending());
        bundle.putString("SantioningEntity", misbehavior.getSanctioningEntity());
        bundle.putString("DisciplinaryAction", misbehavior.getDisciplinaryAction());
        bundle.putLong("code", misbehavior.getBehaviourCode());

        // Replaces the content of activity_menu_container, so that container must exist in the
        // hosting activity's layout.
        myFragment.replaceTransaction(new BehaviorDetailFragment(), R.id.activity_menu_container, bundle);
    }
}
