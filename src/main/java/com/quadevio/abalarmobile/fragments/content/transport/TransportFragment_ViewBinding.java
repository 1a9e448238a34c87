/*
 * Binds and releases the llInfo and rvTransportDays fields of a TransportFragment. The constructor
 * looks each view up by id in the inflated view and casts it to its type, and unbind sets both
 * fields back to null.
 */
package com.quadevio.abalarmobile.fragments.content.transport;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.zentetec.edu.abalarmobil.R;

/**
 * Specific view binding for the TransportFragment
 */
public class TransportFragment_ViewBinding implements Unbinder {
    private TransportFragment target;

    public TransportFragment_ViewBinding(TransportFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent from source or the view found
        // has another type.
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.fragment_transport_ll_info, "field 'llInfo'", LinearLayout.class);
        target.rvTransportDays = Utils.findRequiredViewAsType(source, R.id.fragment_tansport_rv_days, "field 'rvTransportDays'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TransportFragment target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llInfo = null;
        target.rvTransportDays = null;
    }
}
