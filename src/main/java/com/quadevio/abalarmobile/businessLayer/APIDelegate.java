package com.quadevio.abalarmobile.businessLayer;

import com.quadevio.abalarmobile.util.AbalarError;

/**
 * Delegate told of the end of a request to the web services.
 */
public interface APIDelegate {

    /**
     * The request succeeded; data is the reply as text.
     */
    void onConnectionSuccess(String data);

    /**
     * The request failed with the given error.
     */
    void onConnectionFail(AbalarError error);
}
