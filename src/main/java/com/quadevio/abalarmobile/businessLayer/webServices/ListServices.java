/*
 * Fetches a student's school records from a remote service and turns the replies into the app's
 * data objects. Each public request method builds a Volley ByteRequest whose body is a
 * Gson-serialized request model, encrypted by AES128.AES128EncryptWithKey under a key that
 * Utils.generateKeyList builds from a password and a challenge. The request stores that key in a
 * field kept for its endpoint, then queues the request. On reply the bytes are first read as a
 * plain error message; anything else goes to the matching private decryptHandleData method. That
 * method rebuilds JSON with the stored key, maps the service models to domain objects and reports
 * through the IResponse callback. The one shared instance also keeps the latest lists and running
 * totals in fields that both the request and the reply methods update.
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
import com.quadevio.abalarmobile.businessLayer.datastructure.Absence;
import com.quadevio.abalarmobile.businessLayer.datastructure.Aptitude;
import com.quadevio.abalarmobile.businessLayer.datastructure.Availability;
import com.quadevio.abalarmobile.businessLayer.datastructure.Event;
import com.quadevio.abalarmobile.businessLayer.datastructure.Grade;
import com.quadevio.abalarmobile.businessLayer.datastructure.GradeListObservations;
import com.quadevio.abalarmobile.businessLayer.datastructure.Issue;
import com.quadevio.abalarmobile.businessLayer.datastructure.Misbehavior;
import com.quadevio.abalarmobile.businessLayer.datastructure.Modifier;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewEvaluation;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.datastructure.Professor;
import com.quadevio.abalarmobile.businessLayer.datastructure.Session;
import com.quadevio.abalarmobile.businessLayer.datastructure.Subject;
import com.quadevio.abalarmobile.businessLayer.webServices.models.ChildList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.ListChildBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.ListChildBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.absence.AbsencesBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.absence.AbsencesBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.absence.AbsencesList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.EventsBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.EventsBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.EventsList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.IssuesBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.IssuesBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.IssuesList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.NotificationAlertBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.NotificationAlertBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.NotificationAlertList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.behavior.MisBehaviourList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.behavior.MisBehavioursBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.behavior.MisBehavioursBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.calendar.CalendarBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.calendar.CalendarBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.calendar.CalendarList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.grades.GradesBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.grades.GradesBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.grades.GradesList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schedule.ScheduleBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schedule.ScheduleBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schedule.ScheduleList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceAbsence;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceAptitude;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceChild;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceDisponibility;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceEvaluation;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceEvent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceGrade;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceIssue;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceMaterias;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceMisBehaviour;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceModifier;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceSessions;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceTutor;
import com.quadevio.abalarmobile.businessLayer.webServices.models.subjects.SubjectsBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.subjects.SubjectsBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.subjects.SubjectsList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.tutor.TutorsBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.tutor.TutorsBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.tutor.TutorsList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.voucher.FileVoucher;
import com.quadevio.abalarmobile.businessLayer.webServices.models.voucher.FileVoucherBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.voucher.FileVoucherBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.voucher.VoucherAbsence;
import com.quadevio.abalarmobile.businessLayer.webServices.models.voucher.VoucherBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.voucher.VoucherBodyContent;
import com.quadevio.abalarmobile.util.AES128;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.ByteRequest;
import com.quadevio.abalarmobile.util.Utils;
import com.quadevio.abalarmobile.constants.Constants;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves every caller, so most list fields are replaced when a new request is
 * created, not when its reply arrives; only totalAbsencesMap is rebuilt inside a reply handler.
 * The reply handlers read key fields that the same request wrote while its body was built, so each
 * request and its handler must use the same key field.
 */
public class ListServices {

    /**
     * The java.util.Date(int, int, int) constructor takes the year as an offset from 1900, so the
     * absences handler subtracts this from a calendar year; for example, year 2000 becomes 100.
     */
    private static final int FIRST_CALENDAR_YEAR = 1900;
    /**
     * Replaced with an empty list at the start of each getEventsList call and filled by
     * decryptHandleDataEvents, so it holds only the events of the latest requested page.
     */
    public ArrayList<Event> mEvents;
    /**
     * Rebuilt from scratch on each absences reply and keyed by the midnight Date of each absence's
     * day. Its lists are the same objects stored in mAbsences, so changing one list changes both
     * maps.
     */
    public HashMap<Date, List<Absence>> totalAbsencesMap;
    public ArrayList<Grade> mGrades;
    /**
     * Replaced at each getIssuesList call and filled by decryptHandleDataIssues with the issues of
     * that page only.
     */
    public ArrayList<Issue> mIssues;
    /**
     * Replaced at each getTutorList call and filled by decryptHandleDataTutors, one Professor per
     * tutor record.
     */
    public ArrayList<Professor> professors;
    /**
     * Holds the misbehaviours of the current page only; replaced at every getMisBehaviourList
     * call.
     */
    public ArrayList<Misbehavior> mMisbehaviours;
    /**
     * Created eagerly, so the first getMisBehaviourList call can clear it without a null check.
     * Calls with repeat set append to it, and any call with repeat unset empties it first, so a
     * sequence of paged calls builds the child's full list.
     */
    public ArrayList<Misbehavior> totalChildMisbehaviours = new ArrayList<>();
    /**
     * Day-keyed absences filled by the reply of the latest getAbsencesList call. The request
     * replaces it with an empty map before any reply arrives.
     */
    public HashMap<Date, List<Absence>> mAbsences;
    /**
     * Set from the reply's dt_total only while it is zero or less. No method here resets it, so
     * once a reply reports a positive total, later replies do not change it.
     */
    private int mTotalEvents;
    /**
     * Taken from dt_noleidos only while zero or less and only when the reply has that key. Like
     * mTotalEvents, it keeps its first positive value for the life of the instance.
     */
    private int mTotalEventsNotRead;
    /**
     * Overwritten by each absences reply that carries a non-null total, and also settable from
     * outside through setmTotalAbsences.
     */
    private int mTotalAbsences;
    /**
     * Recomputed on every absences reply from the day lists of totalAbsencesMap, and also writable
     * from callers through setAbsencesLoaded.
     */
    private int absencesLoaded;
    /**
     * Filled from dt_total only while zero or less. It also decides whether
     * decryptHandleDataBehaviours maps any records.
     */
    private int mTotalMisBehaviours;
    /**
     * Set from the issues reply's dt_total only while zero or less. It gates record mapping the
     * same way the events total does.
     */
    private int mTotalIssues;
    private int mTotalIssuesNotRead;

    /**
     * JSON text of the request body built last by any request of this instance, passed to onFailed
     * as context. Each request method resets it to an empty string, so a failure that comes before
     * getBody has run reports empty text. The decrypt handlers always pass an empty string
     * instead.
     */
    private String params;
    /**
     * Context given to the first getInstance call; later calls do not replace it.
     */
    private Context context = null;

    /**
     * One key field per endpoint. Each is written inside that request's getBody and read by the
     * matching decrypt handler. Volley calls getBody while sending, before any reply exists, so
     * the key is in place when the reply is decrypted.
     */
    private byte[] childListKey = null;
    private byte[] absencesKey = null;
    private byte[] eventsKey = null;
    private byte[] gradesKey = null;
    private byte[] issuesKey = null;
    private byte[] behavioursKey = null;
    private byte[] tutorsKey = null;
    private byte[] alertsKey = null;
    private byte[] subjectKey = null;
    private byte[] scheduleKey = null;
    private byte[] calendarKey = null;
    private byte[] voucherKey = null;
    private byte[] voucherFileKey = null;

    //////////////////////////////////////////
    // SINGLETON DESIGN PATTERN
    //////////////////////////////////////////
    private static ListServices mInstance = null;


    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private ListServices(Context context) {
        this.context = context;
    }

    /**
     * Singleton code to instantiate this class
     * Will instantiate this class only one time
     *
     * @return the singleton of this class
     */
    public static synchronized ListServices getInstance(Context context) {
        // Only the first call creates the instance; later calls return it whatever context they
        // pass. The synchronized modifier stops two threads from each creating one.
        if (null == mInstance) {
            mInstance = new ListServices(context);
        }
        return mInstance;
    }


    /**
     * Number computed by the latest absences reply; see decryptHandleDataAbsences for how it is
     * summed.
     */
    public int getAbsencesLoaded() {
        return absencesLoaded;
    }

    public void setAbsencesLoaded(int absencesLoaded) {
        this.absencesLoaded = absencesLoaded;
    }

    /**
     * Total taken from the latest absences reply whose total was non-null; it stays zero until
     * such a reply arrives.
     */
    public int getmTotalAbsences() {
        return mTotalAbsences;
    }

    /**
     * Lets callers overwrite the absences total, for example to reset it between students; the
     * next reply with a total replaces it again.
     */
    public void setmTotalAbsences(int totalAbsences) {
        this.mTotalAbsences = totalAbsences;
    }

    public int getmTotalMisBehaviours() {
        return mTotalMisBehaviours;
    }

    /**
     * Total issues as first reported by a positive dt_total; see decryptHandleDataIssues.
     */
    public int getmTotalIssues() {
        return mTotalIssues;
    }

    public int getmTotalIssuesNotRead() {
        return mTotalIssuesNotRead;
    }

    /**
     * Returns the events total cached by decryptHandleDataEvents, zero until a reply reports one.
     */
    public int getEventTotalCount() {
        return mTotalEvents;
    }

    public int getEventTotalCountNotRead() {
        return mTotalEventsNotRead;
    }

    /**
     * Requests the children linked to the session. Unlike most methods here, it takes the session
     * id, password and challenge as arguments instead of reading them from NewUserInfo. On success
     * the stored children in NewUserInfo are replaced, and the callback receives the parsed
     * ChildList.
     */
    public void getChildrenList(final String language,
                                final String sessionID,
                                String password,
                                String challenge,
                                final IResponse callback) {
        // Reset so that an error reported before getBody runs carries an empty context string, not
        // the body of an earlier request.
        this.params = "";
        String url = "https://school-api.example/xadews/AbalarMobil/list-children";

        // The anonymous ByteRequest subclass supplies the header, the encrypted body and the
        // content type. The two listeners passed to the constructor handle the reply bytes and
        // transport errors.
        ByteRequest request = new ByteRequest(Request.Method.POST, url,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        try {
                            // A plain JSON error reply parses into OKFailResponse with a non-null
                            // error and goes straight to onFailed. Encrypted bytes normally fail
                            // to parse, and a parsed reply without an error reaches the explicit
                            // throw. Both paths land in the catch block, which treats the bytes as
                            // a success payload to decrypt.
                            String jsonString = new String(response, "UTF-8");
                            Gson gson = new Gson();
                            OKFailResponse okFailResponse = gson.fromJson(jsonString, OKFailResponse.class);
                            if (okFailResponse.getError() != null) {
                                callback.onFailed(okFailResponse, params);
                            } else {
                                // The throw is deliberate: it routes a reply that parsed but
                                // carries no error into the same catch branch as an unparseable
                                // encrypted body.
                                throw new Exception();
                            }
                        } catch (Exception e) {
                            //ALL OK
                            decryptHandleDataChilds(response, callback);

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for timeouts, connection failures and error status codes, once
                // the retry policy has run out. The error object and the last body JSON go to the
                // caller.
                callback.onFailed(error, params);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The session id travels as a plain header, outside the encrypted body, for every
                // attempt of this request.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", sessionID);
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                // The body is built lazily here, when Volley sends the request, not when the
                // method is called. It may run again if the retry policy resends. The content
                // object is empty; only the language varies.
                ListChildBody body = new ListChildBody();
                ListChildBodyContent content = new ListChildBodyContent();
                body.setListChildBodyContent(content);
                body.setLanguage(language);

                Gson gson = new Gson();
                // Builds the key from the password and challenge captured by this call, and keeps
                // it in childListKey so decryptHandleDataChilds can read the reply with the same
                // key.
                childListKey = Utils.generateKeyList(password, challenge);
                String dataJson = gson.toJson(body);
                // Keeps the plain JSON for error reports before it is encrypted; onFailed receives
                // this readable text, never the ciphertext.
                params = dataJson;
                byte[] data;
                try {
                    // This getBytes overload declares a checked exception, so the catch is needed
                    // to compile; the fallback encodes with the platform default charset.
                    data = dataJson.getBytes("UTF-8");


                } catch (java.io.UnsupportedEncodingException uee) {
                    data = dataJson.getBytes();
                }
                // The encrypted bytes become the HTTP body; the server is expected to decrypt them
                // with the same key derived from password and challenge.
                return AES128.AES128EncryptWithKey(data, childListKey);
            }

            @Override
            public String getBodyContentType() {
                // Tells the server the body is encrypted JSON in UTF-8, matching how the body
                // bytes were produced above.
                return "application/json-aes; charset=utf-8";
            }
        };
        // Adding request to request queue
        request.setShouldCache(false);
        // Uses the app-wide timeout from Constants together with Volley's default retry count and
        // backoff multiplier. Each retry goes back through getBody and so rebuilds the key.
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        Constants.TIME_OUT_INTERVAL,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queues the request on the application's shared Volley queue; the call returns at once
        // and results arrive later through the listeners.
        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Requests one student's absences between two dates. Absences recorded after lastAccessData
     * are flagged as new. Session, password and challenge are read from NewUserInfo at send time,
     * not passed in. The callback receives mAbsences, grouped by day.
     */
    public void getAbsencesList(
            final String language,
            final long matricula,
            final long codAlumno,
            final long codGrupo,
            final Date fechaInicio,
            final Date fechaFin,
            final Integer dt_indice_primeiro,
            final Integer dt_tamano_paxina,
            final Date lastAccessData,
            final IResponse callback) {

        this.params = "";

        // Emptied when the request is created, so the day grouping in the reply handler starts
        // from an empty map.
        mAbsences = new HashMap<>();
        String url = "https://school-api.example/xadews/AbalarMobil/list-absences";
        ByteRequest request = new ByteRequest(Request.Method.POST, url,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        try {
                            String jsonString = new String(response, "UTF-8");
                            Gson gson = new Gson();
                            OKFailResponse okFailResponse = gson.fromJson(jsonString, OKFailResponse.class);

                            if (okFailResponse.getError() != null) {
                                callback.onFailed(okFailResponse, params);
                            } else {
                                throw new Exception();
                            }
                        } catch (Exception e) {
                            //ALL OK
                            decryptHandleDataAbsences(response, lastAccessData, callback);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures skip decryption entirely; mAbsences stays as the empty map
                // created above.
                callback.onFailed(error, params);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // Appending an empty string turns the stored session id into text whatever its
                // type; a null id would be sent as the text null.
                headers.put("session-id", NewUserInfo.getSingleton().getSessionID() + "");
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                AbsencesBody body = new AbsencesBody();
                AbsencesBodyContent content = new AbsencesBodyContent();
                content.setCodMatricula(matricula);
                content.setCodAlumno(codAlumno);
                content.setCodGrupo(codGrupo);
                // The service expects Unix seconds, so milliseconds are divided by 1000 with
                // integer truncation; for example, 1,700,000,000,999 ms becomes 1,700,000,000 s. A
                // null start or end date throws here, inside getBody.
                content.setFechaInicio(fechaInicio.getTime() / 1000);
                content.setFechaFin(fechaFin.getTime() / 1000);
                // The page window sent is fixed: first index 0 and page size 90, whatever values
                // were passed to the method.
                content.setDt_indice_primeiro(0);
                content.setDt_tamano_paxina(90);
                body.setListAbsences(content);
                body.setLanguage(language);

                Gson gson = new Gson();
                // The key is built from the credentials held by NewUserInfo when the body is
                // built, and kept in absencesKey for decryptHandleDataAbsences.
                absencesKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(), NewUserInfo.getSingleton().getChallenge());
                String dataJson = gson.toJson(body);
                params = dataJson;
                byte[] data;
                try {
                    data = dataJson.getBytes("UTF-8");


                } catch (java.io.UnsupportedEncodingException uee) {
                    data = dataJson.getBytes();
                }
                return AES128.AES128EncryptWithKey(data, absencesKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        // Adding request to request queue
        request.setShouldCache(false);
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        Constants.TIME_OUT_INTERVAL,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Requests one page of events for a school and group; the paging values are sent as given. The
     * reply fills mEvents and may set the cached totals the first time they are reported.
     */
    public void getEventsList(final String language,
                              final long codCentro,
                              final long codGrupo,
                              final int dt_indice_primeiro,
                              final int dt_tamano_paxina,
                              final IResponse callback) {

        // Replaced before the request is queued, so the callback later receives only this page's
        // events, or an empty list if the reply cannot be read.
        mEvents = new ArrayList<>();
        this.params = "";
        String url = "https://school-api.example/xadews/AbalarMobil/list-events";
        ByteRequest request = new ByteRequest(Request.Method.POST, url,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        try {
                            String jsonString = new String(response, "UTF-8");
                            Gson gson = new Gson();
                            OKFailResponse okFailResponse = gson.fromJson(jsonString, OKFailResponse.class);
                            if (okFailResponse.getError() != null) {
                                callback.onFailed(okFailResponse, params);
                            } else {
                                throw new Exception();
                            }
                        } catch (Exception e) {
                            //ALL OK
                            decryptHandleDataEvents(response, callback);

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
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", NewUserInfo.getSingleton().getSessionID() + "");
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Unlike the absences request, this body carries the caller's first index and page
                // size, so callers page through events by moving the first index.
                EventsBody body = new EventsBody();
                EventsBodyContent content = new EventsBodyContent();
                body.setLanguage(language);
                content.setCodCentro(codCentro);
                content.setCodGrupo(codGrupo);
                content.setDt_indice_primeiro(dt_indice_primeiro);
                content.setDt_tamano_paxina(dt_tamano_paxina);
                body.setListEvents(content);

                Gson gson = new Gson();

                // Stored in eventsKey, which decryptHandleDataEvents reads; a second events
                // request sent before this reply arrives would overwrite it.
                eventsKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(), NewUserInfo.getSingleton().getChallenge());
                String dataJson = gson.toJson(body);
                params = dataJson;
                byte[] data;
                try {
                    data = dataJson.getBytes("UTF-8");


                } catch (java.io.UnsupportedEncodingException uee) {
                    data = dataJson.getBytes();
                }
                return AES128.AES128EncryptWithKey(data, eventsKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        // Adding request to request queue
        request.setShouldCache(false);
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        Constants.TIME_OUT_INTERVAL,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Requests the grades of one enrolment for one evaluation. The reply handler builds a
     * GradeListObservations with marks, aptitudes, modifiers and averages and gives it to the
     * callback.
     */
    public void getGradesList(
            final String language,
            final long codMatricula,
            final long codAvaliacion,
            final IResponse callback) {

        mGrades = new ArrayList<>();
        this.params = "";
        String url = "https://school-api.example/xadews/AbalarMobil/list-grades";

        ByteRequest request = new ByteRequest(Request.Method.POST, url,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        try {
                            String jsonString = new String(response, "UTF-8");
                            Gson gson = new Gson();
                            OKFailResponse okFailResponse = gson.fromJson(jsonString, OKFailResponse.class);
                            if (okFailResponse.getError() != null) {
                                callback.onFailed(okFailResponse, params);
                            } else {
                                throw new Exception();
                            }
                        } catch (Exception e) {
                            //ALL OK
                            decryptHandleDataGrades(response, callback);
                        }
                    }
                }, error -> callback.onFailed(error, params)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", NewUserInfo.getSingleton().getSessionID() + "");
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                GradesBody body = new GradesBody();
                GradesBodyContent content = new GradesBodyContent();
                body.setLanguage(language);
                // Both codes come from the caller; the evaluation code picks which assessment
                // period's grades the service returns.
                content.setCodAvaliacion(codAvaliacion);
                content.setCodMatricula(codMatricula);
                body.setListGrades(content);

                Gson gson = new Gson();
                gradesKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(), NewUserInfo.getSingleton().getChallenge());
                String dataJson = gson.toJson(body);
                params = dataJson;
                byte[] data;
                try {
                    data = dataJson.getBytes("UTF-8");


                } catch (java.io.UnsupportedEncodingException uee) {
                    data = dataJson.getBytes();
                }
                return AES128.AES128EncryptWithKey(data, gradesKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        // Adding request to request queue
        request.setShouldCache(false);
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        Constants.TIME_OUT_INTERVAL,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * Requests one page of a student's issues. The reply fills mIssues and may set the cached
     * issue totals once.
     */
    public void getIssuesList(final String language,
                              final long codAlumno,
                              final int dt_indice_primeiro,
                              final int dt_tamano_paxina,
                              final IResponse callback) {

        // Reset per call so the callback sees only the issues of the requested page.
        mIssues = new ArrayList<>();
        this.params = "";
        String url = "https://school-api.example/xadews/AbalarMobil/list-issues";

        ByteRequest request = new ByteRequest(Request.Method.POST, url,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        try {
                            String jsonString = new String(response, "UTF-8");
                            Gson gson = new Gson();
                            OKFailResponse okFailResponse = gson.fromJson(jsonString, OKFailResponse.class);
                            if (okFailResponse.getError() != null) {
                                callback.onFailed(okFailResponse, params);
                            } else {
                                throw new Exception();
                            }
                        } catch (Exception e) {
                            //ALL OK
                            decryptHandleDataIssues(response, callback);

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
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", NewUserInfo.getSingleton().getSessionID() + "");
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                IssuesBody body = new IssuesBody();
                IssuesBodyContent content = new IssuesBodyContent();
                body.setLanguage(language);
                content.setCodAlumno(codAlumno);
                content.setDt_indice_primeiro(dt_indice_primeiro);
                content.setDt_tamano_paxina(dt_tamano_paxina);
                body.setListIssues(content);

                Gson gson = new Gson();
                issuesKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(), NewUserInfo.getSingleton().getChallenge());
                String dataJson = gson.toJson(body);
                params = dataJson;
                byte[] data;
                try {
                    data = dataJson.getBytes("UTF-8");


                } catch (java.io.UnsupportedEncodingException uee) {
                    data = dataJson.getBytes();
                }
                return AES128.AES128EncryptWithKey(data, issuesKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        // Adding request to request queue
        request.setShouldCache(false);
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        Constants.TIME_OUT_INTERVAL,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * Requests one page of a student's misbehaviours for a given call code. With repeat set, the
     * page is appended to totalChildMisbehaviours; without it, that total list starts over.
     */
    public void getMisBehaviourList(final String language,
                                    final long codAlumno,
                                    final long codConvocatoria,
                                    final int dt_indice_primeiro,
                                    final int dt_tamano_paxina,
                                    final boolean repeat,
                                    final IResponse callback) {

        mMisbehaviours = new ArrayList<>();
        mMisbehaviours.clear();
        // Only a call with repeat unset clears the accumulated list; a caller paging through
        // results should pass false on the first page and true on later ones.
        if (!repeat) {
            totalChildMisbehaviours.clear();
        }
        this.params = "";
        String url = "https://school-api.example/xadews/AbalarMobil/list-misbehaviors";

        ByteRequest request = new ByteRequest(Request.Method.POST, url,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        try {
                            String jsonString = new String(response, "UTF-8");
                            Gson gson = new Gson();
                            OKFailResponse okFailResponse = gson.fromJson(jsonString, OKFailResponse.class);
                            if (okFailResponse.getError() != null) {
                                callback.onFailed(okFailResponse, params);
                            } else {
                                throw new Exception();
                            }
                        } catch (Exception e) {
                            //ALL OK
                            decryptHandleDataBehaviours(response, callback);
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
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", NewUserInfo.getSingleton().getSessionID() + "");
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                MisBehavioursBody body = new MisBehavioursBody();
                MisBehavioursBodyContent content = new MisBehavioursBodyContent();
                body.setLanguage(language);
                content.setCodAlumno(codAlumno);
                // The call code narrows the records to one period; the paging values are sent as
                // given.
                content.setCodConvocatoria(codConvocatoria);
                content.setDt_indice_primeiro(dt_indice_primeiro);
                content.setDt_tamano_paxina(dt_tamano_paxina);
                body.setListMisBehaviours(content);

                Gson gson = new Gson();

                behavioursKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(), NewUserInfo.getSingleton().getChallenge());
                String dataJson = gson.toJson(body);
                params = dataJson;

                byte[] data;
                try {
                    data = dataJson.getBytes("UTF-8");
                } catch (java.io.UnsupportedEncodingException uee) {
                    data = dataJson.getBytes();
                }

                return AES128.AES128EncryptWithKey(data, behavioursKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        // Adding request to request queue
        request.setShouldCache(false);
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        Constants.TIME_OUT_INTERVAL,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * Requests the tutors of a student's enrolment, with their availability, subjects and tutoring
     * sessions. Session id, password and challenge come from the caller. On success the callback
     * receives the professors list.
     */
    public void getTutorList(final String language,
                             final long studentCode,
                             final long enrollmentCode,
                             final String sessionID,
                             String password,
                             String challenge,
                             final IResponse callback) {

        // Emptied before the request is queued; decryptHandleDataTutors appends one Professor per
        // record.
        professors = new ArrayList<>();
        this.params = "";
        String url = "https://school-api.example/xadews/AbalarMobil/list-tutors";

        ByteRequest request = new ByteRequest(Request.Method.POST, url,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        try {
                            String jsonString = new String(response, "UTF-8");
                            Gson gson = new Gson();
                            OKFailResponse okFailResponse = gson.fromJson(jsonString, OKFailResponse.class);
                            if (okFailResponse.getError() != null) {
                                callback.onFailed(okFailResponse, params);
                            } else {
                                throw new Exception();
                            }
                        } catch (Exception e) {
                            //ALL OK
                            decryptHandleDataTutors(response, callback);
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
                HashMap<String, String> headers = new HashMap<>();
                // The session id comes from the argument, not from NewUserInfo, so this request
                // can run with credentials the caller supplies directly.
                headers.put("session-id", sessionID + "");

                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                TutorsBody body = new TutorsBody();
                TutorsBodyContent content = new TutorsBodyContent();
                body.setLanguage(language);
                content.setCodAlumno(studentCode);
                content.setCodMatricula(enrollmentCode);
                body.setTutorsBodyContent(content);


                Gson gson = new Gson();
                tutorsKey = Utils.generateKeyList(password, challenge);
                String dataJson = gson.toJson(body);
                params = dataJson;

                byte[] data;
                try {
                    data = dataJson.getBytes("UTF-8");
                } catch (java.io.UnsupportedEncodingException uee) {
                    data = dataJson.getBytes();
                }

                return AES128.AES128EncryptWithKey(data, tutorsKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        // Adding request to request queue
        request.setShouldCache(false);
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        Constants.TIME_OUT_INTERVAL,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Requests one page of alerts for a student, school, group and enrolment, using
     * caller-supplied credentials. The listeners are built as local variables first; they behave
     * the same as the inline listeners of the other methods.
     */
    public void getNotificationAlerts(final String language,
                                      final long codAlumno,
                                      final long codCentro,
                                      final long codGrupo,
                                      final long codMatricula,
                                      final String sessionID,
                                      String password,
                                      String challenge,
                                      final int dt_indice_primeiro,
                                      final int dt_tamano_paxina,
                                      final IResponse callback) {
        this.params = "";
        String url = "https://school-api.example/xadews/AbalarMobil/list-alerts";

        // Same dispatch as the other requests: a parsed error goes to onFailed, and every other
        // reply is decrypted by decryptHandleDataAlerts.
        Response.Listener<byte[]> success = new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                try {

                    String jsonString = new String(response, "UTF-8");
                    Gson gson = new Gson();
                    OKFailResponse okFailResponse = gson.fromJson(jsonString, OKFailResponse.class);

                    if (okFailResponse.getError() != null) {
                        callback.onFailed(okFailResponse, params);
                    } else {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    //ALL OK
                    decryptHandleDataAlerts(response, callback);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed(error, params);
            }
        };

        // The request is built from the listeners prepared above; only the headers, body and
        // content type are overridden.
        ByteRequest request = new ByteRequest(Request.Method.POST, url, success, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", sessionID + "");
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                NotificationAlertBody body = new NotificationAlertBody();
                NotificationAlertBodyContent content = new NotificationAlertBodyContent();
                body.setLanguage(language);
                content.setCodAlumno(codAlumno);
                content.setCodCentro(codCentro);
                content.setCodGrupo(codGrupo);
                content.setCodMatricula(codMatricula);
                content.setDt_indice_primeiro(dt_indice_primeiro);
                content.setDt_tamano_paxina(dt_tamano_paxina);
                body.setNotificationAlertBodyContent(content);

                Gson gson = new Gson();
                // Stored in alertsKey, which decryptHandleDataAlerts uses to read the reply.
                alertsKey = Utils.generateKeyList(password, challenge);
                String dataJson = gson.toJson(body);
                params = dataJson;

                byte[] data;
                try {
                    data = dataJson.getBytes("UTF-8");
                } catch (java.io.UnsupportedEncodingException uee) {
                    data = dataJson.getBytes();
                }
                return AES128.AES128EncryptWithKey(data, alertsKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        // Adding request to request queue
        request.setShouldCache(false);
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        Constants.TIME_OUT_INTERVAL,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Requests the subjects of one enrolment with caller-supplied credentials; the callback
     * receives only the records list of the parsed reply.
     */
    public void getSubjects(final String language,
                            final long matricula,
                            final String sessionID,
                            String password,
                            String challenge,
                            final IResponse callback) {

        this.params = "";
        String url = "https://school-api.example/xadews/AbalarMobil/list-subjects";

        ByteRequest request = new ByteRequest(Request.Method.POST, url,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        try {

                            String jsonString = new String(response, "UTF-8");
                            Gson gson = new Gson();
                            OKFailResponse okFailResponse = gson.fromJson(jsonString, OKFailResponse.class);


                            if (okFailResponse.getError() != null) {
                                callback.onFailed(okFailResponse, params);
                            } else {
                                throw new Exception();
                            }
                        } catch (Exception e) {
                            //ALL OK
                            decryptHandleDataSubjects(response, callback);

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
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", sessionID + "");
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                SubjectsBody body = new SubjectsBody();
                SubjectsBodyContent content = new SubjectsBodyContent();
                body.setLanguage(language);
                content.setCodMatricula(matricula);
                body.setSubjects(content);

                Gson gson = new Gson();
                // Stored in subjectKey for decryptHandleDataSubjects; it is rebuilt on every send.
                subjectKey = Utils.generateKeyList(password, challenge);
                String dataJson = gson.toJson(body);
                params = dataJson;
                byte[] data;
                try {
                    data = dataJson.getBytes("UTF-8");


                } catch (java.io.UnsupportedEncodingException uee) {
                    data = dataJson.getBytes();
                }
                return AES128.AES128EncryptWithKey(data, subjectKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        // Adding request to request queue
        request.setShouldCache(false);
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        Constants.TIME_OUT_INTERVAL,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * Requests the timetable of a group and enrolment with caller-supplied credentials; the
     * callback receives the parsed records list.
     */
    public void getSchedule(final String language,
                            final long grupo,
                            final long matricula,
                            final String sessionID,
                            String password,
                            String challenge,
                            final IResponse callback) {

        this.params = "";
        String url = "https://school-api.example/xadews/AbalarMobil/list-schedule";

        ByteRequest request = new ByteRequest(Request.Method.POST, url,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        try {
                            String jsonString = new String(response, "UTF-8");
                            Gson gson = new Gson();
                            OKFailResponse okFailResponse = gson.fromJson(jsonString, OKFailResponse.class);
                            if (okFailResponse.getError() != null) {
                                callback.onFailed(okFailResponse, params);
                            } else {
                                throw new Exception();
                            }
                        } catch (Exception e) {
                            //ALL OK
                            decryptHandleDataSchedule(response, callback);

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
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", sessionID + "");
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                ScheduleBody body = new ScheduleBody();
                body.setLanguage(language);
                ScheduleBodyContent content = new ScheduleBodyContent();
                content.setCodGrupo(grupo);
                content.setCodMatricula(matricula);
                body.setScheduleBodyContent(content);

                Gson gson = new Gson();
                // Stored in scheduleKey, which decryptHandleDataSchedule reads.
                scheduleKey = Utils.generateKeyList(password, challenge);
                String dataJson = gson.toJson(body);
                params = dataJson;
                byte[] data;
                try {
                    data = dataJson.getBytes("UTF-8");


                } catch (java.io.UnsupportedEncodingException uee) {
                    data = dataJson.getBytes();
                }
                return AES128.AES128EncryptWithKey(data, scheduleKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        // Adding request to request queue
        request.setShouldCache(false);
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        Constants.TIME_OUT_INTERVAL,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * Requests calendar entries for a student's enrolment with caller-supplied credentials; the
     * callback receives the parsed records list.
     */
    public void getCalendarDates(final String language,
                                 final long codAlumno,
                                 final long matricula,
                                 final String sessionID,
                                 String password,
                                 String challenge,
                                 final IResponse callback) {
        this.params = "";
        String url = "https://school-api.example/xadews/AbalarMobil/list-calendar";

        ByteRequest request = new ByteRequest(Request.Method.POST, url,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        try {
                            String jsonString = new String(response, "UTF-8");
                            Gson gson = new Gson();
                            OKFailResponse okFailResponse = gson.fromJson(jsonString, OKFailResponse.class);

                            if (okFailResponse.getError() != null) {
                                callback.onFailed(okFailResponse, params);
                            } else {
                                throw new Exception();
                            }


                        } catch (Exception e) {
                            //ALL OK
                            decryptHandleDataCalendar(response, callback);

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
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", sessionID + "");
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {


                CalendarBody body = new CalendarBody();
                CalendarBodyContent content = new CalendarBodyContent();
                body.setLanguage(language);
                content.setCodAlumno(codAlumno);
                content.setCodMatricula(matricula);
                body.setCalendarBodyContent(content);

                Gson gson = new Gson();
                // Stored in calendarKey for decryptHandleDataCalendar.
                calendarKey = Utils.generateKeyList(password, challenge);
                String dataJson = gson.toJson(body);
                params = dataJson;
                byte[] data;
                try {
                    data = dataJson.getBytes("UTF-8");

                } catch (java.io.UnsupportedEncodingException uee) {
                    data = dataJson.getBytes();
                }
                return AES128.AES128EncryptWithKey(data, calendarKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        // Adding request to request queue
        request.setShouldCache(false);
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        Constants.TIME_OUT_INTERVAL,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }


    //*******************************************
    // PRIVATE DECRYPTION METHODS
    //*******************************************
    private void decryptHandleDataChilds(byte[] dataEncrypted, IResponse callback) {


        // Maps each child record into a NewChild, replaces the children held by NewUserInfo, and
        // then passes the raw ChildList to the callback. The JSON is built by
        // Utils.buildRespondJSON from the reply bytes and childListKey. If that yields null, the
        // toString call inside the try throws, and the callback gets the generic error.
        ChildList childList = null;
        JSONObject jsonObject = Utils.buildRespondJSON(dataEncrypted, childListKey);
        SimpleDateFormat dateFormat;
        // Birth dates are written with full month names: Spanish when the user language is es, and
        // Galician for any other value.
        if (NewUserInfo.getSingleton().getLanguage().equals("es")) {
            dateFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("es", "ES"));
        } else {
            dateFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("gl", "ES"));
        }
        try {
            Gson gson = new Gson();
            childList = gson.fromJson(jsonObject.toString(), ChildList.class);

            // Clearing before the loop means the stored children always reflect only this reply. A
            // failure part way through leaves NewUserInfo with the children mapped so far.
            NewUserInfo.getSingleton().clearChildren();
            for (ServiceChild child : childList.getRecords()) {
                NewChild newChild = new NewChild();
                newChild.setStudentCode(child.getCodAlumno());
                newChild.setName(child.getNome());
                newChild.setSurname1(child.getApelido1());
                newChild.setSurname2(child.getApelido2());
                newChild.setDni(child.getDni());
                java.sql.Date date;

                // The service sends seconds; multiplying by 1000L gives milliseconds in long
                // arithmetic. For example, 86,400 s becomes 86,400,000 ms, one day after the
                // epoch.
                date = new java.sql.Date(child.getFechaNacimiento() * 1000L);
                String birth = dateFormat.format(date);
                newChild.setBirth(birth);

                newChild.setHome(child.getResidencia());
                newChild.setPhone(child.getTelefono());
                newChild.setEmail(child.getEmail());
                newChild.setSchoolCode(child.getCodCentro());
                newChild.setSchoolName(child.getNomeCentro());
                newChild.setEnrollmentCode(child.getCodMatricula());
                newChild.setGroupCode(child.getCodGrupo());
                newChild.setCallCode(child.getCodConvocatoria());
                newChild.setResponsibleName(child.getNomeResponsable());
                newChild.setXadeCode(child.getCodigoXade());
                newChild.setSex(child.getSexo());
                newChild.setResponsableTipo(child.getResponsableTipo());
                newChild.setExpedientNumber(child.getNumExpediente());
                newChild.setNomeGrupo(child.getNomeGrupo());

                // Counters may be missing from the JSON, which leaves them null after Gson
                // parsing. Each one defaults to 0, so the NewChild setters never receive null.
                if (child.getNumMensaxes() != null) {
                    newChild.setNumberMensaxes(child.getNumMensaxes());
                } else {
                    newChild.setNumberMensaxes(0);
                }

                if (child.getNumFaltas() != null) {
                    newChild.setNumberFaltas(child.getNumFaltas());
                } else {
                    newChild.setNumberFaltas(0);
                }

                if (child.getNumFaltasConducta() != null) {
                    newChild.setNumFaltasConducta(child.getNumFaltasConducta());
                } else {
                    newChild.setNumFaltasConducta(0);
                }

                if (child.getNumFaltasNovas() != null) {
                    newChild.setNumFaltasNovas(child.getNumFaltasNovas());
                } else {
                    newChild.setNumFaltasNovas(0);
                }

                if (child.getNumAvisos() != null) {
                    newChild.setNumAvisos(child.getNumAvisos());
                } else {
                    newChild.setNumAvisos(0);
                }

                if (child.getNumIncidencias() != null) {
                    newChild.setNumIncidencias(child.getNumIncidencias());
                } else {
                    newChild.setNumIncidencias(0);
                }
                // The feature flags are copied as given; no default is applied here, unlike the
                // counters above.
                newChild.setMessagingOn(child.isMenssengerActive());
                newChild.setTransportOn(child.isTransportActive());
                newChild.setReportsActive(child.isReportsActive());
                newChild.setReportCertMatriculaActive(child.isReportCertMatriculaActive());

                newChild.setActiveEvaluation(child.getEvaluacionActiva());
                // Every evaluation is copied. A missing read flag is treated as read, so only
                // evaluations the service explicitly marks unread appear unread.
                for (ServiceEvaluation serviceEvaluation : child.getEvaluaciones()) {

                    NewEvaluation evaluation = null;

                    if (serviceEvaluation.isRead() != null) {
                        evaluation = new NewEvaluation(serviceEvaluation.getCodAvaliacion(),
                                serviceEvaluation.getTitulo(), serviceEvaluation.isRead());
                    } else {
                        evaluation = new NewEvaluation(serviceEvaluation.getCodAvaliacion(),
                                serviceEvaluation.getTitulo(), true);
                    }

                    newChild.addEvaluation(evaluation);
                }

                newChild.setGradeName(child.getNomeCurso());
                newChild.setCentroAbalarMobil(child.getCentroAbalarMobil());

                // Children are added in reply order, so NewUserInfo keeps the service's ordering.
                NewUserInfo.getSingleton().addChild(newChild);
            }

            // The callback receives the service model, not the NewChild objects; callers that need
            // domain objects read them from NewUserInfo.
            callback.onSuccess(childList);

        } catch (Exception e) {
            // Any exception during parsing or mapping becomes an error object with code 1 and the
            // error_info string resource, with an empty context string.
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }

    }

    /**
     * Maps absence records into Absence objects grouped by calendar day in both mAbsences and
     * totalAbsencesMap. It updates the total and loaded counters, then hands mAbsences to the
     * callback. lastData decides which absences are flagged new, and a null lastData flags none.
     */
    private void decryptHandleDataAbsences(byte[] dataEncrypted, Date lastData, IResponse callback) {
        AbsencesList absencesList = null;
        JSONObject jsonObject = Utils.buildRespondJSON(dataEncrypted, absencesKey);

        try {
            Gson gson = new Gson();
            absencesList = gson.fromJson(jsonObject.toString(), AbsencesList.class);
            // A fresh map per reply, unlike mAbsences, which was created when the request was
            // built.
            totalAbsencesMap = new HashMap<>();

            // A missing total leaves the previous value in place instead of zeroing it.
            if (absencesList.getTotal() != null) {
                mTotalAbsences = absencesList.getTotal();
            }

            for (ServiceAbsence serviceAbsence : absencesList.getRecords()) {

                Absence absence = new Absence();
                absence.setSubjectCode(serviceAbsence.getCodMateria());
                absence.setSubjectDescription(serviceAbsence.getDescMateria());
                absence.setTeacherCode(serviceAbsence.getCodProfesor());
                absence.setTeacherName(serviceAbsence.getNomeProfesor());
                absence.setFaultDescription(serviceAbsence.getDescTipoFalta());
                absence.setStartSession(serviceAbsence.getInicioSesion());
                absence.setEndSession(serviceAbsence.getFinSesion());
                absence.setJustify(serviceAbsence.getXustificante());
                // Seconds from the service become a millisecond Date; for example, 3,600 s becomes
                // 3,600,000 ms.
                absence.setDate(new Date(serviceAbsence.getData() * 1000L));
                // The insertion time arrives as text in day/month/year hour:minute form and is
                // parsed with the default locale and time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");

                try {
                    absence.setInsertionDate(simpleDateFormat.parse(serviceAbsence.getDataInsercion()));
                    // An absence is new only when lastData exists and the insertion time is
                    // strictly later. With lastData at 10:00, an insertion at 10:01 is new, while
                    // one at exactly 10:00 is not. If parsing fails, the insertion date and the
                    // new flag are left unset.
                    boolean isNew = lastData != null && (absence.getInsertionDate().getTime() > lastData.getTime());
                    absence.setIsNew(isNew);
                } catch (ParseException e) {

                }

                absence.setCanBeJustified(serviceAbsence.getJustificable());
                absence.setCodTipoMateria(serviceAbsence.getCodTipoMateria());
                absence.setCodXustificacion(serviceAbsence.getCodXustificacion());


                // The absence time is split into year, month and day with the calendar from
                // Utils.getCalendarSpain. A Date at midnight of that day in the default time zone
                // is then rebuilt, so every absence on the same day maps to an equal key. Year
                // 2000 becomes constructor year 100.
                Calendar calendar = Utils.getCalendarSpain();
                calendar.setTime(absence.getDate());
                Date date = new Date(calendar.get(Calendar.YEAR) - FIRST_CALENDAR_YEAR, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // A day's list is created on its first absence and reused after that, so several
                // sessions missed on one day share a single entry.
                List<Absence> dayAbsences = mAbsences.get(date);
                if (dayAbsences == null) {
                    dayAbsences = new ArrayList<>();
                }
                dayAbsences.add(absence);
                mAbsences.put(date, dayAbsences);

                // The same list object goes into both maps, so both always show the same absences
                // for a day.
                totalAbsencesMap.put(date, dayAbsences);


            }

            absencesLoaded = 0;
            // Adds up the list sizes across all days of this reply; for example, two days holding
            // 3 and 2 absences give 5 before the final increment.
            for (Map.Entry<Date, List<Absence>> entry : totalAbsencesMap.entrySet())
            {
                absencesLoaded = absencesLoaded + entry.getValue().size();
            }
            absencesLoaded = absencesLoaded + 1;

            // The callback receives mAbsences, the map reset by getAbsencesList; a parsing error
            // goes to onFailed instead.
            callback.onSuccess(mAbsences);

        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }


    }

    /**
     * Unlike most handlers, this one has no try block. A null JSON object skips all processing,
     * and the callback still receives mEvents, which is then the empty list created by
     * getEventsList.
     */
    private void decryptHandleDataEvents(byte[] dataEncrypted, IResponse callback) {
        EventsList eventList = null;
        JSONObject jsonObject = Utils.buildRespondJSON(dataEncrypted, eventsKey);
        if (jsonObject != null) {

            // The totals are cached. They are read from the reply only while still zero or less,
            // so the first positive value, usually from the first page, is kept for later pages.
            if (mTotalEvents <= 0) {
                mTotalEvents = jsonObject.optInt("dt_total", 0);
            }
            if (mTotalEventsNotRead <= 0 && jsonObject.has("dt_noleidos")) {
                mTotalEventsNotRead = jsonObject.optInt("dt_noleidos", 0);
            }

            // When the total is still zero, for example on an empty reply, records are not parsed
            // and the callback gets an empty list.
            if (mTotalEvents > 0) {

                Gson gson = new Gson();
                eventList = gson.fromJson(jsonObject.toString(), EventsList.class);

                for (ServiceEvent serviceEvent : eventList.getRecords()) {

                    Event event = new Event();

                    // Code and read flag are copied only when present, so a missing value leaves
                    // the Event field at its default.
                    if (serviceEvent.getCodAvisoLectura() != null) {
                        event.setCode(serviceEvent.getCodAvisoLectura());
                    }
                    if (serviceEvent.getLeido() != null) {
                        event.setRead(serviceEvent.getLeido());
                    }

                    event.setEventType(serviceEvent.getTipoAviso());

                    event.setEventData(serviceEvent.getAviso());
                    // Start and end arrive in seconds and are scaled to milliseconds; 60 s becomes
                    // 60,000 ms.
                    event.setStartDate(new Date(serviceEvent.getInicio() * 1000L));
                    event.setEndDate(new Date(serviceEvent.getFin() * 1000L));
                    event.setObservations(serviceEvent.getObservaciones());

                    mEvents.add(event);

                }
            }
        }


        // The callback always receives the shared mEvents list, which callers may keep between
        // pages.
        callback.onSuccess(mEvents);
    }

    /**
     * Builds a new list of Grade objects instead of filling mGrades. It wraps them with the
     * observation text, promotion flag, hide-marks flag, aptitudes, modifiers and averages into
     * one GradeListObservations for the callback.
     */
    private void decryptHandleDataGrades(byte[] dataEncrypted, IResponse callback) {
        ArrayList<Grade> gradeList = new ArrayList<>();
        JSONObject jsonObject = Utils.buildRespondJSON(dataEncrypted, gradesKey);

        try {
            Gson gson = new Gson();
            GradesList gradesList = gson.fromJson(jsonObject.toString(), GradesList.class);

            for (ServiceGrade serviceGrade : gradesList.getRecords()) {

                Grade grade = new Grade();
                grade.setSubjectDesc(serviceGrade.getDescMateria());

                // A missing numeric mark leaves the Grade at its default value; the text
                // description is still copied.
                if (serviceGrade.getValoracion() != null) {
                    grade.setMark((float) serviceGrade.getValoracion().doubleValue());
                }
                grade.setMarkDesc(serviceGrade.getDescCalificacion());
                grade.setHeader(serviceGrade.getEncabezado());
                grade.setHeaderMark((float) serviceGrade.getEncabezadoValoracion().doubleValue());
                grade.setHeaderMarkDesc(serviceGrade.getEncabezadoValoracionDesc());
                grade.setSubjectCode(serviceGrade.getCodMateria());
                grade.setType(serviceGrade.getTipo());
                grade.setNomeCurso(serviceGrade.getNomeCurso());
                grade.setPendente(serviceGrade.getPendente());
                grade.setConv(serviceGrade.getConvocatorias_consumidas());
                grade.setSummary(serviceGrade.getResumo_ordinaria());
                grade.setExtraordinarySummary(serviceGrade.getResumo_extraordinaria());
                grade.setHonors(serviceGrade.getMatricula_honra());
                grade.setAvaliable(serviceGrade.getAvaliable());


                gradeList.add(grade);
            }

            // The wrapper carries the per-subject rows together with the fields that apply to the
            // whole report.
            GradeListObservations listObservations = new GradeListObservations();
            listObservations.setRecords(gradeList);
            listObservations.setObservacion(gradesList.getObservacion());
            listObservations.setPromociona(gradesList.getPromociona());
            listObservations.setOcultarCalificacionsMaterias(gradesList.getOcultarCalificacionsMaterias());

            ArrayList<Aptitude> aptitudeList = new ArrayList<>();
            // A missing aptitude array yields an empty list, so callers never receive null from
            // getCapacidades on the wrapper.
            if (gradesList.getCapacidades() != null) {
                for (ServiceAptitude serviceAptitude : gradesList.getCapacidades()) {

                    Aptitude aptitude = new Aptitude();
                    aptitude.setAptitudeDesc(serviceAptitude.getDescCapacidade());
                    aptitude.setAptitudeVal(serviceAptitude.getValCapacidade());

                    aptitudeList.add(aptitude);
                }
            }
            listObservations.setCapacidades(aptitudeList);


            ArrayList<Modifier> modifiersList = new ArrayList<>();
            // Modifiers follow the same rule: absent in the reply means an empty list.
            if (gradesList.getModificadores() != null) {
                for (ServiceModifier serviceModifier : gradesList.getModificadores()) {

                    Modifier modifier = new Modifier();
                    modifier.setGrade(serviceModifier.getNomeCalificacion());
                    modifier.setGradeDesc(serviceModifier.getDescMateria());
                    modifier.setSubjectCode(serviceModifier.getCodMateria());
                    modifier.setEnrollmentCode(serviceModifier.getCodMatricula());
                    modifier.setRequest(serviceModifier.getSolicitude());
                    modifier.setHonorsResult(serviceModifier.getResultadoResolucion());

                    modifiersList.add(modifier);
                }
            }
            listObservations.setModifiers(modifiersList);

            listObservations.setAverage(gradesList.getMediasAlumno());

            // Any exception while mapping, including a null JSON object, becomes the generic error
            // with code 1 instead of a success.
            callback.onSuccess(listObservations);

        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");

        }

    }

    /**
     * Mirrors the events handler. The totals are cached once, records are parsed only while the
     * cached total is positive, and the callback always receives mIssues, which is empty when the
     * reply cannot be read.
     */
    private void decryptHandleDataIssues(byte[] dataEncrypted, IResponse callback) {
        IssuesList issuesList = null;

        JSONObject jsonObject = Utils.buildRespondJSON(dataEncrypted, issuesKey);
        if (jsonObject != null) {
            // dt_total is read only while the cached total is zero or less; later pages keep the
            // first positive value.
            if (mTotalIssues <= 0) {
                mTotalIssues = jsonObject.optInt("dt_total", 0);
            }
            if (mTotalIssuesNotRead <= 0 && jsonObject.has("dt_noleidos")) {
                mTotalIssuesNotRead = jsonObject.optInt("dt_noleidos", 0);
            }

            if (mTotalIssues > 0) {
                Gson gson = new Gson();
                issuesList = gson.fromJson(jsonObject.toString(), IssuesList.class);

                // Code and read flag are copied only when present; stage, text and observations
                // are copied as they arrive.
                for (ServiceIssue serviceIssue : issuesList.getRecords()) {

                    Issue issue = new Issue();

                    if (serviceIssue.getCodAvisoLectura() != null) {
                        issue.setCode(serviceIssue.getCodAvisoLectura());
                    }
                    if (serviceIssue.getLeido() != null) {
                        issue.setRead(serviceIssue.getLeido());
                    }
                    issue.setStage(serviceIssue.getCursoAlumno());
                    issue.setIssue(serviceIssue.getIncidencia());
                    issue.setObservations(serviceIssue.getObservaciones());
                    // The issue start arrives in seconds; multiplying by 1000L gives milliseconds
                    // for the Date.
                    issue.setStart(new Date(serviceIssue.getInicio() * 1000L));
                    mIssues.add(issue);
                }
            }
        }

        callback.onSuccess(mIssues);
    }

    /**
     * Maps misbehaviour records into Misbehavior objects, adding each to both the page list and
     * the accumulated list. It then passes the raw MisBehaviourList to the callback. The JSON is
     * parsed before the total is read, so a null JSON object fails at toString and reports the
     * generic error.
     */
    private void decryptHandleDataBehaviours(byte[] dataEncrypted, IResponse callback) {
        MisBehaviourList misBehavioursList = null;
        JSONObject jsonObject = Utils.buildRespondJSON(dataEncrypted, behavioursKey);

        try {
            Gson gson = new Gson();
            misBehavioursList = gson.fromJson(jsonObject.toString(), MisBehaviourList.class);

            // Cached in the same way as the other totals: set only while still zero or less.
            if (mTotalMisBehaviours <= 0) {
                mTotalMisBehaviours = jsonObject.optInt("dt_total", 0);
            }
            // With a zero total, nothing is mapped, but the callback still receives the parsed
            // list.
            if (mTotalMisBehaviours > 0) {
                for (ServiceMisBehaviour serviceMisBehaviour : misBehavioursList.getRecords()) {

                    Misbehavior misbehavior = new Misbehavior();

                    misbehavior.setBehaviourCode(serviceMisBehaviour.getCodigo());
                    misbehavior.setBehaviourType(serviceMisBehaviour.getTipoConducta());
                    misbehavior.setSanctioningEntity(serviceMisBehaviour.getEntidadeSancionadora());
                    misbehavior.setDescription(serviceMisBehaviour.getDescripcion());
                    misbehavior.setDisciplinaryAction(serviceMisBehaviour.getMedidaCorrectiva());
                    misbehavior.setObservations(serviceMisBehaviour.getObservaciones());
                    misbehavior.setReoffending(serviceMisBehaviour.getReincidente());
                    // The record date is scaled from seconds to milliseconds, while the sanction
                    // date is passed on in the form the service sent it.
                    misbehavior.setDate(new Date(serviceMisBehaviour.getData() * 1000L));
                    misbehavior.setmMisbehaviorDate(serviceMisBehaviour.getDataSancion());

                    // Adding to both lists lets a screen show the current page while another keeps
                    // every page gathered since the last call with repeat unset.
                    mMisbehaviours.add(misbehavior);
                    totalChildMisbehaviours.add(misbehavior);
                }
            }

            callback.onSuccess(misBehavioursList);
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    /**
     * Builds one Professor per tutor record, with nested availability, subjects and sessions.
     * Missing values get fixed defaults so that the domain constructors never receive null. The
     * callback receives the shared professors list.
     */
    private void decryptHandleDataTutors(byte[] dataEncrypted, IResponse callback) {
        TutorsList tutorsList = null;
        JSONObject jsonObject = Utils.buildRespondJSON(dataEncrypted, tutorsKey);

        try {
            Gson gson = new Gson();
            tutorsList = gson.fromJson(jsonObject.toString(), TutorsList.class);

            for (ServiceTutor serviceTutor : tutorsList.getRecords()) {

                Professor professor = new Professor();

                professor.setProfessorCode(serviceTutor.getCodProfesor());
                professor.setName(serviceTutor.getNome());
                professor.setSurname1(serviceTutor.getApelido1());
                professor.setSurname2(serviceTutor.getApelido2());
                professor.setTutor(serviceTutor.getTutor());
                professor.setSubscripted(serviceTutor.getSubscrito());

                // A missing day code becomes -1, and missing start or end times become empty
                // strings.
                for (ServiceDisponibility serviceDisponibility : serviceTutor.getDisponibilidad()) {

                    int codDay = -1;
                    if (serviceDisponibility.getCodDia() != null) {
                        codDay = serviceDisponibility.getCodDia();
                    }

                    String timeInit;
                    if (serviceDisponibility.getInicio() != null) {
                        timeInit = serviceDisponibility.getInicio();
                    } else {
                        timeInit = "";
                    }

                    String timeEnd;
                    if (serviceDisponibility.getFin() != null) {
                        timeEnd = serviceDisponibility.getFin();
                    } else {
                        timeEnd = "";
                    }


                    Availability availability = new Availability(codDay, timeInit, timeEnd);

                    professor.addAvailability(availability);
                }

                // A missing subject code becomes -1, and a missing description becomes an empty
                // string.
                for (ServiceMaterias serviceMaterias : serviceTutor.getMaterias()) {
                    long codMateria = -1;
                    String descMateria;
                    if (serviceMaterias.getCodMateria() != null) {
                        codMateria = serviceMaterias.getCodMateria();
                    }
                    if (serviceMaterias.getDescMateria() != null) {
                        descMateria = serviceMaterias.getDescMateria();
                    } else {
                        descMateria = "";
                    }
                    Subject subject = new Subject(codMateria, descMateria);

                    professor.addSubject(subject);
                }

                // Session defaults: code -1, start time null, text fields empty, and editable and
                // confirmable false.
                for (ServiceSessions serviceSessions : serviceTutor.getSessions()) {

                    long codTutoria = -1;
                    Date initHour = null;
                    String observations;
                    String estado;
                    String codEstado;
                    String motivo;
                    Boolean editable = false;
                    Boolean confirmable = false;

                    if (serviceSessions.getCodTitoria() != null) {
                        codTutoria = serviceSessions.getCodTitoria();
                    }
                    if (serviceSessions.getInicio() != null) {
                        // The session start is given in seconds; a value of 1,800 becomes
                        // 1,800,000 ms.
                        initHour = new Date(serviceSessions.getInicio() * 1000L);
                    }
                    if (serviceSessions.getObservaciones() != null) {
                        observations = serviceSessions.getObservaciones();
                    } else {
                        observations = "";
                    }
                    if (serviceSessions.getEstado() != null) {
                        estado = serviceSessions.getEstado();
                    } else {
                        estado = "";
                    }

                    if (serviceSessions.getCodEstado() != null) {
                        codEstado = serviceSessions.getCodEstado();
                    } else {
                        codEstado = "";
                    }

                    if (serviceSessions.getMotivo() != null) {
                        motivo = serviceSessions.getMotivo();
                    } else {
                        motivo = "";
                    }

                    if (serviceSessions.getEditable() != null) {
                        editable = serviceSessions.getEditable();
                    }

                    if (serviceSessions.getConfirmable() != null) {
                        confirmable = serviceSessions.getConfirmable();
                    }

                    Session session = new Session(codTutoria, initHour, observations, estado,
                            codEstado, motivo, editable, confirmable);

                    professor.addSession(session);
                }

                // Professors are appended in reply order to the list that getTutorList emptied.
                professors.add(professor);
            }
            callback.onSuccess(professors);
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }

    }

    /**
     * Parses the alerts with Gson and then walks the raw records array again. Each record's end
     * date is taken from the endDate key, so the value set on each record comes from that key,
     * whatever Gson filled in. The callback receives the adjusted NotificationAlertList.
     */
    private void decryptHandleDataAlerts(byte[] dataEncrypted, IResponse callback) {
        NotificationAlertList alertList = null;
        JSONObject jsonObject = Utils.buildRespondJSON(dataEncrypted, alertsKey);

        try {
            Gson gson = new Gson();
            alertList = gson.fromJson(jsonObject.toString(), NotificationAlertList.class);

            // Position i in the JSON array and position i in the parsed records refer to the same
            // alert, because both come from the same JSON object.
            if (jsonObject.has("records")) {

                JSONArray registers = (JSONArray) jsonObject.opt("records");
                for (int i = 0; i < registers.length(); i++) {

                    try {

                        JSONObject alertObject = registers.getJSONObject(i);

                        // optLong gives 0 when endDate is missing or not a number, so such records
                        // get an end date of 0, not null.
                        alertList.getRecords().get(i).setFechaFin(alertObject.optLong("endDate"));

                    } catch (JSONException e) {

                        // Only an entry that is not a JSON object reaches here; its end date is
                        // set to null.
                        alertList.getRecords().get(i).setFechaFin(null);
                    }
                }
            }
            // The adjusted list goes to the callback; an exception anywhere above, including a
            // null JSON object, gives the generic error.
            callback.onSuccess(alertList);
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }

    }

    /**
     * Passes only the records list of the parsed reply to the callback; any exception, including a
     * null JSON object, gives the generic error.
     */
    private void decryptHandleDataSubjects(byte[] dataEncrypted, IResponse callback) {
        SubjectsList subjectsList = null;
        JSONObject jsonObject = Utils.buildRespondJSON(dataEncrypted, subjectKey);

        try {
            Gson gson = new Gson();
            subjectsList = gson.fromJson(jsonObject.toString(), SubjectsList.class);
            callback.onSuccess(subjectsList.getRecords());
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }

    }

    /**
     * Same pattern as the subjects handler, using scheduleKey; only the records list reaches the
     * callback.
     */
    private void decryptHandleDataSchedule(byte[] dataEncrypted, IResponse callback) {
        ScheduleList scheduleList = null;
        JSONObject jsonObject = Utils.buildRespondJSON(dataEncrypted, scheduleKey);

        try {
            Gson gson = new Gson();
            scheduleList = gson.fromJson(jsonObject.toString(), ScheduleList.class);

            callback.onSuccess(scheduleList.getRecords());
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }

    }

    /**
     * Same pattern, using calendarKey; callers get the records list or the generic error.
     */
    private void decryptHandleDataCalendar(byte[] dataEncrypted, IResponse callback) {
        CalendarList calendarList = null;
        JSONObject jsonObject = Utils.buildRespondJSON(dataEncrypted, calendarKey);

        try {
            Gson gson = new Gson();
            calendarList = gson.fromJson(jsonObject.toString(), CalendarList.class);
            callback.onSuccess(calendarList.getRecords());
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }


    /**
     * Requests the details of one absence justification for an enrolment. Language, session and
     * credentials all come from NewUserInfo at send time. On success the callback receives a
     * VoucherAbsence.
     */
    public void getJustificationDetail(final long matricula,
                                       final long codXustificacion,
                                       final IResponse callback) {

        this.params = "";
        String url = "https://school-api.example/xadews/AbalarMobil/absence-voucher";
        ByteRequest request = new ByteRequest(Request.Method.POST, url, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {

                try {
                    String jsonString = new String(response, "UTF-8");
                    Gson gson = new Gson();
                    OKFailResponse okFailResponse = gson.fromJson(jsonString, OKFailResponse.class);

                    if (okFailResponse.getError() != null) {
                        callback.onFailed(okFailResponse, params);
                    } else {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    //ALL OK
                    decryptHandleDataJustificationDetail(response, callback);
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
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", NewUserInfo.getSingleton().getSessionID() + "");

                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                // The singleton is read once here, so language, password and challenge come from
                // the same snapshot of user state.
                NewUserInfo user = NewUserInfo.getSingleton();
                VoucherBody body = new VoucherBody();
                VoucherBodyContent content = new VoucherBodyContent();
                content.setCodXustificacion(codXustificacion);
                content.setCodMatricula(matricula);
                body.setLanguage(user.getLanguage());
                body.setAbsenceVoucherContent(content);

                // Stored in voucherKey, which decryptHandleDataJustificationDetail uses to read
                // the reply.
                voucherKey = Utils.generateKeyList(user.getPassword(), user.getChallenge());

                Gson gson = new Gson();

                String dataJson = gson.toJson(body);
                params = dataJson;
                byte[] data;
                try {
                    data = dataJson.getBytes("UTF-8");


                } catch (java.io.UnsupportedEncodingException uee) {
                    data = dataJson.getBytes();
                }
                return AES128.AES128EncryptWithKey(data, voucherKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };
        // Adding request to request queue
        request.setShouldCache(false);
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        Constants.TIME_OUT_INTERVAL,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Parses the reply into a VoucherAbsence and passes it on unchanged; failures, including a
     * null JSON object, give the generic error.
     */
    private void decryptHandleDataJustificationDetail(byte[] dataEncrypted, IResponse callback) {
        VoucherAbsence voucher = null;
        JSONObject jsonObject = Utils.buildRespondJSON(dataEncrypted, voucherKey);

        try {
            Gson gson = new Gson();
            voucher = gson.fromJson(jsonObject.toString(), VoucherAbsence.class);

            callback.onSuccess(voucher);
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    /**
     * Requests a justification file for an enrolment. The given name is sent as the file path
     * field, and the reply is decrypted with voucherFileKey. On success the callback receives a
     * FileVoucher.
     */
    public void getJustificationFile(final long matricula,
                                     final String namePDF,
                                     final IResponse callback) {

        this.params = "";
        String url = "https://school-api.example/xadews/AbalarMobil/absence-voucher-file";
        ByteRequest request = new ByteRequest(Request.Method.POST, url, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {

                try {
                    String jsonString = new String(response, "UTF-8");
                    Gson gson = new Gson();
                    OKFailResponse okFailResponse = gson.fromJson(jsonString, OKFailResponse.class);

                    if (okFailResponse.getError() != null) {
                        callback.onFailed(okFailResponse, params);
                    } else {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    //ALL OK
                    decryptHandleDataJustificationFile(response, callback);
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
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", NewUserInfo.getSingleton().getSessionID() + "");

                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                NewUserInfo user = NewUserInfo.getSingleton();
                FileVoucherBody body = new FileVoucherBody();
                FileVoucherBodyContent content = new FileVoucherBodyContent();
                // namePDF is sent as given; this method does not check or change it.
                content.setRutaFicheiro(namePDF);
                content.setCodMatricula(matricula);
                body.setLanguage(user.getLanguage());
                body.setFileVoucherContent(content);

                // A separate key field from voucherKey, so a detail request and a file request in
                // flight do not overwrite each other's key.
                voucherFileKey = Utils.generateKeyList(user.getPassword(), user.getChallenge());

                Gson gson = new Gson();

                String dataJson = gson.toJson(body);
                params = dataJson;
                byte[] data;
                try {
                    data = dataJson.getBytes("UTF-8");


                } catch (java.io.UnsupportedEncodingException uee) {
                    data = dataJson.getBytes();
                }
                return AES128.AES128EncryptWithKey(data, voucherFileKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };
        // Adding request to request queue
        request.setShouldCache(false);
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        Constants.TIME_OUT_INTERVAL,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AbalarApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Parses the reply into a FileVoucher for the callback; any exception gives the generic error
     * with code 1 and an empty context string.
     */
    private void decryptHandleDataJustificationFile(byte[] dataEncrypted, IResponse callback) {
        FileVoucher voucher = null;
        JSONObject jsonObject = Utils.buildRespondJSON(dataEncrypted, voucherFileKey);

        try {
            Gson gson = new Gson();
            voucher = gson.fromJson(jsonObject.toString(), FileVoucher.class);

            callback.onSuccess(voucher);

        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }

    }


}
