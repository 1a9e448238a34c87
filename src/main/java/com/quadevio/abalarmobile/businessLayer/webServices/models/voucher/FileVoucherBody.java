package com.quadevio.abalarmobile.businessLayer.webServices.models.voucher;

import com.google.gson.annotations.SerializedName;

/**
 * Body of absence-voucher-file. Gson writes the content under the key "absence-voucher-file",
 * with language beside it.
 */
public class FileVoucherBody {

    @SerializedName("absence-voucher-file")
    private FileVoucherBodyContent fileVoucherContent;
    private String language;

    public void setFileVoucherContent(FileVoucherBodyContent fileVoucherContent) {
        this.fileVoucherContent = fileVoucherContent;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
