package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 * Content of the "error" object of a failed reply: {"code":N,"message":"...","url":"...",
 * "version":"..."}. A non-empty url means a newer version of the app must be installed.
 */
public class OKError {

    /**
     * Boxed, so a reply without a code leaves it null.
     */
    private Integer code;
    private String message;
    private String url;
    private String version;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
