/*
 * Backs a TableView booking grid: row headers show classroom names from RowHeader, column headers
 * show time strings, and cells are coloured by a state string. Taps on booked cells go to
 * onBookedCellSelected with the cell, taps on free cells go to onCellSelected with column and row,
 * and taken cells get no handler. Every view-type method returns 0, so each area uses a single
 * holder class.
 */
package com.quadevio.abalarmobile.fragments.adapter.booking.TableAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import es.zentetec.edu.abalarmobil.R;

public class BookingTableAdapter extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {


    /**
     * The listener is final and is called without a null check in cell click handlers, so callers
     * must pass a non-null one.
     */
    public BookingTableAdapter(OnCellSelectedListener listener) {
        super();
        this.listener = listener;
    }

    private final OnCellSelectedListener listener;

    public interface OnCellSelectedListener {
        void onCellSelected(int xPos, int yPos);

        void onBookedCellSelected(Cell cell);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeader rowHeader, int rowPosition) {
        // Get the holder to update cell item text
        MyRowHeaderViewHolder rowHeaderViewHolder = (MyRowHeaderViewHolder) holder;

        // Set text
        if( rowHeader != null && rowHeader.getClassroom() != null && rowHeader.getClassroom().getEspazoDesc() != null) {
            rowHeaderViewHolder.tvClasroom.setText(rowHeader.getClassroom().getEspazoDesc());
        } else {
            rowHeaderViewHolder.tvClasroom.setText("");
        }
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, ColumnHeader columnHeader, int columnPosition) {

        // Get the holder to update cell item text
        MyColumnHeaderViewHolder columnHeaderViewHolder = (MyColumnHeaderViewHolder) holder;

        // With a null header or time the text is left as it was, so a recycled holder keeps its
        // earlier label.
        if (columnHeader != null && columnHeader.getTime() != null) {
            columnHeaderViewHolder.tvTime.setText(columnHeader.getTime());
        }
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Cell cell, int columnPosition, int rowPosition) {

        // Get the holder to update cell item text
        MyCellViewHolder cellViewHolder = (MyCellViewHolder) holder;

        // With a null cell or state nothing is changed, so the holder keeps its previous text,
        // colour and click handler.
        if (cell != null && cell.getCellState() != null) {
            switch (cell.getCellState()) {
                case "booked":
                    cellViewHolder.tvCell.setText(R.string.booking_state_booked);
                    cellViewHolder.tvCell.setBackgroundResource(R.color.state_booked);
                    cellViewHolder.llCell.setOnClickListener(v -> listener.onBookedCellSelected(cell));
                    break;
                case "taken":
                    cellViewHolder.tvCell.setText(R.string.booking_state_taken);
                    cellViewHolder.tvCell.setBackgroundResource(R.color.state_taken);
                    // Clearing the handler matters because holders are recycled; otherwise a taken
                    // cell could fire the handler of the cell bound before it.
                    cellViewHolder.llCell.setOnClickListener(null);
                    break;
                // Every state other than "booked" and "taken", including unknown strings, is drawn
                // and handled as free.
                default:
                    // Free cells get a white background and no text.
                    cellViewHolder.tvCell.setText("");
                    cellViewHolder.tvCell.setBackgroundResource(R.color.white_background);
                    // The column index is passed as xPos and the row index as yPos.
                    cellViewHolder.llCell.setOnClickListener(v -> listener.onCellSelected(columnPosition, rowPosition));
                    break;
            }

        }
    }

    @Override
    public View onCreateCornerView(ViewGroup parent) {
        // The corner uses the same layout as the column headers.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_table_row, parent, false);
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_table_column, parent, false);
        return new MyRowHeaderViewHolder(view);
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_table_row, parent, false);

        return new MyColumnHeaderViewHolder(view);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_table_cell, parent, false);
        return new MyCellViewHolder(view);
    }

    @Override
    public int getCellItemViewType(int position) {
        // A single cell type means any recycled cell holder can rebind any cell.
        return 0;
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    static class MyCellViewHolder extends AbstractViewHolder {
        final TextView tvCell;
        final LinearLayout llCell;

        public MyCellViewHolder(View itemView) {
            super(itemView);
            tvCell = itemView.findViewById(R.id.tv_cell);
            llCell = itemView.findViewById(R.id.ll_cell);
        }
    }

    static class MyColumnHeaderViewHolder extends AbstractViewHolder {
        final TextView tvTime;

        public MyColumnHeaderViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    static class MyRowHeaderViewHolder extends AbstractViewHolder {
        final TextView tvClasroom;

        public MyRowHeaderViewHolder(View itemView) {
            super(itemView);
            tvClasroom = itemView.findViewById(R.id.tv_clasroom);
        }
    }
}
