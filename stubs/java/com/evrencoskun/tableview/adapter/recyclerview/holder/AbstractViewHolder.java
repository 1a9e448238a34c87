/*
 * Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves.
 * Base of the view holders an AbstractTableAdapter creates for cells, column headers and row
 * headers.
 */
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public AbstractViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
