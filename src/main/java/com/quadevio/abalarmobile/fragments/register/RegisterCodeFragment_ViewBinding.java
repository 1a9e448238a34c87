/*
 * Connects RegisterCodeFragment's @BindView fields to views found by id in the inflated layout,
 * and sets them back to null on unbind.
 */
package com.quadevio.abalarmobile.fragments.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.zentetec.edu.abalarmobil.R;

public class RegisterCodeFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which uses its null value to detect a second call.
     */
    private RegisterCodeFragment target;

    public RegisterCodeFragment_ViewBinding(RegisterCodeFragment target, View source) {
        this.target = target;

        // Each lookup takes the field name as a description for its failure message and the
        // expected view class for the cast; the ids match the fragment's @BindView annotations.
        target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.fragment_register_code_btn_code_send, "field 'btnSendCode'", LinearLayout.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.fragment_register_code_btn_send, "field 'btnSend'", LinearLayout.class);
        target.etSend = Utils.findRequiredViewAsType(source, R.id.fragment_register_code_et, "field 'etSend'", EditText.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.fragment_register_code_tv, "field 'tvCode'", TextView.class);
        target.tvPass = Utils.findRequiredViewAsType(source, R.id.fragment_register_code_tv_pass, "field 'tvPass'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.fragment_register_code_iv_delete, "field 'ivDelete'", ImageView.class);
        target.ivAppInfo = Utils.findRequiredViewAsType(source, R.id.fragment_register_code_iv_info, "field 'ivAppInfo'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegisterCodeFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields removes the fragment's references to the views of the layout that
        // was bound.
        target.btnSendCode = null;
        target.btnSend = null;
        target.etSend = null;
        target.tvCode = null;
        target.tvPass = null;
        target.ivDelete = null;
        target.ivAppInfo = null;
    }
}
