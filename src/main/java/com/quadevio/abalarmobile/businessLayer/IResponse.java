package com.quadevio.abalarmobile.businessLayer;

/**
 * Callback of the asynchronous service and storage calls.
 */
public interface IResponse {

    /**
     * The call finished; the object is the call's result (its type depends on the call, and it
     * may be null).
     */
    void onSuccess(Object response);

    /**
     * The call failed.
     *
     * @param error   what went wrong (usually an AbalarError or the server's error reply)
     * @param message extra text about the failure (a message, service or url), may be empty
     */
    void onFailed(Object error, String message);
}
