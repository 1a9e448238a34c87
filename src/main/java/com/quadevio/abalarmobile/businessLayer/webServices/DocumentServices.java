/*
 * Requests a student's certificate list and a single certificate from the document web service as
 * plain UTF-8 JSON POST requests on the application's Volley queue, and reports the outcome to an
 * IResponse callback. Each request fills a DocumentBody in getBody, records its JSON in the shared
 * params field so failures can report it, and sends the session ID in an Authorization header. The
 * response lambda first tries to read the reply as an OKFailResponse and, if that works, reports
 * it as a failure; only when decoding or parsing throws are the bytes passed to the matching
 * private parser. Because the class is a singleton, params holds the body of the latest request
 * built by either method.
 */
package com.quadevio.abalarmobile.businessLayer.webServices;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.documents.CertificationList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.documents.DocumentBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.documents.DocumentCertificate;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.ByteRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.zentetec.edu.abalarmobil.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clase dedicada a las llamadas de servicio para obtener certificados de alumnos.
 * Esta clase sigue un patron singleton
 */
public class DocumentServices {

    private Context context = null;
    private static DocumentServices mInstance = null;
    private byte[] documentKey = null;
    /**
     * Written by each getBody just before sending and read by both failure paths, so it reflects
     * whichever request most recently built its body, or null if none has yet.
     */
    private String params;

    private DocumentServices(Context context) {
        this.context = context;
    }

    public static synchronized DocumentServices getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new DocumentServices(context);
        }
        return mInstance;
    }

    /**
     * On success the callback receives the list of CertificationList entries for the given student
     * code.
     */
    public void getCertificateList(final long codAlumno,
                                   final IResponse callback) {
        ByteRequest req = new ByteRequest(Request.Method.POST, "https://ws.example/xadews/AbalarMobil/listar-certificacions-alumno",
                response -> {
                    try {
                        String json = new String(response, "UTF-8");
                        OKFailResponse res = new Gson().
                                fromJson(json, OKFailResponse.class);
                        // Any reply that Gson can read as an OKFailResponse ends here, whether or
                        // not it carries an error; a JSON array, such as a list, makes Gson throw
                        // and goes on to the list parser instead.
                        callback.onFailed(res, params);
                    } catch (Exception e) {
                        parseCertificationlistResponse(response, callback);
                    }
                },
                error -> callback.onFailed(error, params)) {

            @Override
            public Map<String, String> getHeaders() {

                HashMap<String, String> headers = new HashMap<>();
                // The session ID is sent as the header value by itself, with no prefix, and unlike
                // the chat calls it is not converted to a String first.
                headers.put("Authorization", NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {
                DocumentBody info = new DocumentBody();
                info.setLanguage(NewUserInfo.getSingleton().getLanguage());
                info.setCodAlumno(codAlumno);
                String jsonString = new Gson().toJson(info);
                params = jsonString;
                byte[] backingArray;
                try {
                    backingArray = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    backingArray = jsonString.getBytes();
                }
                // The body is sent as plain JSON with no encryption, which matches the content
                // type declared below.
                return backingArray;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        req.setShouldCache(false);
        // A fixed 90000 ms timeout, which is 90 seconds, with Volley's default retry count and
        // backoff multiplier.
        req.setRetryPolicy(new DefaultRetryPolicy(
                90000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AbalarApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * Sends the enrolment code and certificate type code; on success the callback receives the
     * DocumentCertificate itself.
     */
    public void getCertificate(final long codMatricula, final String codCert,
                               final IResponse callback) {
        ByteRequest req = new ByteRequest(Request.Method.POST, "https://ws.example/xadews/AbalarMobil/getRegisterCertificate",
                response -> {
                    try {
                        String json = new String(response, "UTF-8");
                        OKFailResponse res = new Gson().
                                fromJson(json, OKFailResponse.class);
                        callback.onFailed(res, params);
                    } catch (Exception e) {
                        parseCertificateResponse(response, callback);
                    }
                },
                error -> callback.onFailed(error, params)) {

            @Override
            public Map<String, String> getHeaders() {

                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {
                DocumentBody info = new DocumentBody();
                info.setCodMatricula(codMatricula);
                info.setCodTipoCertificacion(codCert);
                info.setLanguage(NewUserInfo.getSingleton().getLanguage());
                String jsonString = new Gson().toJson(info);
                params = jsonString;
                byte[] backingArray;
                try {
                    backingArray = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    backingArray = jsonString.getBytes();
                }
                return backingArray;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        req.setShouldCache(false);
        req.setRetryPolicy(new DefaultRetryPolicy(
                90000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AbalarApplication.getInstance().addToRequestQueue(req);
    }

    private void parseCertificationlistResponse(byte[] response, IResponse callback) {
        try {
            String responseText = new String(response, "UTF-8");
            // The anonymous TypeToken subclass keeps the generic element type at runtime, which
            // Gson needs in order to build a List of CertificationList rather than a list of
            // untyped maps.
            Type listType = new TypeToken<List<CertificationList>>() {
            }.getType();
            List<CertificationList> certList = new Gson().fromJson(responseText, listType);
            // An empty reply makes Gson return null, which is passed on as a success result.
            callback.onSuccess(certList);
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    private void parseCertificateResponse(byte[] response, IResponse callback) {
        try {
            String responseText = new String(response, "UTF-8");
            DocumentCertificate object =
                    new Gson().fromJson(responseText, DocumentCertificate.class);
            // A certificate whose content is null or empty counts as a failure even when parsing
            // succeeded; a null object makes this check throw and ends in the catch below with the
            // same error.
            if (object.getContido() == null || object.getContido().isEmpty()) {
                callback.onFailed(new AbalarError(1, R.string.error_info), "");
                return;
            }

            callback.onSuccess(object);
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }
}
