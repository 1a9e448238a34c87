/*
 * Request body wrapping a VoucherBodyContent and a language string; Gson maps the content to the
 * JSON key absence-voucher.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.voucher;

import com.google.gson.annotations.SerializedName;

public class VoucherBody {

    /**
     * The annotated key is what appears in the JSON, so renaming this field leaves the format
     * unchanged.
     */
    @SerializedName("absence-voucher")
    private VoucherBodyContent absenceVoucherContent;
    private String language;

    public VoucherBodyContent getAbsenceVoucherContent() {
        return absenceVoucherContent;
    }

    public void setAbsenceVoucherContent(VoucherBodyContent absenceVoucherContent) {
        this.absenceVoucherContent = absenceVoucherContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
