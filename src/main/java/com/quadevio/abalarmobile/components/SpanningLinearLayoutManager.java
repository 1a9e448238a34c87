package com.quadevio.abalarmobile.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose items share the RecyclerView's space evenly: in a horizontal list each
 * item gets the width divided by the item count, in a vertical list the height divided by it.
 */
public class SpanningLinearLayoutManager extends LinearLayoutManager {

    public SpanningLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return spanLayoutSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return spanLayoutSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return spanLayoutSize(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp) && hasSpanSize(lp);
    }

    private boolean hasSpanSize(RecyclerView.LayoutParams lp) {
        if (getItemCount() == 0) {
            return true;
        }
        if (getOrientation() == HORIZONTAL) {
            return lp.width == getHorizontalSpace() / getItemCount();
        }
        return lp.height == getVerticalSpace() / getItemCount();
    }

    private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams) {
        // Before the first layout there are no items or no size yet; the params stay as given and
        // checkLayoutParams asks for new ones on the next pass.
        if (getItemCount() == 0) {
            return layoutParams;
        }
        if (getOrientation() == HORIZONTAL) {
            layoutParams.width = getHorizontalSpace() / getItemCount();
        } else {
            layoutParams.height = getVerticalSpace() / getItemCount();
        }
        return layoutParams;
    }

    private int getHorizontalSpace() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }
}
