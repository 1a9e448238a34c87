package com.quadevio.abalarmobile.util;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Volley request that hands the raw response body to the listener, undecoded. The services decode
 * it themselves (plain UTF-8 JSON or AES ciphertext) and override getHeaders, getBody and
 * getBodyContentType.
 */
public class ByteRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> mListener;

    public ByteRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
