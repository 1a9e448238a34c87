/*
 * Shows a vertical run of plain text cells, one per string, in list order, for the nested grade
 * list of a schooling row. The list is held as given and is read on each bind.
 */
package com.quadevio.abalarmobile.fragments.content.schooling;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.zentetec.edu.abalarmobil.databinding.RowSchoolingEvaluationBinding;

import java.util.List;

public class SchoolingEvaluationAdapter extends RecyclerView.Adapter<SchoolingEvaluationAdapter.SchoolingEvaluationViewHolder> {

    /**
     * Its size is the item count, and each position indexes it directly.
     */
    private List<String> stringList;

    public SchoolingEvaluationAdapter(List<String> stringList) {
        this.stringList = stringList;
    }

    @NonNull
    @Override
    public SchoolingEvaluationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params, but not attached.
        return new SchoolingEvaluationViewHolder(
                RowSchoolingEvaluationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull SchoolingEvaluationViewHolder holder, int position) {
        // Each string is shown exactly as given, so an empty grade gives an empty cell.
        String text = stringList.get(position);
        holder.binding.tvEvaluation.setText(text);
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    static class SchoolingEvaluationViewHolder extends RecyclerView.ViewHolder {

        RowSchoolingEvaluationBinding binding;

        SchoolingEvaluationViewHolder(RowSchoolingEvaluationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
