/*
 * Wraps one VoucherAbsence in the field result; getResult returns null until it is set.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.voucher;

public class VoucherResponse {

    private VoucherAbsence result;

    public VoucherAbsence getResult() {
        return result;
    }

    public void setResult(VoucherAbsence result) {
        this.result = result;
    }
}
