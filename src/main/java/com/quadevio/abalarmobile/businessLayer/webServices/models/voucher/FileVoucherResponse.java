/*
 * Wraps a single FileVoucher in the field result, which is null until set.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.voucher;

public class FileVoucherResponse {

    private FileVoucher result;

    public FileVoucher getResult() {
        return result;
    }

    public void setResult(FileVoucher result) {
        this.result = result;
    }
}
