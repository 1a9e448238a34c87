/*
 * Lists a child's enrollments, each row showing its center, course, academic year and level. A row
 * whose current-course flag is "S", in any case, is marked as the current course, shows no arrow
 * and does not respond to taps. Every other row shows an arrow and passes its enrollment to the
 * EnrollmentListener when tapped. The list can be swapped with setEnrollmentDataList.
 */
package com.quadevio.abalarmobile.fragments.content.schooling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.EnrollmentData;

import es.zentetec.edu.abalarmobil.databinding.RowSchoolingListBinding;

import java.util.List;

public class SchoolingListAdapter extends RecyclerView.Adapter<SchoolingListAdapter.SchoolingViewHolder> {

    /**
     * Its size is the item count, and each position indexes it directly.
     */
    private List<EnrollmentData> enrollmentDataList;
    private EnrollmentListener enrollmentListener;

    public SchoolingListAdapter(List<EnrollmentData> enrollmentDataList, EnrollmentListener enrollmentListener) {
        this.enrollmentDataList = enrollmentDataList;
        this.enrollmentListener = enrollmentListener;
    }

    @NonNull
    @Override
    public SchoolingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params, but not attached.
        RowSchoolingListBinding binding = RowSchoolingListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SchoolingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SchoolingViewHolder holder, int position) {
        EnrollmentData enrollmentData = enrollmentDataList.get(position);

        holder.binding.tvCenter.setText(enrollmentData.getNomeCentro());
        holder.binding.tvCourse.setText(enrollmentData.getDescCurso());
        holder.binding.tvDate.setText(enrollmentData.getAnoAcademico());
        holder.binding.tvLevel.setText(enrollmentData.getDescEnsinanza());

        // The current course can't be opened from here, so its click listener is removed
        // explicitly; otherwise a recycled holder would keep the listener of a row it showed
        // earlier.
        if (enrollmentData.getCursoactual().equalsIgnoreCase("S")) {
            holder.binding.ivArrow.setVisibility(View.GONE);
            holder.binding.tvCurrentCourse.setVisibility(View.VISIBLE);
            holder.binding.rlContainer.setOnClickListener(null);
        } else {
            holder.binding.tvCurrentCourse.setVisibility(View.GONE);
            holder.binding.ivArrow.setVisibility(View.VISIBLE);

            // The listener captures this bind's enrollment, so a tap always reports the row as it
            // was bound.
            holder.binding.rlContainer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            enrollmentListener.onEnrollment(enrollmentData);
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        return enrollmentDataList.size();
    }

    static class SchoolingViewHolder extends RecyclerView.ViewHolder {

        RowSchoolingListBinding binding;

        SchoolingViewHolder(RowSchoolingListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the screen that owns the list; it receives the enrollment of the tapped row.
     */
    public interface EnrollmentListener {
        void onEnrollment(EnrollmentData enrollmentData);
    }

    /**
     * Only the reference is replaced and no notify call happens here, so rows change only after
     * the caller notifies the adapter.
     */
    public void setEnrollmentDataList(List<EnrollmentData> enrollmentDataList) {
        this.enrollmentDataList = enrollmentDataList;
    }
}
