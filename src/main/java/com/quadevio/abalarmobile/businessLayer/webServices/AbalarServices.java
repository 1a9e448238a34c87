/*
 * Sends the app's web-service calls through Volley from one shared instance, each public method
 * building a single request and putting it on the application's request queue. Most endpoints
 * serialise a body object with Gson and encrypt it with a key derived from a password and
 * challenge. That key is kept in a field so the response listener can decrypt the reply with it.
 * Every byte-array listener first tries to read the reply as a plain OKFailResponse: a reply
 * carrying an error goes to onFailed, and anything else goes to a helper that decrypts or parses
 * it. Results reach callers only through IResponse, and failures also carry the plain JSON of the
 * body that was sent. The server-status, last-access and misbehaviour calls skip encryption, and
 * the last two send their session id in an Authorization header.
 */
package com.quadevio.abalarmobile.businessLayer.webServices;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.Absence;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewNotificationState;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.datastructure.SchoolData;
import com.quadevio.abalarmobile.businessLayer.webServices.models.Logout;
import com.quadevio.abalarmobile.businessLayer.webServices.models.LogoutBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.MarkReadBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.MarkReadBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.SchoolBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.SchoolBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.ServerStatus;
import com.quadevio.abalarmobile.businessLayer.webServices.models.absence.Faltas;
import com.quadevio.abalarmobile.businessLayer.webServices.models.absence.JustifyAbsenceBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.absence.JustifyAbsenceBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.absence.LastAccessBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.absence.LastAccessData;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.GetNotificationsBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.GetNotificationsBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.GetNotificationsResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.behavior.MisbehaviourReadBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.grades.GradeReadBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.grades.GradeReadBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.notification.SetNotificationBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.notification.SetNotificationBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceNotification;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceSchool;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceSession;
import com.quadevio.abalarmobile.businessLayer.webServices.models.tutor.CancelTutorSessionBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.tutor.CancelTutorSessionBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.tutor.TutorSessionBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.tutor.TutorSessionBodyContent;
import com.quadevio.abalarmobile.constants.Constants;
import com.quadevio.abalarmobile.util.AES128;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.ByteRequest;
import com.quadevio.abalarmobile.util.ImageHelper;
import com.quadevio.abalarmobile.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.zentetec.edu.abalarmobil.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Holds the stored Context, one key field per encrypted endpoint, the last-sent body in params and
 * the last school data in mSD, all as instance state of the single shared object. A second call to
 * the same endpoint therefore overwrites the key field and params written by the first.
 */
@SuppressWarnings({"ConstantConditions", "WeakerAccess"})
public class AbalarServices {

    // Created lazily by getInstance and null until the first call.
    private static AbalarServices mInstance = null;
    // The Context given to the first getInstance call; contexts passed to later calls are not
    // stored.
    private Context context = null;

    // Written in getSchool's getBody and read by decryptHandleDataSchool, so a school reply is
    // decrypted with the key derived when its body was built; null until then.
    private byte[] schoolKey;
    // Read by decryptHandleDataNotif. getNotifications copies its own per-call key here when the
    // body is built and again just before decrypting, so the reply is decoded with the key of the
    // request it answers.
    private byte[] notifKey;
    // Written in setNotifications' getBody and passed to decryptHandleData when that endpoint's
    // reply arrives.
    private byte[] setNotifKey;
    // Written in requestTutorSession's getBody and read by decryptHandleDataRequestTutor.
    private byte[] requestTutorKey;
    // Written in cancelTutorSession's getBody and passed to decryptHandleData for its reply.
    private byte[] cancelTutorKey;
    // Written in justifyAbsence's getBody from the NewUserInfo credentials, and used to decrypt
    // the reply.
    private byte[] justifyAbsenceKey;
    // Written in setMarkRead's getBody and used to decrypt that endpoint's reply.
    private byte[] markReadKey;
    // Written in setGradeRead's getBody and used to decrypt that endpoint's reply.
    private byte[] gradeReadKey;
    // Written in logout's getBody and passed to decryptHandleDataLogout.
    private byte[] logoutKey;

    // Plain JSON of the last body built, handed to onFailed so callers can report what was sent.
    // It is shared by the other endpoints and is empty until a body has been built;
    // getNotifications, which the settings screen sends twice at once, keeps its own.
    private String params;

    // Public result of the last successful school call, built by decryptHandleDataSchool and also
    // passed to onSuccess. It is null before that and keeps its old value when a later reply
    // cannot be parsed.
    public SchoolData mSD;

    // Private, so getInstance is the only way to get an instance.
    private AbalarServices(Context context) {
        this.context = context;
    }

    // Synchronized so two threads cannot both see null and build two instances. After the first
    // call the context argument has no effect.
    public static synchronized AbalarServices getInstance(Context context) {
        if (mInstance == null)
            mInstance = new AbalarServices(context);
        return mInstance;
    }

    /**
     * WS that performs the consultation of the center data.
     * Parameters:
     * - language: the language of the request.
     * - schoolId: the school code.
     */
    public void getSchool(final String language, final long schoolId, final IResponse callback) {
        // Cleared first so a failure reported before this call's body is built does not carry the
        // previous request's JSON; getBody fills it in.
        params = "";
        // The request is only assembled here. Volley calls getHeaders and getBody later, when it
        // sends the request, so the key and params are set at send time rather than when getSchool
        // returns.
        ByteRequest request = new ByteRequest(Request.Method.POST, "https://ws.example/mobile/get-school", new Response
                .Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                try {
                    // Decodes the raw reply as text so a plain error reply can be read. Bytes that
                    // are not valid UTF-8 are replaced rather than rejected, so encrypted replies
                    // also get this far.
                    String jsonString = new String(response, "UTF-8");

                    // Gson throws on text that is not JSON and returns null for an empty reply.
                    // Either case, or a parsed OKFailResponse whose error is null, lands in the
                    // catch below, where the bytes are treated as an encrypted success.
                    OKFailResponse okFailResponse = new Gson().fromJson(jsonString, OKFailResponse.class);
                    if (okFailResponse.getError() == null) {
                        // The thrown exception is only a jump to the success path; only a reply
                        // that parses with a non-null error is reported as a failure.
                        throw new Exception();
                    }
                    // Hands back the server's error object together with the plain JSON that was
                    // sent.
                    callback.onFailed(okFailResponse, params);
                }catch (Exception e){
                    // Decrypts with schoolKey, which getBody set before the request went out, so
                    // this path relies on getBody having run for this request.
                    decryptHandleDataSchool(response, callback);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Receives Volley's network, timeout and HTTP errors once the retry policy has
                // given up, together with the body that was sent.
                callback.onFailed(error, params);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The session id is read at send time from the user singleton. Concatenating with
                // an empty string turns a null id into the text "null" instead of throwing.
                headers.put("session-id", "" + NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Request shape: language on the outer body, the school code inside the content
                // object.
                SchoolBody sb = new SchoolBody();
                SchoolBodyContent sbc = new SchoolBodyContent();

                sb.setLanguage(language);
                sbc.setCodCentro(schoolId);
                sb.setSchoolBodyContent(sbc);

                // The key is derived anew from the current password and challenge each time a body
                // is built, and kept in the field so the listener decrypts with the same key.
                schoolKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(), NewUserInfo.getSingleton()
                        .getChallenge());

                Gson gson = new Gson();
                String jsonString = gson.toJson(sb);
                // Stores the JSON before encryption, so onFailed reports readable text.
                params = jsonString;
                byte[] bbytes;
                // UTF-8 is a charset every Java platform must support, so the fallback to the
                // default charset is not expected to run.
                try {
                    bbytes = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bbytes = jsonString.getBytes();
                }
                // Encrypts the UTF-8 JSON with the key just stored in schoolKey.
                return AES128.AES128EncryptWithKey(bbytes, schoolKey);
            }

            @Override
            public String getBodyContentType() {
                // Marks the body as encrypted JSON; the unencrypted endpoints further down send
                // application/json.
                return "application/json-aes; charset=utf-8";
            }
        };
        // Responses are not cached, so a repeated call always reaches the server.
        request.setShouldCache(false);
        // The timeout comes from Constants.TIME_OUT_INTERVAL; the retry count and backoff
        // multiplier keep Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queues on the application-wide Volley queue; the method returns at once and the result
        // arrives later through the callback.
        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * WS that performs the call to get the notifications.
     * Parameters:
     * - codCommunication: the communication channel of the notifications.
     * - language: the language of the request.
     */
    public void getNotifications(final Long codCommunication, final String language, final String
            sessionID, final String password, final String challenge, final IResponse callback) {
        // A one-element array so the anonymous listener and request can both read and write the
        // sent JSON. Because it belongs to this call, overlapping getNotifications calls each
        // report their own body.
        final String[] sentParams = {""};
        // Derived once, when the method runs, from the passed password and challenge rather than
        // from NewUserInfo. The body and the decryption of this request both use this local key.
        final byte[] requestNotifKey = Utils.generateKeyList(password, challenge);
        ByteRequest request = new ByteRequest(Request.Method.POST, "https://ws.example/mobile/get-notifications", new Response
                .Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                try {
                    String jsonString = new String(response, "UTF-8");

                    // Same error check as getSchool: only a parsed reply with a non-null error is
                    // treated as a failure.
                    OKFailResponse okFailResponse = new Gson().fromJson(jsonString, OKFailResponse.class);
                    if (okFailResponse.getError() == null) {
                        throw new Exception();
                    }
                    // Reports this call's own sent JSON, not the shared params field.
                    callback.onFailed(okFailResponse, sentParams[0]);
                }catch (Exception e){
                    // Copied back into notifKey right before decrypting, because another
                    // getNotifications call may have overwritten the field since this body was
                    // built.
                    notifKey = requestNotifKey;
                    // decryptHandleDataNotif reads notifKey rather than taking a key argument,
                    // which is why the field must hold this call's key first.
                    decryptHandleDataNotif(response, callback);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed(error, sentParams[0]);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Uses the passed sessionID, which belongs with the passed credentials the key was
                // derived from.
                headers.put("session-id", "" + sessionID);
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                GetNotificationsBody sb = new GetNotificationsBody();
                GetNotificationsBodyContent sbc = new GetNotificationsBodyContent();

                // The channel code is sent inside the content; decryptHandleDataNotif later reads
                // the channel back from the first returned record to choose the preference map.
                sbc.setCodComunication(codCommunication);
                sb.setGetNotificationsBodyContent(sbc);
                sb.setLanguage(language);

                notifKey = requestNotifKey;

                Gson gson = new Gson();
                String jsonString = gson.toJson(sb);
                sentParams[0] = jsonString;
                byte[] bbytes;
                try {
                    bbytes = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bbytes = jsonString.getBytes();
                }
                // Encrypts with the local key, so the body does not depend on the shared field.
                return AES128.AES128EncryptWithKey(bbytes, requestNotifKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * WS to set the preferences of the notifications.
     * Parameters:
     * - language: the language of the request.
     * - studentCode: the student code.
     * - misbehaviours: indicates if the notifications about misbehaviours are active or not.
     * - absences: indicates if the notifications about absences are active or not.
     * - other: indicates if the other notifications are active or not.
     * - grades: indicates if the notifications about grades are active or not.
     * - upGo, downGo, upBack, downBack: indicate if the transport notifications are active or not.
     */
    public void setNotifications(final String language, final long studentCode, final boolean grades, final
    boolean absences, final boolean misbehaviours, final boolean other, final boolean upGo, final boolean downGo,
                                 final boolean upBack, final boolean downBack, final String sessionID, final String
                                         password, final String challenge, final Long codCommunication, final
                                 IResponse callback) {
        // Unlike getNotifications, this endpoint reports failures through the shared params field,
        // reset here.
        params = "";
        // Listener built separately and passed to the ByteRequest constructor; it applies the same
        // OKFailResponse check as the inline listeners.
        Response.Listener<byte[]> okFailListener = new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                try {
                    String jsonString = new String(response, "UTF-8");

                    OKFailResponse okFailResponse = new Gson().fromJson(jsonString, OKFailResponse.class);
                    if (okFailResponse.getError() == null) {
                        throw new Exception();
                    }
                    callback.onFailed(okFailResponse, params);
                } catch (Exception e) {
                    // setNotifKey is read when the reply arrives, after getBody has set it, and
                    // holds the key of the latest setNotifications body built.
                    decryptHandleData(response, callback, setNotifKey);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Passes Volley's error with the JSON getBody stored, or an empty string if no
                // body was built.
                callback.onFailed(error, params);
            }
        };

        ByteRequest request = new ByteRequest(Request.Method.POST, "https://ws.example/mobile/set-notifications", okFailListener,
                errorListener) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The passed sessionID goes in as given; there is no empty-string concatenation as
                // in the singleton-based headers.
                headers.put("session-id", sessionID);
                return headers;
            }


            @Override
            public byte[] getBody() throws AuthFailureError {
                SetNotificationBody sb = new SetNotificationBody();
                SetNotificationBodyContent sbc = new SetNotificationBodyContent();

                sb.setLanguage(language);
                sbc.setAbsences(absences);
                // The student code goes in the content; all of the flags below apply to that one
                // student.
                sbc.setCodAlumno(studentCode);
                sbc.setMisbehaviors(misbehaviours);
                sbc.setGrades(grades);
                sbc.setOther(other);
                // The four transport flags: upGo and downGo fill the going fields, upBack and
                // downBack fill the coming fields.
                sbc.setTransport_up_going(upGo);
                sbc.setTransport_down_going(downGo);
                sbc.setTransport_up_coming(upBack);
                sbc.setTransport_down_coming(downBack);
                sbc.setCodComunication(codCommunication);
                sb.setSetNotificationBodyContent(sbc);
                // Key from the passed credentials, computed at send time and kept for decrypting
                // the reply.
                setNotifKey = Utils.generateKeyList(password, challenge);

                Gson gson = new Gson();
                String jsonString = gson.toJson(sb);
                params = jsonString;
                byte[] bbytes;
                try {
                    bbytes = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bbytes = jsonString.getBytes();
                }

                // Encrypts with setNotifKey, the same key the listener passes to
                // decryptHandleData.
                return AES128.AES128EncryptWithKey(bbytes, setNotifKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * WS to perform the tutor session request.
     * Parameters:
     * - language: the language of the request.
     * - studentCode: the student code.
     * - enrollmentCode: the enrollment code.
     * - professorCode: the teacher code.
     * - init: date and time of the start of tutor session.
     * - observations: observations of the request.
     */
    public void requestTutorSession(final String language, final long studentCode, final long enrollmentCode, final
    long professorCode, final Date init, final String observations, final String sessionID, final String password,
                                    final String challenge, final IResponse callback) {
        // Resets the shared params used by both listeners below.
        params = "";
        Response.Listener<byte[]> okFailListener = new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                try {
                    String jsonString = new String(response, "UTF-8");

                    OKFailResponse okFailResponse = new Gson().fromJson(jsonString, OKFailResponse.class);
                    if (okFailResponse.getError() == null) {
                        throw new Exception();
                    }
                    callback.onFailed(okFailResponse, params);
                }catch (Exception e){
                    // Tutor-request replies go to their own helper, which returns a ServiceSession
                    // instead of a raw JSONObject.
                    decryptHandleDataRequestTutor(response, callback);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reports Volley's error with the JSON getBody stored for this request.
                callback.onFailed(error, params);
            }
        };

        ByteRequest request = new ByteRequest(Request.Method.POST, "https://ws.example/mobile/request-tutorsession", okFailListener,
                errorListener) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Uses the passed sessionID, like setNotifications.
                headers.put("session-id", sessionID);
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                TutorSessionBody sb = new TutorSessionBody();
                TutorSessionBodyContent sbc = new TutorSessionBodyContent();

                sb.setLanguage(language);
                sbc.setCodAlumno(studentCode);
                sbc.setCodMatricula(enrollmentCode);
                sbc.setCodProfesor(professorCode);
                // Milliseconds times 0.001 gives fractional seconds: a Date at 90,500 ms is sent
                // as 90.5. justifyAbsence divides by 1000 instead and would send 90. init must not
                // be null.
                sbc.setInicio(init.getTime() * 0.001);
                sbc.setObservaciones(observations);
                sb.setTutorSessionBodyContent(sbc);

                // Key from the passed password and challenge, stored for
                // decryptHandleDataRequestTutor.
                requestTutorKey = Utils.generateKeyList(password, challenge);

                Gson gson = new Gson();
                String jsonString = gson.toJson(sb);
                params = jsonString;
                byte[] bbytes;
                try {
                    bbytes = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bbytes = jsonString.getBytes();
                }

                // Encrypts with requestTutorKey, the key the tutor helper decrypts with.
                return AES128.AES128EncryptWithKey(bbytes, requestTutorKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * WS to perform the cancellation of a tutor session.
     * Parameters:
     * - language: the language of the request.
     * - tutoringCode: tutor session code.
     * - plea: reason for canceling the tutor session.
     */
    public void cancelTutorSession(final String language, final long tutoringCode, final String plea, final String
            sessionID, final String password, final String challenge, final IResponse callback) {
        // Shared params reset before this request's body is built.
        params = "";
        ByteRequest request = new ByteRequest(Request.Method.POST, "https://ws.example/mobile/cancel-tutorsession", new Response
                .Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                try {
                    String jsonString = new String(response, "UTF-8");

                    OKFailResponse okFailResponse = new Gson().fromJson(jsonString, OKFailResponse.class);
                    if (okFailResponse.getError() == null) {
                        throw new Exception();
                    }
                    callback.onFailed(okFailResponse, params);
                }catch (Exception e){
                    // The generic helper passes the decrypted JSONObject to onSuccess without
                    // mapping it to a model.
                    decryptHandleData(response, callback, cancelTutorKey);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed(error, params);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Uses the passed sessionID instead of the user singleton.
                headers.put("session-id", sessionID);
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                CancelTutorSessionBody sb = new CancelTutorSessionBody();
                CancelTutorSessionBodyContent sbc = new CancelTutorSessionBodyContent();

                sb.setLanguage(language);
                // The tutoring code identifies the session to cancel; the plea is sent as the
                // cancellation reason.
                sbc.setCodTitoria(tutoringCode);
                sbc.setMotivoAnulacion(plea);
                sb.setCancelTutorSessionBodyContent(sbc);

                // Key from the passed credentials; the listener reads it from cancelTutorKey when
                // decrypting.
                cancelTutorKey = Utils.generateKeyList(password, challenge);

                Gson gson = new Gson();
                String jsonString = gson.toJson(sb);
                params = jsonString;
                byte[] bbytes;
                try {
                    bbytes = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bbytes = jsonString.getBytes();
                }

                return AES128.AES128EncryptWithKey(bbytes, cancelTutorKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * WS to justify the absences.
     * Parameters:
     * - language: the language of the request.
     * - alumnCode: the student code.
     * - enrollmentCode: the enrollment code.
     * - justification: justification for the absence.
     * - image: the optional image, sent encoded in base64.
     * - absences: list of absences. For each absence the following fields are sent:
     * - CodProfesor: the teacher code.
     * - CodMateria: the subject code.
     * - Data: the date of the absence, in seconds.
     * - InicioSesion: the absences starting session.
     * - FinSesion: the absences ending session.
     */
    public void justifyAbsence(final String language, final long alumnCode, final long enrollmentCode, final String
            justification, final Bitmap image, final ArrayList<Absence> absences, final IResponse callback) {
        // Shared params reset before this request's body is built.
        params = "";
        ByteRequest request = new ByteRequest(Request.Method.POST, "https://ws.example/mobile/justify-absence", new Response
                .Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                try {
                    String jsonString = new String(response, "UTF-8");

                    OKFailResponse okFailResponse = new Gson().fromJson(jsonString, OKFailResponse.class);
                    if (okFailResponse.getError() == null) {
                        throw new Exception();
                    }
                    callback.onFailed(okFailResponse, params);
                }catch (Exception e){
                    // Decrypted with justifyAbsenceKey and passed on as a raw JSONObject.
                    decryptHandleData(response, callback, justifyAbsenceKey);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed(error, params);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Unlike the tutor and notification calls, the session id and key come from
                // NewUserInfo, so this call relies on the user singleton already holding them.
                headers.put("session-id", "" + NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                JustifyAbsenceBody sb = new JustifyAbsenceBody();
                JustifyAbsenceBodyContent sbc = new JustifyAbsenceBodyContent();

                sb.setLanguage(language);
                sbc.setCodAlumno(alumnCode);
                sbc.setCodMatricula(enrollmentCode);
                sbc.setJustification(justification);
                // With no image, setImagen is never called and the field keeps its default value;
                // otherwise the Bitmap is sent as base64 text from ImageHelper.
                if (image != null) {
                    sbc.setImagen(ImageHelper.encodeTobase64(image));
                }

                List<Faltas> faltasList = new ArrayList<>();
                // absences must not be null, since the loop dereferences it; an empty list sends
                // an empty faltas list.
                for (Absence absence : absences) {
                    Faltas faltas = new Faltas();
                    faltas.setCodProfesor(absence.getTeacherCode());
                    faltas.setCodMateria(absence.getSubjectCode());
                    // Integer division truncates to whole seconds: 90,500 ms becomes 90. A null
                    // date on any absence throws inside getBody.
                    faltas.setData(absence.getDate().getTime() / 1000);
                    faltas.setInicioSesion(absence.getStartSession());
                    faltas.setFinSesion(absence.getEndSession());
                    faltasList.add(faltas);
                }
                // Each absence becomes one Faltas entry, in the list's order.
                sbc.setFaltas(faltasList);

                sb.setJustifyAbsenceBodyContent(sbc);

                // Key derived from the NewUserInfo password and challenge at send time.
                justifyAbsenceKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(), NewUserInfo
                        .getSingleton().getChallenge());

                Gson gson = new Gson();
                String jsonString = gson.toJson(sb);
                params = jsonString;
                byte[] bbytes;
                try {
                    bbytes = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bbytes = jsonString.getBytes();
                }

                // Encrypts with justifyAbsenceKey, the key the listener passes to
                // decryptHandleData.
                return AES128.AES128EncryptWithKey(bbytes, justifyAbsenceKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * WS to mark an article as read.
     * Parameters:
     * - language: the language of the request.
     * - code: code of the article marked as read.
     */
    public void setMarkRead(final String language, final long code, final IResponse callback) {
        // Shared params reset before this request's body is built.
        params = "";
        ByteRequest request = new ByteRequest(Request.Method.POST, "https://ws.example/mobile/set-read", new Response
                .Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                try {
                    String jsonString = new String(response, "UTF-8");

                    OKFailResponse okFailResponse = new Gson().fromJson(jsonString, OKFailResponse.class);
                    if (okFailResponse.getError() == null) {
                        throw new Exception();
                    }
                    callback.onFailed(okFailResponse, params);
                }catch (Exception e){
                    // Decrypted with markReadKey and passed on as a raw JSONObject.
                    decryptHandleData(response, callback, markReadKey);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed(error, params);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Session id from NewUserInfo, turned into text so a null id becomes "null".
                headers.put("session-id", "" + NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                MarkReadBody sb = new MarkReadBody();
                MarkReadBodyContent sbc = new MarkReadBodyContent();

                sb.setLanguage(language);
                sbc.setCode(code);
                // Always sends leido as true; this method cannot mark an item unread.
                sbc.setLeido(true);
                sb.setMarkReadBodyContent(sbc);

                // Key from the NewUserInfo credentials, read back by the listener through
                // markReadKey.
                markReadKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(), NewUserInfo
                        .getSingleton().getChallenge());

                Gson gson = new Gson();
                String jsonString = gson.toJson(sb);
                params = jsonString;
                byte[] bbytes;
                try {
                    bbytes = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bbytes = jsonString.getBytes();
                }

                return AES128.AES128EncryptWithKey(bbytes, markReadKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * WS to mark a grade as read.
     * Parameters:
     * - codAlumno: student code.
     * - codAvaliacion: avaliation code.
     * - codMatricula: enrollment code.
     */
    public void setGradeRead(final long codAlumno, final long codAvaliacion, final long codMatricula, final
    IResponse callback) {
        // Shared params reset before this request's body is built.
        params = "";
        ByteRequest request = new ByteRequest(Request.Method.POST, "https://ws.example/mobile/setGradesRead", new Response
                .Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                try {
                    String jsonString = new String(response, "UTF-8");

                    OKFailResponse okFailResponse = new Gson().fromJson(jsonString, OKFailResponse.class);
                    if (okFailResponse.getError() == null) {
                        throw new Exception();
                    }
                    callback.onFailed(okFailResponse, params);
                } catch (Exception e) {
                    // Decrypted with gradeReadKey and passed on as a raw JSONObject.
                    decryptHandleData(response, callback, gradeReadKey);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed(error, params);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("session-id", "" + NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                GradeReadBody sb = new GradeReadBody();
                GradeReadBodyContent sbc = new GradeReadBodyContent();

                // Language comes from NewUserInfo, since this method takes no language parameter.
                sb.setLanguage(NewUserInfo.getSingleton().getLanguage());
                sbc.setCodAlumno(codAlumno);
                sbc.setCodAvaliacion(codAvaliacion);
                sbc.setCodMatricula(codMatricula);
                sb.setGradeReadBodyContent(sbc);

                // Key from the NewUserInfo credentials, stored for the listener.
                gradeReadKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(), NewUserInfo
                        .getSingleton().getChallenge());

                Gson gson = new Gson();
                String jsonString = gson.toJson(sb);
                params = jsonString;
                byte[] bbytes;
                try {
                    bbytes = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bbytes = jsonString.getBytes();
                }

                return AES128.AES128EncryptWithKey(bbytes, gradeReadKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    private void decryptHandleDataSchool(byte[] data, IResponse callback) {
        // buildRespondJSON turns the encrypted bytes into a JSONObject using the key getSchool's
        // getBody stored.
        JSONObject jos = Utils.buildRespondJSON(data, schoolKey);

        try {
            // Goes through the JSONObject's string form so Gson can map it to ServiceSchool. A
            // failure here or in the copying below reports error_info instead of success.
            ServiceSchool ss = new Gson().fromJson(jos.toString(), ServiceSchool.class);

            // A fresh SchoolData replaces mSD only once the reply has parsed, so a failed parse
            // leaves the previous school in place.
            mSD = new SchoolData();
            // Copies each ServiceSchool field into its SchoolData counterpart; nothing is
            // converted or checked.
            mSD.CIF = ss.getCif();
            mSD.PostalCode = ss.getCodPostal();
            mSD.Conceil = ss.getConcello();
            mSD.Description = ss.getDescCentroXenerico();
            mSD.Address = ss.getEnderezo();
            mSD.Fax = ss.getFax();
            mSD.Locality = ss.getLocalidade();
            mSD.Mail = ss.getMail();
            mSD.Name = ss.getNomeCompleto();
            mSD.Province = ss.getProvincia();
            mSD.Phone = ss.getTelefono();
            mSD.Web = ss.getUrl();

            callback.onSuccess(mSD);
        } catch (Exception ex) {
            // Error code 1 with the error_info string resource; the sent JSON is not passed, so
            // the second argument is empty.
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    private void decryptHandleDataNotif(byte[] data, IResponse callback) {
        // Uses notifKey, which getNotifications set to the requesting call's key just before
        // calling here.
        JSONObject jos = Utils.buildRespondJSON(data, notifKey);

        try {
            // The reply carries one record per student; the settings are written into NewUserInfo
            // rather than returned.
            GetNotificationsResponse response = new Gson().fromJson(jos.toString(), GetNotificationsResponse.class);
            NewUserInfo currentParent = NewUserInfo.getSingleton();
            // Defaults to push when the first record carries no channel.
            Long type = Constants.COMMUNICATION_PUSH;
            // Only the first record's channel is checked, and it decides the map for every record.
            // With null records the type stays push and the loop below throws, ending in onFailed;
            // an empty list makes get(0) throw, with the same result.
            if (response.getRecords() != null && response.getRecords().get(0) != null && response
                    .getRecords().get(0).getCodComunication() != null) {
                type = response.getRecords().get(0).getCodComunication();
            }

            // Push replies update the state objects held in NewUserInfo's notifications map.
            if (type == Constants.COMMUNICATION_PUSH) {
                for (ServiceNotification sn : response.getRecords()) {
                    // Records without a student code are skipped.
                    if (sn.getCodAlumno() != null) {
                        long cod = sn.getCodAlumno();
                        // Only students already in the map are updated; codes not in the map are
                        // not added.
                        if (currentParent.getNotificationsMap().containsKey(cod)) {
                            NewNotificationState ns = currentParent.getNotificationsMap().get(cod);
                            // Each flag from the reply overwrites the stored state; the grades
                            // flag sets the marks setting.
                            ns.setMarcksNotificationActived(sn.getGrades());
                            ns.setAbsencesActived(sn.getAbsences());
                            ns.setMisBehaviorsActived(sn.getMisbehaviors());
                            ns.setOtherNotificationsActived(sn.getOther());
                            ns.setUpGoTransport(sn.getTransport_up_going());
                            ns.setDownGoTransport(sn.getTransport_down_going());
                            ns.setUpBackTransport(sn.getTransport_up_coming());
                            ns.setDownBackTransport(sn.getTransport_down_coming());
                        }
                    }
                }
            } else {
                // Any other channel writes into the mail preference map.
                for (ServiceNotification sn : response.getRecords()) {
                    if (sn.getCodAlumno() != null) {
                        long cod = sn.getCodAlumno();
                        // Membership is checked in the push map while the state updated comes from
                        // the mail map, so a student must be in the push map for its mail state to
                        // change.
                        if (currentParent.getNotificationsMap().containsKey(cod)) {
                            NewNotificationState ns = currentParent.getmNotificationsMailMap().get(cod);
                            ns.setMarcksNotificationActived(sn.getGrades());
                            ns.setAbsencesActived(sn.getAbsences());
                            ns.setMisBehaviorsActived(sn.getMisbehaviors());
                            ns.setOtherNotificationsActived(sn.getOther());
                            ns.setUpGoTransport(sn.getTransport_up_going());
                            ns.setDownGoTransport(sn.getTransport_down_going());
                            ns.setUpBackTransport(sn.getTransport_up_coming());
                            ns.setDownBackTransport(sn.getTransport_down_coming());
                        }
                    }
                }
            }
            // Success carries no payload: the result has been written into the NewUserInfo maps.
            callback.onSuccess(null);
        } catch (Exception e) {
            // Any failure in parsing or updating reports error_info with an empty second argument.
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    private void decryptHandleDataRequestTutor(byte[] data, IResponse callback) {
        // Decrypts with requestTutorKey, set by requestTutorSession's getBody.
        JSONObject jos = Utils.buildRespondJSON(data, requestTutorKey);
        try {
            // Maps the decrypted reply to ServiceSession and passes it to onSuccess; a mapping
            // failure reports error_info.
            callback.onSuccess(new Gson().fromJson(jos.toString(), ServiceSession.class));
        } catch (Exception ex) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    private void decryptHandleData(byte[] data, IResponse callback, byte[] cryptKey) {
        // There is no try block: the JSONObject from buildRespondJSON goes straight to onSuccess,
        // so callers of the generic endpoints read its fields themselves.
        JSONObject jos = Utils.buildRespondJSON(data, cryptKey);
        callback.onSuccess(jos);
    }

    /*********************************************************************************************************************/
    /*                                             SERVER STATUS                                                         */

    public void checkServerStatus(final IResponse callback) {
        // Shared params reset; this GET never builds a body, so its failures always report an
        // empty string.
        params = "";
        // A plain GET with a String response, outside the encrypted scheme; StringRequest decodes
        // the body by the charset the response declares.
        StringRequest request = new StringRequest(Request.Method.GET, "https://ws.example/mobile/get-serverinfo", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only a reply that Utils.isJSONValid accepts is parsed; anything else is reported
                // as a bare VolleyError with no detail.
                if(Utils.isJSONValid(response)) {
                    parseResponse(response, callback);
                }else{
                    callback.onFailed(new VolleyError(), params);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed(error, params);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Fixed credentials for Basic authentication, sent on every status check in place
                // of a session id.
                String credentials = "YOUR_USER:YOUR_PASSWORD";

                Map<String, String> headers = new HashMap<>();

                // NO_WRAP keeps Base64 from adding a line break, which would corrupt the header
                // value. The standard alphabet is used, as Basic auth requires.
                headers.put("Authorization", "Basic " + new String(Base64.encode(credentials.getBytes(), Base64
                        .NO_WRAP)));
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Delegates unchanged to StringRequest's parsing.
                return super.parseNetworkResponse(response);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // Not cached, so each check reflects the server's current status.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    private void parseResponse(String response, IResponse callback) {
        try {
            //TypeToken keeps the generic list type so Gson can pick the appropriate adapter
            Type listType = new TypeToken<List<ServerStatus>>() {
            }.getType();

            // TypeToken keeps the list's element type, so Gson returns a List of ServerStatus,
            // which becomes the success value.
            callback.onSuccess(new Gson().fromJson(response, listType));
        } catch (Exception ex) {
            // Failure passes null as the error object, not an AbalarError, so onFailed must accept
            // a null first argument.
            callback.onFailed(null, "");
        }
    }


    //CERRAR SESION
    public void logout(final IResponse callback) {
        // Shared params reset before the logout body is built.
        params = "";
        ByteRequest request = new ByteRequest(Request.Method.POST, "https://ws.example/mobile/logout", new Response
                .Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                try {
                    String jsonString = new String(response, "UTF-8");

                    OKFailResponse okFailResponse = new Gson().fromJson(jsonString, OKFailResponse.class);
                    if (okFailResponse.getError() == null) {
                        throw new Exception();
                    }
                    callback.onFailed(okFailResponse, params);
                }catch (Exception e){
                    // Logout decrypts with logoutKey through its own helper, which reports success
                    // with no payload.
                    decryptHandleDataLogout(response, callback, logoutKey);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed(error, params);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Session id from NewUserInfo, read when the request is sent.
                headers.put("session-id", "" + NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                LogoutBody lb = new LogoutBody();
                Logout l = new Logout();

                // The Logout object is sent as created, wrapped with the user's language from
                // NewUserInfo.
                lb.setLogout(l);
                lb.setLanguage(NewUserInfo.getSingleton().getLanguage());

                // Key from the NewUserInfo credentials, stored so the listener can decrypt the
                // logout reply.
                logoutKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(), NewUserInfo.getSingleton()
                        .getChallenge());
                Gson gson = new Gson();
                String jsonString = gson.toJson(lb);
                params = jsonString;
                byte[] bbytes;
                try {
                    bbytes = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bbytes = jsonString.getBytes();
                }

                return AES128.AES128EncryptWithKey(bbytes, logoutKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    private void decryptHandleDataLogout(byte[] data, IResponse callback, byte[] cryptKey) {
        // Runs the decryption, then reports success with null whatever the decrypted content is.
        Utils.buildRespondJSON(data, cryptKey);
        callback.onSuccess(null);
    }


    //LAST ACCESS DATA
    public void getAccessData(final String language, final long enrollmentCode, final String servizeName, final IResponse response) {
        // Shared params reset before this plain-JSON request's body is built.
        params = "";
        // Listeners are lambdas here; the reply goes through the same OKFailResponse test as the
        // encrypted calls, but the success path parses plain JSON.
        ByteRequest request = new ByteRequest(Request.Method.POST, "https://ws.example/mobile/ultimo-acceso-servizo",
                bbytes -> {
                    try {
                        String jsonString = new String(bbytes, "UTF-8");
                        OKFailResponse okFailResponse = new Gson().fromJson(jsonString, OKFailResponse.class);
                        if (okFailResponse.getError() == null) {
                            throw new Exception();
                        }
                        response.onFailed(okFailResponse, params);
                    } catch (Exception e) {
                        // No key is involved: the helper reads the bytes as plain UTF-8 JSON.
                        decryptHandleLastAccessData(bbytes, response);
                    }
                }

                , error -> response.onFailed(error, params)) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The session id goes in an Authorization header here, not the session-id header
                // used by the encrypted calls.
                headers.put("Authorization", "" + NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                LastAccessBody sb = new LastAccessBody();

                // Language, enrollment code and service name sit together on one flat body with no
                // content wrapper.
                sb.setLanguage(language);
                sb.setEnrollmentCode(enrollmentCode);
                sb.setServiceName(servizeName);

                Gson gson = new Gson();
                String jsonString = gson.toJson(sb);
                params = jsonString;
                byte[] bbytes;
                try {
                    bbytes = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bbytes = jsonString.getBytes();
                }

                // Returned unencrypted, matching the application/json content type.
                return bbytes;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    private void decryptHandleLastAccessData(byte[] data, IResponse callback) {
        try {
            // Gson maps the UTF-8 text to LastAccessData, whose getResult text is parsed next.
            LastAccessData lastAccessData = new Gson().fromJson(new String(data, "UTF-8"), LastAccessData.class);

            // Pattern: two-digit day, month, four-digit year, then 24-hour hours and minutes.
            // SimpleDateFormat is lenient by default, so an out-of-range field such as day 32
            // rolls into the next month instead of failing.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            // The text carries no zone, so it is read as time in one fixed zone and the Date holds
            // the matching instant whatever the device's zone is.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));

            // Text that does not fit the pattern, or a null result, throws and is reported through
            // the catch as error_info.
            Date date = simpleDateFormat.parse(lastAccessData.getResult());
            if (date != null)
                callback.onSuccess(date);
            else
                callback.onFailed("", "");
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    //READ MISBEHAVIOUR
    public void setMisbehaviourRead(final String language, final long misbehaviourCode, final IResponse response) {
        // Shared params reset before this plain-JSON request's body is built.
        params = "";
        ByteRequest request = new ByteRequest(Request.Method.POST, "https://ws.example/mobile/lectura-falta-conduta",
                bbytes -> {
                    try {
                        String jsonString = new String(bbytes, "UTF-8");
                        OKFailResponse okFailResponse = new Gson().fromJson(jsonString, OKFailResponse.class);
                        if (okFailResponse.getError() == null) {
                            throw new Exception();
                        }
                        response.onFailed(okFailResponse, params);
                    } catch (Exception e) {
                        // Success path parses the reply as plain JSON; there is no key for this
                        // endpoint.
                        handleMisbehaviourRead(bbytes, response);
                    }
                }

                , error -> response.onFailed(error, params)) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Same Authorization header as getAccessData, holding the session id from
                // NewUserInfo.
                headers.put("Authorization", "" + NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                MisbehaviourReadBody sb = new MisbehaviourReadBody();

                // Only the language and the misbehaviour code are sent, on one flat body.
                sb.setLanguage(language);
                sb.setCodSancion(misbehaviourCode);

                Gson gson = new Gson();
                String jsonString = gson.toJson(sb);
                params = jsonString;
                byte[] bbytes;
                try {
                    bbytes = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bbytes = jsonString.getBytes();
                }

                // Sent as plain UTF-8 JSON, matching the application/json content type below.
                return bbytes;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    private void handleMisbehaviourRead(byte[] data, IResponse callback) {
        try {
            String jsonString = new String(data, "UTF-8");
            // Passes the reply to onSuccess as a JSONObject; text that is not a JSON object makes
            // the constructor throw, which reports error_info.
            callback.onSuccess(new JSONObject(jsonString));
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }
}
