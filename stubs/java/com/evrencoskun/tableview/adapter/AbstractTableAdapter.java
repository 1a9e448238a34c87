/*
 * Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves.
 * The table's model and view factory: column header items (CH), row header items (RH) and one
 * list of cells per row (C). Subclasses create and bind the views of each part; TableView lays
 * them out.
 */
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {

    private List<CH> columnHeaderItems = new ArrayList<>();
    private List<RH> rowHeaderItems = new ArrayList<>();
    private List<List<C>> cellItems = new ArrayList<>();
    private TableView tableView;

    public AbstractTableAdapter() {
    }

    /**
     * Replaces the whole table. cellItems holds one list per row, in row header order, each with
     * one cell per column, in column header order. Null lists count as empty.
     */
    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems,
                            List<List<C>> cellItems) {
        this.columnHeaderItems = columnHeaderItems != null ? columnHeaderItems : new ArrayList<CH>();
        this.rowHeaderItems = rowHeaderItems != null ? rowHeaderItems : new ArrayList<RH>();
        this.cellItems = cellItems != null ? cellItems : new ArrayList<List<C>>();
        if (tableView != null) {
            tableView.onItemsChanged();
        }
    }

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, C cellItemModel,
                                              int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent,
                                                                      int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder,
                                                      CH columnHeaderItemModel,
                                                      int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder,
                                                   RH rowHeaderItemModel, int rowPosition);

    /**
     * The view in the top left corner, above the row headers and left of the column headers.
     */
    public abstract View onCreateCornerView(ViewGroup parent);

    /**
     * @param position column position of the cell
     */
    public abstract int getCellItemViewType(int position);

    public abstract int getColumnHeaderItemViewType(int position);

    public abstract int getRowHeaderItemViewType(int position);

    // The members below are used by TableView.

    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    public int getColumnCount() {
        return columnHeaderItems.size();
    }

    public int getRowCount() {
        return rowHeaderItems.size();
    }

    /**
     * Cells of one row; a row without a cell list has none.
     */
    public int getCellCount(int rowPosition) {
        if (rowPosition < 0 || rowPosition >= cellItems.size() || cellItems.get(rowPosition) == null) {
            return 0;
        }
        return cellItems.get(rowPosition).size();
    }

    public void bindColumnHeader(AbstractViewHolder holder, int columnPosition) {
        onBindColumnHeaderViewHolder(holder, columnHeaderItems.get(columnPosition), columnPosition);
    }

    public void bindRowHeader(AbstractViewHolder holder, int rowPosition) {
        onBindRowHeaderViewHolder(holder, rowHeaderItems.get(rowPosition), rowPosition);
    }

    public void bindCell(AbstractViewHolder holder, int columnPosition, int rowPosition) {
        onBindCellViewHolder(holder, cellItems.get(rowPosition).get(columnPosition),
                columnPosition, rowPosition);
    }
}
