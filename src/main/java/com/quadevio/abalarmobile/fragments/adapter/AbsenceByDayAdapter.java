/*
 * Lists the days that have absences. Each row shows the day of the month and the month name, and
 * hosts its own vertical RecyclerView. On every bind, a new AbsenceAdapter is built over that
 * day's absences. It gets the same fragment, notifier and justify mode, with the fragment's
 * callback as its menu listener. Selection therefore flows from the nested rows straight to the
 * shared notifier and fragment.
 */
package com.quadevio.abalarmobile.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.datastructure.AbsenceByDay;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.AbsenceFragment;
import com.quadevio.abalarmobile.fragments.interfaces.AbsenceNotifier;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import java.util.Calendar;
import java.util.List;

public class AbsenceByDayAdapter extends RecyclerView.Adapter<AbsenceByDayAdapter.MyViewHolder> {

    private List<AbsenceByDay> absenceByDayList;
    private Context mContext;
    private Integer mChildPosition;
    private AbsenceFragment myFragment = null;
    /**
     * A single Calendar reused by every bind to split each day's date into day and month fields.
     */
    private Calendar calendar = Calendar.getInstance();
    private AbsenceNotifier notifier;
    /**
     * Holds the nested adapter built by the latest bind.
     */
    private AbsenceAdapter absenceAdapter;
    private boolean isJustifyMode = false;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDay, tvMonth;
        private RecyclerView rvDayDetail;

        private MyViewHolder(View view) {
            super(view);
            this.tvDay = (TextView) view.findViewById(R.id.absence_row_tv_day);
            this.tvMonth = (TextView) view.findViewById(R.id.absence_row_tv_month);
            this.rvDayDetail = (RecyclerView) view.findViewById(R.id.absence_row_rv_daydetail);
        }
    }

    public AbsenceByDayAdapter(List<AbsenceByDay> absenceByDayList, Context mContext, Integer mChildPosition, AbsenceFragment myFragment, AbsenceNotifier notifier, boolean isJustifyMode) {
        this.absenceByDayList = absenceByDayList;
        this.mContext = mContext;
        this.mChildPosition = mChildPosition;
        this.myFragment = myFragment;
        this.notifier = notifier;
        this.isJustifyMode = isJustifyMode;
    }




    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.absence_by_day_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final AbsenceByDay absenceByDay = absenceByDayList.get(position);


        if (myFragment != null)
            absenceAdapter = new AbsenceAdapter(absenceByDay.getAbsenceList(), mContext, mChildPosition, myFragment, notifier, isJustifyMode, myFragment.getmCallBack());

        calendar.setTime(absenceByDay.getDate());
        // Calendar.MONTH is zero-based, so a January date passes 0 to Utils.theMonth.
        holder.tvDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        holder.tvMonth.setText(Utils.theMonth(calendar.get(Calendar.MONTH), myFragment.getActivity()));



        // Each bind gives the nested list a fresh layout manager and animator before swapping in
        // the newly built adapter.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        holder.rvDayDetail.setLayoutManager(mLayoutManager);
        holder.rvDayDetail.setItemAnimator(new DefaultItemAnimator());
        holder.rvDayDetail.setAdapter(absenceAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return absenceByDayList != null ? absenceByDayList.size() : 0;
    }

}
