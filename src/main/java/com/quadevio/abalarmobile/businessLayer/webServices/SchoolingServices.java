/*
 * Sends two authenticated JSON POST requests through the application's shared Volley queue and
 * reports each outcome to an IResponse callback: one returns a list of EnrollmentData, the other a
 * RecordDetailsResponse. Each public method builds an anonymous StringRequest that puts the
 * session ID in the Authorization header, serialises the given body with Gson when Volley asks for
 * it, and queues the request uncached under the app-wide timeout. The response listener first
 * tries to read an OKFailResponse. A non-null error goes to onFailed with the sent JSON. Anything
 * else goes to a private parser that yields the typed result or a generic AbalarError.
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
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.EnrollmentBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.EnrollmentData;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordDetailsResponse;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.constants.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.zentetec.edu.abalarmobil.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolingServices {

    /**
     * Created on the first getInstance call; the Context passed on any later call is ignored.
     */
    private static SchoolingServices mInstance;
    private Context context;

    /**
     * Holds the JSON of the getEnrollments request body, which is passed to onFailed. It is reset
     * to "" before each such request and filled only when Volley calls getBody.
     */
    private String params;
    private SchoolingServices(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized SchoolingServices getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new SchoolingServices(context);
        }
        return mInstance;
    }

    /**
     * Returns as soon as the request is queued. The callback later gets onSuccess with a List of
     * EnrollmentData, or onFailed with an OKFailResponse, a VolleyError or an AbalarError, each
     * paired with the request JSON or an empty string.
     */
    public void getEnrollments(final EnrollmentBody body, final IResponse callback) {

        // Cleared so that a failure reported before getBody runs passes an empty string, not the
        // JSON left over from an earlier call.
        this.params = "";

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://schoolrecords.example/api/AbalarMobil/listar-matriculas-expediente",


                (Response.Listener<String>) response -> {
                    // A body carrying an error is a failure; anything else is parsed as the expected payload
                    try {
                        // A JSON array does not fit OKFailResponse, so Gson throws and control
                        // moves to the list parser. An empty body makes fromJson return null, and
                        // the NullPointerException on the next line lands in the same catch.
                        OKFailResponse responseModel = new Gson().fromJson(response, OKFailResponse.class);
                        if(responseModel.getError() != null){
                            callback.onFailed(responseModel, params);
                        } else {
                            // Thrown only to reach the catch, so a reply with no error field takes
                            // the same path to parseResponse as a body that is not an error
                            // object.
                            throw new Exception();
                        }
                    } catch (Exception e){
                        parseResponse(response, callback);
                    }
                },
                (Response.ErrorListener) error -> {
                    // Timeouts, connection failures and non-2xx statuses arrive here as a
                    // VolleyError.
                    callback.onFailed(error, params);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Serialised at send time, so changes made to body after getEnrollments returns
                // but before dispatch are included.
                String httpPostBody = new Gson().toJson(body);
                // Volley can call getBody again on a retry; each run writes the same JSON.
                params = httpPostBody;

                byte[] body = null;
                try {
                    if(httpPostBody != null)
                        body = httpPostBody.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {}
                return body;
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

        // Caching is off, so every call reaches the server.
        jsonObjReq.setShouldCache(false);
        // Constants.TIME_OUT_INTERVAL is the per-attempt timeout in milliseconds; the retry count
        // and backoff multiplier are Volley's defaults.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AbalarApplication.getInstance().addToRequestQueue(jsonObjReq);

    }

    /**
     * Any Gson failure, such as a JSON object where an array is expected, reports AbalarError code
     * 1 with error_info and an empty string. An empty body passes null to onSuccess. An exception
     * thrown inside onSuccess is also caught here and leads to an onFailed call.
     */
    private void parseResponse(String response, IResponse callback){
        try{

            List<EnrollmentData> res = new Gson().fromJson(response,  new TypeToken<List<EnrollmentData>>() {}.getType());
            callback.onSuccess(res);

        } catch (Exception e){
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    /**
     * Follows the same flow as getEnrollments, but the sent JSON is kept per call rather than in
     * the shared field.
     */
    public void getRecordDetails(RecordBody body, final IResponse callback){
        // A one-element array, because the lambdas and the anonymous class can capture only
        // effectively final locals, yet getBody must write the value.
        final String[] sentParams = {""};

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://schoolrecords.example/api/AbalarMobil/detalle-expediente-matricula",


                (Response.Listener<String>) response -> {
                    // A body carrying an error is a failure; anything else is parsed as the expected payload
                    try {
                        // A success reply is also a JSON object, so it parses here without
                        // throwing; only its null error field sends it on to parseResponseRecord.
                        OKFailResponse responseModel = new Gson().fromJson(response, OKFailResponse.class);
                        if(responseModel.getError() != null){
                            callback.onFailed(responseModel, sentParams[0]);
                        } else {
                            throw new Exception();
                        }
                    } catch (Exception e){
                        parseResponseRecord(response, callback);
                    }
                },
                (Response.ErrorListener) error -> {
                    callback.onFailed(error, sentParams[0]);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                String httpPostBody = new Gson().toJson(body);
                // Each request writes only its own slot, so concurrent calls report their own
                // bodies.
                sentParams[0] = httpPostBody;

                byte[] body = null;
                try {
                    if(httpPostBody != null)
                        body = httpPostBody.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {}
                return body;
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

        jsonObjReq.setShouldCache(false);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AbalarApplication.getInstance().addToRequestQueue(jsonObjReq);

    }

    /**
     * Reads the whole reply as one RecordDetailsResponse. Malformed JSON or a JSON array reports
     * AbalarError code 1 with error_info and an empty string, and an empty body passes null to
     * onSuccess.
     */
    private void parseResponseRecord(String response, IResponse callback){
        try{

            RecordDetailsResponse res = new Gson().fromJson(response,  RecordDetailsResponse.class);
            callback.onSuccess(res);

        } catch (Exception e){
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }



}
