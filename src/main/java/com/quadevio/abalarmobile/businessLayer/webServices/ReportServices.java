/*
 * Sends a complaint report to the server as one plain JSON POST, authorized by the session ID held
 * in NewUserInfo. sendReport queues the request; Gson serializes the given ReportBody only when
 * Volley asks for the body. The reply bytes are checked for an error report, and anything else is
 * passed to onSuccess as the raw byte array.
 */
package com.quadevio.abalarmobile.businessLayer.webServices;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.datastructure.ReportBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.util.ByteRequest;
import com.quadevio.abalarmobile.constants.Constants;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Proporciona todos los servicios necesarios para realizar el envio de reportes al servidor.
 */
public class ReportServices {
    private static ReportServices mInstance;
    private Context context = null;
    private byte[] reportKey;
    /**
     * Plain JSON of the last report body built. It is empty until Volley builds the body and is
     * passed to onFailed by both listeners.
     */
    private String params;

    private ReportServices(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the single instance. Only the Context from the first call is kept.
     */
    public static synchronized ReportServices getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ReportServices(context);
        }
        return mInstance;
    }

    /**
     * Realiza el envio del reporte
     *
     * @param reportBody Datos del reporte
     * @param callback
     */

    public void sendReport(final ReportBody reportBody, final IResponse callback) {
        params = "";

        // Inicializamos la request
        String url = "https://services.example/AbalarMobil/set-complaints";
        // A reply Gson reads with a non-null error goes to onFailed. A reply without one, or one
        // that fails to decode or parse, reaches the catch and is delivered unparsed.
        ByteRequest reportRequest = new ByteRequest(Request.Method.POST, url, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                // Si la respuesta trae error se notifica el fallo; si no, se da por correcta
                try {
                    String resultado = new String(response, "UTF-8");
                    OKFailResponse res = new Gson().fromJson(resultado, OKFailResponse.class);
                    if (res.getError() != null) {
                        callback.onFailed(res, params);
                    } else {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    callback.onSuccess(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed(error, params);
            }
        }) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                // The session ID that RegisterServices stores after registerComplete is sent as
                // the Authorization value as is, with no scheme prefix.
                headers.put("Authorization", NewUserInfo.getSingleton().getSessionID());

                return headers;
            }

            /**
             * Transforma los datos en bytes
             */
            @Override
            public byte[] getBody() throws AuthFailureError {

                // reportBody is serialized only when Volley sends the request, so changes made to
                // it after sendReport returns, but before sending, are included.
                String jsonPostBody = new Gson().toJson(reportBody);

                params = jsonPostBody;
                byte[] byteData = null;
                try {
                    if (jsonPostBody != null) {
                        byteData = jsonPostBody.getBytes("UTF-8");
                    }
                } catch (UnsupportedEncodingException uee) {
                }

                return byteData;
            }
        };
        reportRequest.setShouldCache(false);

        // The timeout is Constants.TIME_OUT_INTERVAL milliseconds, with Volley's default retry
        // count and backoff multiplier.
        reportRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constants.TIME_OUT_INTERVAL,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Ejecutamos la peticion
        AbalarApplication.getInstance().addToRequestQueue(reportRequest);
    }


}
