/*
 * Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves.
 * A table with a fixed header row and a fixed row-header column, built on RecyclerViews: on top
 * the corner view and a horizontal list of column headers; below, a vertical list of rows, each a
 * row header followed by a horizontal list of that row's cells. All horizontal lists scroll
 * together. Every column gets the same width (the widest column header or cell), and the corner
 * and the row headers the width of the widest of them, so the columns line up.
 */
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TableView extends FrameLayout {

    private final FrameLayout cornerContainer;
    private final RecyclerView columnHeaderList;
    private final RecyclerView rowList;
    private final ColumnHeaderAdapter columnHeaderAdapter = new ColumnHeaderAdapter();
    private final RowAdapter rowAdapter = new RowAdapter();
    /**
     * The column header list and the cell list of every row created so far.
     */
    private final List<RecyclerView> horizontalLists = new ArrayList<>();
    private AbstractTableAdapter<?, ?, ?> adapter;
    /**
     * Width given to every column header and cell, and to the corner and every row header. 0
     * leaves the widths of the item layouts.
     */
    private int columnWidth;
    private int rowHeaderWidth;
    private boolean syncing;

    /**
     * Repeats a horizontal scroll of one list on all the others, so the cells stay under their
     * column headers.
     */
    private final RecyclerView.OnScrollListener scrollSync = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (syncing || dx == 0) {
                return;
            }
            syncing = true;
            for (RecyclerView other : horizontalLists) {
                if (other != recyclerView && other.isAttachedToWindow()) {
                    other.scrollBy(dx, 0);
                }
            }
            syncing = false;
        }
    };

    public TableView(@NonNull Context context) {
        this(context, null);
    }

    public TableView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        addView(table, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        table.addView(headerRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cornerContainer = new FrameLayout(context);
        headerRow.addView(cornerContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        columnHeaderList = newHorizontalList(context);
        columnHeaderList.setAdapter(columnHeaderAdapter);
        headerRow.addView(columnHeaderList, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        rowList = new RecyclerView(context);
        rowList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rowList.setAdapter(rowAdapter);
        table.addView(rowList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);

        cornerContainer.removeAllViews();
        View corner = adapter.onCreateCornerView(cornerContainer);
        if (corner != null) {
            cornerContainer.addView(corner);
        }
        onItemsChanged();
    }

    /**
     * Called by the adapter when its items were replaced: sizes the columns again and redraws the
     * table.
     */
    public void onItemsChanged() {
        measureSizes();
        applyWidth(cornerContainer, rowHeaderWidth);
        columnHeaderAdapter.notifyDataSetChanged();
        rowAdapter.notifyDataSetChanged();
    }

    private RecyclerView newHorizontalList(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.addOnScrollListener(scrollSync);
        horizontalLists.add(list);
        return list;
    }

    /**
     * Measures every column header and the cells of the first row, bound to their items, and
     * takes the widest as the column width; likewise the corner and every row header for the row
     * header width.
     */
    private void measureSizes() {
        columnWidth = 0;
        rowHeaderWidth = 0;
        if (adapter == null) {
            return;
        }
        for (int column = 0; column < adapter.getColumnCount(); column++) {
            AbstractViewHolder header = adapter.onCreateColumnHeaderViewHolder(columnHeaderList,
                    adapter.getColumnHeaderItemViewType(column));
            adapter.bindColumnHeader(header, column);
            columnWidth = Math.max(columnWidth, naturalWidth(header.itemView));
        }
        if (adapter.getRowCount() > 0) {
            for (int column = 0; column < adapter.getCellCount(0); column++) {
                AbstractViewHolder cell = adapter.onCreateCellViewHolder(columnHeaderList,
                        adapter.getCellItemViewType(column));
                adapter.bindCell(cell, column, 0);
                columnWidth = Math.max(columnWidth, naturalWidth(cell.itemView));
            }
        }

        if (cornerContainer.getChildCount() > 0) {
            rowHeaderWidth = naturalWidth(cornerContainer.getChildAt(0));
        }
        FrameLayout sampleParent = new FrameLayout(getContext());
        for (int row = 0; row < adapter.getRowCount(); row++) {
            AbstractViewHolder header = adapter.onCreateRowHeaderViewHolder(sampleParent,
                    adapter.getRowHeaderItemViewType(row));
            adapter.bindRowHeader(header, row);
            rowHeaderWidth = Math.max(rowHeaderWidth, naturalWidth(header.itemView));
        }
    }

    /**
     * The width the view takes by itself: its fixed layout width, or its content width.
     */
    private static int naturalWidth(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int widthSpec = params != null && params.width > 0
                ? View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredWidth();
    }

    private static void applyWidth(View view, int width) {
        if (width <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.width != width) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    /**
     * Puts a row's cell list at the horizontal position of the column header list.
     */
    private void alignToHeader(RecyclerView cells) {
        LinearLayoutManager headerManager = (LinearLayoutManager) columnHeaderList.getLayoutManager();
        LinearLayoutManager cellManager = (LinearLayoutManager) cells.getLayoutManager();
        int first = headerManager.findFirstVisibleItemPosition();
        View firstView = first == RecyclerView.NO_POSITION ? null : headerManager.findViewByPosition(first);
        if (firstView == null) {
            cellManager.scrollToPositionWithOffset(0, 0);
        } else {
            cellManager.scrollToPositionWithOffset(first,
                    headerManager.getDecoratedLeft(firstView) - columnHeaderList.getPaddingLeft());
        }
    }

    private class ColumnHeaderAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : adapter.getColumnCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getColumnHeaderItemViewType(position);
        }

        @NonNull
        @Override
        public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return adapter.onCreateColumnHeaderViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
            applyWidth(holder.itemView, columnWidth);
            adapter.bindColumnHeader(holder, position);
        }
    }

    private class CellAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

        private int row;

        void setRow(int row) {
            this.row = row;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : adapter.getCellCount(row);
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getCellItemViewType(position);
        }

        @NonNull
        @Override
        public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return adapter.onCreateCellViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
            applyWidth(holder.itemView, columnWidth);
            // The position in the row's list is the cell's column.
            adapter.bindCell(holder, position, row);
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final FrameLayout headerContainer;
        final AbstractViewHolder header;
        final RecyclerView cells;
        final CellAdapter cellAdapter;

        RowHolder(View row, FrameLayout headerContainer, AbstractViewHolder header,
                  RecyclerView cells, CellAdapter cellAdapter) {
            super(row);
            this.headerContainer = headerContainer;
            this.header = header;
            this.cells = cells;
            this.cellAdapter = cellAdapter;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : adapter.getRowCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getRowHeaderItemViewType(position);
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            FrameLayout headerContainer = new FrameLayout(context);
            row.addView(headerContainer, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AbstractViewHolder header = adapter.onCreateRowHeaderViewHolder(headerContainer, viewType);
            headerContainer.addView(header.itemView);

            RecyclerView cells = newHorizontalList(context);
            CellAdapter cellAdapter = new CellAdapter();
            cells.setAdapter(cellAdapter);
            row.addView(cells, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            return new RowHolder(row, headerContainer, header, cells, cellAdapter);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            applyWidth(holder.headerContainer, rowHeaderWidth);
            adapter.bindRowHeader(holder.header, position);
            holder.cellAdapter.setRow(position);
            alignToHeader(holder.cells);
        }
    }
}
