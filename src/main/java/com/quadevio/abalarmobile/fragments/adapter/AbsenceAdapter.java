/*
 * Binds a list of absences to rows. Each row shows the subject, the session range, a state icon
 * and text chosen from the justify code, the fault description, the creation date and a highlight
 * for new absences. In justify mode, an unjustified absence that can be justified gets a check
 * toggle. Its initial state comes from the owning fragment, and each toggle is reported to the
 * notifier. Justified rows that carry a nonzero justification code open a FaultDetailFragment
 * through the menu listener instead. AbsenceByDayAdapter uses this class as the nested list inside
 * each day row.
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

import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.datastructure.Absence;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.AbsenceFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.FaultDetailFragment;
import com.quadevio.abalarmobile.fragments.interfaces.AbsenceNotifier;

import es.zentetec.edu.abalarmobil.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class AbsenceAdapter extends RecyclerView.Adapter<AbsenceAdapter.MyViewHolder> {

    private List<Absence> absenceList;
    private Context mContext;
    /**
     * Stored from the constructor; no bind step in this class reads it.
     */
    private Integer mChildPosition;
    /**
     * Receives +1 or -1 with the absence each time a row's check is toggled.
     */
    private AbsenceNotifier notifier;
    /**
     * Read during binding to tell whether an absence is already marked for justification.
     */
    private AbsenceFragment myFragment;
    private MenuListener menuListener;
    /**
     * When false, no row gets a check toggle, whatever its justify code.
     */
    private boolean isJustifyMode = false;
    /**
     * When true, each row shows its own fault date; otherwise that line is hidden.
     */
    private boolean isRecyclerDateless = false;



    /**
     * Looks up every row subview once when the row is inflated, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSubject, tvHours, tvType, tvState, tvCreationDate, tvAbsenceNew, tvFaultDate;
        private ImageView ivType, ivCheck;
        private LinearLayout llContainer;

        private MyViewHolder(View view) {
            super(view);
            this.tvSubject = (TextView) view.findViewById(R.id.absence_day_row_tv_subject);
            this.tvHours = (TextView) view.findViewById(R.id.absence_day_row_tv_hours);
            this.ivType = (ImageView) view.findViewById(R.id.absence_day_row_iv_type);
            this.ivCheck = (ImageView) view.findViewById(R.id.absence_day_row_iv_check);
            this.llContainer = (LinearLayout) view.findViewById(R.id.absence_day_row_ll_container);
            this.tvType = (TextView) view.findViewById(R.id.absence_day_row_tv_type);
            this.tvState = (TextView) view.findViewById(R.id.absence_day_row_tv_state);
            this.tvCreationDate = (TextView) view.findViewById(R.id.absence_day_row_tv_creation_date);
            this.tvAbsenceNew = (TextView) view.findViewById(R.id.absence_day_row_tv_new);
            this.tvFaultDate = (TextView) view.findViewById(R.id.absence_day_row_tv_fault_date);
        }
    }

    /**
     * Leaves isRecyclerDateless false, so rows built through this constructor hide the fault date.
     */
    public AbsenceAdapter(List<Absence> absenceList, Context mContext, Integer mChildPosition, AbsenceFragment myFragment, AbsenceNotifier notifier, boolean isJustifyMode, MenuListener menuListener) {
        this.absenceList = absenceList;
        this.mContext = mContext;
        this.mChildPosition = mChildPosition;
        this.myFragment = myFragment;
        this.notifier = notifier;
        this.isJustifyMode = isJustifyMode;
        this.menuListener = menuListener;
    }

    public AbsenceAdapter(List<Absence> absenceList, Context mContext, Integer mChildPosition, AbsenceFragment myFragment, AbsenceNotifier notifier, boolean isJustifyMode, boolean isRecyclerDateless, MenuListener menuListener) {
        this.absenceList = absenceList;
        this.mContext = mContext;
        this.mChildPosition = mChildPosition;
        this.myFragment = myFragment;
        this.notifier = notifier;
        this.isJustifyMode = isJustifyMode;
        this.menuListener = menuListener;
        this.isRecyclerDateless = isRecyclerDateless;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.absence_day_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final Absence absence = absenceList.get(position);

        // Recycled holders may still carry the check and click listener of an earlier absence, so
        // both are cleared before this absence decides whether it needs them.
        holder.ivCheck.setVisibility(View.GONE);
        holder.llContainer.setOnClickListener(null);

        // Show checkbox and set unjustify image to unjustify faltas
        if (absence.getJustify() == 0 && isJustifyMode && absence.canBeJustified()) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_unjustified));
            // Reading the selection from the fragment rather than from the view means a row
            // scrolled away and rebound shows the right check state.
            boolean isSelected = myFragment.isToJustify(absence);
            holder.ivCheck.setSelected(isSelected);
            holder.ivCheck.setImageDrawable(mContext.getResources().getDrawable(isSelected ? R.drawable.round_checked_absences : R.drawable.round_check_absence));

            holder.llContainer.setOnClickListener(v -> {
                // Selection is kept in the fragment's list of absences to justify and mirrored in
                // the check view's selected flag. The notifier gets 1 when a row is checked and -1
                // when it is unchecked.
                if (holder.ivCheck.isSelected()) {
                    holder.ivCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_check_absence));
                    holder.ivCheck.setSelected(false);
                    notifier.onAbsenceSelected(-1, absence);
                } else {
                    holder.ivCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_checked_absences));
                    holder.ivCheck.setSelected(true);
                    notifier.onAbsenceSelected(1, absence);
                }
            });
        }

        if (absence.getSubjectDescription() != null) holder.tvSubject.setText(absence.getSubjectDescription());

        // Joins the two session values with a dash; sessions 3 and 4 give "3 - 4".
        holder.tvHours.setText(absence.getStartSession() + " - " + absence.getEndSession());

        // Justify code 0 is shown as unjustified, 1 as justified by the family with the pending
        // icon, and 2 as justified by the centre.
        if (absence.getJustify() == 0){
            holder.ivType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_unjustified));
            holder.tvState.setText(mContext.getString(R.string.unjustified));
        }
        if (absence.getJustify() == 2){
            holder.ivType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_justified));
            holder.tvState.setText(mContext.getString(R.string.justified_by_center));
        }
        if (absence.getJustify() == 1){
            holder.ivType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_pending));
            holder.tvState.setText(mContext.getString(R.string.justified_by_family));

        }
        if (absence.getFaultDescription() != null){
            holder.tvType.setText(absence.getFaultDescription());
        } else {
            // Clears text that a recycled row may still show from a previous absence.
            holder.tvType.setText("");
        }

        // The detail screen opens only for codes 1 or 2 with a non-null, nonzero justification
        // code. The justify-mode listener above needs code 0, so a row never gets both listeners.
        if ((absence.getJustify() == 2 || absence.getJustify() == 1) && (absence.getCodXustificacion() != null && absence.getCodXustificacion() != 0)) {
            holder.llContainer.setOnClickListener(v -> {
                menuListener.onChangeFragment(true, new FaultDetailFragment(absence), FaultDetailFragment.class.getSimpleName());

            });
        }

        // Formats as day/month/year with two-digit day and month, using the device's default
        // locale.
        SimpleDateFormat sdf= new SimpleDateFormat("dd/MM/yyyy");
        if (isRecyclerDateless)
            holder.tvFaultDate.setText(String.format("%s %s", mContext.getString(R.string.fault_date), sdf.format(absence.getDate())));
        else
            holder.tvFaultDate.setVisibility(View.GONE);

        // The creation date is always shown, prefixed by its label string.
        holder.tvCreationDate.setText(String.format("%s %s", mContext.getString(R.string.fault_creation_date), sdf.format(absence.getInsertionDate())));

        // Both branches set the background and the "new" badge, so a recycled row never keeps the
        // previous absence's highlight.
        if (absence.getIsNew()){
            holder.llContainer.setBackgroundColor(mContext.getResources().getColor(R.color.fault_accent_color));
            holder.tvAbsenceNew.setVisibility(View.VISIBLE);
        } else {
            holder.llContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white_background));
            holder.tvAbsenceNew.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; unlike the per-day adapter, there is no guard here.
        return absenceList.size();
    }

}
