/*
 * Carries the file as a single base64 string, which callers decode into image bytes.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.voucher;

/**
 * Decrypted absence-voucher-file reply: {"contido":"<base64 image>"}.
 */
public class FileVoucher {

    private String contido;

    public String getContido() {
        return contido;
    }
}
