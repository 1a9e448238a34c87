/*
 * Binds and releases the rvStops field of a StopsFragment. The constructor looks the RecyclerView
 * up by id in the inflated view, and unbind clears the field so the fragment no longer holds it.
 */
package com.quadevio.abalarmobile.fragments.content.transport;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.zentetec.edu.abalarmobil.R;

/**
 * Specific view binding for the StopsFragment
 */
public class StopsFragment_ViewBinding implements Unbinder {
    private StopsFragment target;

    public StopsFragment_ViewBinding(StopsFragment target, View source) {
        this.target = target;

        // Fails with an exception if the id is missing from source or the view found is not a
        // RecyclerView.
        target.rvStops = Utils.findRequiredViewAsType(source, R.id.fragment_stops_rv, "field 'rvStops'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StopsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvStops = null;
    }
}
