/*
 * Binds a list of Aptitude items to rows of a RecyclerView, one row per item, showing each item's
 * description and value in two text views. The list is held by reference and read on every bind
 * and every count, so the rows follow whatever that list holds when the RecyclerView next binds.
 */
package com.quadevio.abalarmobile.fragments.content.califications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.datastructure.Aptitude;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

public class AptitudesAdapter extends RecyclerView.Adapter<AptitudesAdapter.MyViewHolder> {

    private Context mContext;
    private List<Aptitude> aptitudeList;

    /**
     * Holds the row's two text views. They are looked up once when the row view is created, so
     * binding only has to set text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvSubject;
        private TextView tvAsessment;

        private MyViewHolder(@NonNull View view) {
            super(view);
            tvSubject = view.findViewById(R.id.row_aptitude_tv_subject);
            tvAsessment = view.findViewById(R.id.row_aptitude_tv_assesment);

        }
    }


    public AptitudesAdapter(List<Aptitude> aptitudeList, Context mContext) {
        this.aptitudeList = aptitudeList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets the RecyclerView add the row itself, while the
        // row still takes its layout params from the parent.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_aptitude_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Rows are recycled, so both views are set on every bind, even to empty text. Otherwise a
        // row could keep the text of the item it showed before.
        Aptitude aptitude = aptitudeList.get(position);

        // A null description clears the subject view's text. A non-null one is shown
        // with surrounding whitespace trimmed.
        if(aptitude.getAptitudeDesc()!= null){
            holder.tvSubject.setText(aptitude.getAptitudeDesc().trim());
        } else {
            holder.tvSubject.setText("");
        }

        // The value is shown as it is, without trimming. A null value clears the view's text.
        if(aptitude.getAptitudeVal()!= null){
            holder.tvAsessment.setText(aptitude.getAptitudeVal());
        } else {
            holder.tvAsessment.setText("");
        }



    }

    @Override
    public int getItemCount() {
        return aptitudeList.size();
    }
}
