/*
 * Lays out a table in which each record detail is a row: the subject name, then a nested list of
 * one cell per evaluation. Position 0 acts as the header row, and its cells hold the evaluation
 * descriptions. Every other row looks up, for each evaluation, the grade whose evaluation code
 * matches. Each bind gives the nested list a new SchoolingEvaluationAdapter, so every row has as
 * many cells as there are evaluations.
 */
package com.quadevio.abalarmobile.fragments.content.schooling;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordDetail;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordEvaluation;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordGrade;

import es.zentetec.edu.abalarmobil.databinding.RowSchoolingBinding;

import java.util.ArrayList;
import java.util.List;

public class SchoolingAdapter extends RecyclerView.Adapter<SchoolingAdapter.SchoolingViewHolder> {

    private List<RecordDetail>  recordDetailList;
    private List<RecordEvaluation> recordEvaluationList;

    public SchoolingAdapter(List<RecordDetail> recordDetailList, List<RecordEvaluation> recordEvaluationList) {
        this.recordDetailList = recordDetailList;
        this.recordEvaluationList = recordEvaluationList;
    }

    @NonNull
    @Override
    public SchoolingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowSchoolingBinding binding = RowSchoolingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SchoolingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SchoolingViewHolder holder, int position) {
        RecordDetail recordDetail = recordDetailList.get(position);
        List<String> gradesList = new ArrayList<>();

        // Set before the branch, so the header row also shows the subject of the first detail.
        holder.binding.tvSubject.setText(recordDetail.getDescMateria());

        // The record detail at position 0 supplies only the subject text; its cells hold the
        // evaluation descriptions.
        if (position == 0) {
            for (RecordEvaluation recordEvaluation: recordEvaluationList) {
                gradesList.add(recordEvaluation.getDescripcion());
            }
        } else {
            for (RecordEvaluation recordEvaluation: recordEvaluationList) {
                gradesList.add(findGradeForEvaluation(recordDetail, recordEvaluation));
            }
        }

        // A new nested adapter on every bind replaces the one left by a recycled row, so no old
        // cells remain.
        SchoolingEvaluationAdapter expedienteDetailAdapter = new SchoolingEvaluationAdapter(gradesList);
        holder.binding.rvGrades.setAdapter(expedienteDetailAdapter);
    }

    @Override
    public int getItemCount() {
        return recordDetailList.size();
    }

    static class SchoolingViewHolder extends RecyclerView.ViewHolder {

        RowSchoolingBinding binding;

        SchoolingViewHolder(RowSchoolingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Matches each grade to the evaluation by comparing the grade's evaluation code, as text, with
     * the evaluation code. When several grades match, the last one wins. With no match the cell is
     * empty. For example, a value of 7.0 gives "7.0", a space, then the qualification.
     */
    private String findGradeForEvaluation(RecordDetail recordDetail, RecordEvaluation recordEvaluation) {
        String result = "";
        for (RecordGrade recordGrade: recordDetail.getCalificacions()) {
            if (String.valueOf(recordGrade.getCodAvaliacion()).equals(recordEvaluation.getCodigo())) {
                result = recordGrade.getValoracion() + " " + recordGrade.getCalificacion();
            }
        }
        return result;
    }
}
