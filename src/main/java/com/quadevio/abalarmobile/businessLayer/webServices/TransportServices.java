/*
 * Fetches two lists with authenticated GET requests on the application's shared Volley queue and
 * hands the outcome to an IResponse callback: one of TransportRecord, one of StopInfo. Each public
 * method builds a query URL from codConvocatoria and idAlumno, adds the session ID as the
 * Authorization header, and queues an uncached request under the app-wide timeout. In the
 * listener, a JSON object with a non-null error goes to onFailed. Anything else is parsed as the
 * expected list, and parse failures become AbalarError code 1. One instance is shared, created on
 * the first getInstance call.
 */
package com.quadevio.abalarmobile.businessLayer.webServices;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.transport.StopInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.models.transport.TransportRecord;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.Utils;
import com.quadevio.abalarmobile.constants.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.zentetec.edu.abalarmobil.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransportServices {

    private static TransportServices mInstance;
    private Context context;

    /**
     * Passed to onFailed as the request parameters. Both methods set it to an empty string and
     * nothing here fills it, since these GET requests carry no body.
     */
    private String params;
    private TransportServices(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls create one instance; later Context arguments are
     * ignored.
     */
    public static synchronized TransportServices getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new TransportServices(context);
        }
        return mInstance;
    }

    /**
     * The date range comes from Utils at call time. A null ID is concatenated as the text null.
     */
    public void getTransportRecords(Long codConvocatoria, Long idAlumno, final IResponse callback){

        // Example: codConvocatoria 5 and idAlumno 42 give
        // ...alumnos?codConvocatoria=5&idAlumno=42&dataInicio=<start>&dataFin=<end>, with the
        // dates as Utils formats them.
        String url =
                "https://transit.example/transporteescolar/rest/abalarmobil/v1/alumnos" + "?codConvocatoria=" + codConvocatoria
               + "&idAlumno=" + idAlumno + "&dataInicio=" + Utils.getTransportInitialDate()
               + "&dataFin=" + Utils.getTransportFinalDate();

        // Keeps failures of this call from reporting a value left from an earlier one.
        this.params = "";

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                url,
                (Response.Listener<String>) response -> {
                    // A body carrying an error is a failure; anything else is parsed as the expected payload
                    try {
                        // A JSON array reply makes Gson throw and an empty reply yields null. Both
                        // reach the catch and so parseResponse.
                        OKFailResponse responseModel = new Gson().fromJson(response, OKFailResponse.class);
                        if(responseModel.getError() != null){
                            callback.onFailed(responseModel, params);
                        } else {
                            // Thrown only to send an error-free object to the list parser along
                            // with non-object bodies.
                            throw new Exception();
                        }
                    } catch (Exception e){
                        parseResponse(response, callback);
                    }
                },
                (Response.ErrorListener) error -> {
                    // Timeouts, connection failures and non-2xx statuses arrive as a VolleyError.
                    callback.onFailed(error, params);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Built per call, so the session ID is read when Volley prepares the request.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                return super.parseNetworkResponse(response);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        // Caching is off so every call reaches the server; TIME_OUT_INTERVAL is in milliseconds,
        // with Volley's default retries and backoff.
        jsonObjReq.setShouldCache(false);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AbalarApplication.getInstance().addToRequestQueue(jsonObjReq);

    }

    /**
     * A JSON object where an array is expected, or malformed JSON, reports AbalarError code 1 with
     * an empty string; an empty body passes null to onSuccess.
     */
    private void parseResponse(String response, IResponse callback){
        try{

            List<TransportRecord> res = new Gson().fromJson(response,  new TypeToken<List<TransportRecord>>() {}.getType());
            callback.onSuccess(res);

        } catch (Exception e){
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    /**
     * No date range here, and idAlumno comes first: idAlumno 42 with codConvocatoria 5 gives
     * ...paradas?idAlumno=42&codConvocatoria=5.
     */
    public void getStopRecords(Long codConvocatoria, Long idAlumno, final IResponse callback){

        String url = "https://transit.example/transporteescolar/rest/abalarmobil/v1/paradas"
                + "?idAlumno=" + idAlumno + "&codConvocatoria=" + codConvocatoria;

        this.params = "";

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                url,
                response -> {
                    // A body carrying an error is a failure; anything else is parsed as the expected payload
                    try {
                        // Same test as the other listener: only a parsed object with a non-null
                        // error counts as a server-reported failure.
                        OKFailResponse responseModel = new Gson().fromJson(response, OKFailResponse.class);
                        if(responseModel.getError() != null){
                            callback.onFailed(responseModel, params);
                        } else {
                            throw new Exception();
                        }
                    } catch (Exception e){
                        parseResponseStops(response, callback);
                    }
                },
                (Response.ErrorListener) error -> {
                    callback.onFailed(error, params);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                // Concatenating with "" turns a null session ID into the text null rather than a
                // null header value.
                params.put("Authorization",  "" + NewUserInfo.getSingleton().getSessionID());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        jsonObjReq.setShouldCache(false);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AbalarApplication.getInstance().addToRequestQueue(jsonObjReq);

    }

    /**
     * An exception thrown inside onSuccess is also caught here and ends in an onFailed call with
     * AbalarError code 1.
     */
    private void parseResponseStops(String response, IResponse callback){

        try{

            List<StopInfo> res = new Gson().fromJson(response,  new TypeToken<List<StopInfo>>() {}.getType());
            callback.onSuccess(res);

        } catch (Exception e){
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

}
