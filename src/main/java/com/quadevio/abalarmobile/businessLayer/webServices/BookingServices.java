package com.quadevio.abalarmobile.businessLayer.webServices;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.CancelBookBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClasroomBookResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClasroomResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.EditBookBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.GetCentreBookingBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.GetClassroomBookingBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.GetPersonBookingBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.IsBookingVisibleBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.NewBookBody;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.ByteRequest;
import com.quadevio.abalarmobile.util.Utils;
import com.quadevio.abalarmobile.constants.Constants;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Servizos de reservas de aulas
 * Controla un singleton coa instancia de si mesmo
 */
public class BookingServices {

    /**
     * The single shared instance, created on the first getInstance call and kept for the life of
     * the process.
     */
    private static BookingServices mInstance;
    private Context context;
    /**
     * Shared by every request made through this singleton. It holds the JSON of whichever request
     * body was serialized most recently, and failure callbacks pass it on as the request text.
     */
    private String params;


    /**
     * The constructor is private so instances come only from getInstance.
     */
    private BookingServices(Context c) {
        context = c;
    }

    /**
     * @param c Contexto
     * @return A instancia gardada; se non existe, crea unha e a garda
     */
    public static synchronized BookingServices getInstance(Context c) {
        // Only the Context given on the first call is stored. Contexts passed on later calls are
        // ignored, and this one is later handed to Utils.mapClassroomDesc. The method is
        // synchronized so two threads cannot each create an instance.
        if (mInstance == null) {
            mInstance = new BookingServices(c);
        }
        return mInstance;
    }


    /**
     * Busca reservas dunha persoa
     */
    public void getBookingPerson(final Long codPersoa,
                                 final Long codCentro,
                                 final Long codAula,
                                 final Long codTipoAula,
                                 final String data,
                                 final String horaInicio,
                                 final String horaFin,
                                 final Long codAlumno,
                                 final IResponse response) {

        /*
         * URL do servizo
         */
        String newUrl = "https://xadews.edu.zentetec.gal/xadews/AbalarMobil/buscar-reservas-persoa";

        // Cleared when the call is made. It is filled again only when Volley asks this request for
        // its body at send time.
        params = "";

        //Creation of the request for sending to the server.
        ByteRequest request = new ByteRequest(
                Request.Method.POST, newUrl,
                // Success Listener
                responseBytes -> {
                    //First try to read the response as an error response
                    try {
                        // An empty body makes Gson return null, so getError throws a
                        // NullPointerException. Malformed JSON throws too. Both cases end in the
                        // catch and are decoded as data, the same path the explicit throw takes.
                        String responseString = new String(responseBytes, "UTF-8");
                        OKFailResponse newResponse = new Gson().fromJson(responseString, OKFailResponse.class);

                        //No error present, so it is handled as data
                        if(newResponse.getError() != null){
                            // A non-null error field counts as a failure even though the HTTP
                            // status was a success.
                            response.onFailed(newResponse,params);
                            return;
                        }else throw new Exception();
                    }catch (Exception e){
                        //Not an error response: decode it as data
                        handleBookingData(responseBytes,response);
                    }
                },

                // Error Listener
                volleyError -> {
                    // The VolleyError is passed on unchanged, and any HTTP error body is not
                    // decoded here. newBook, editBook and cancelBook decode that body instead.
                    response.onFailed(volleyError,params);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // The session ID is read when Volley builds the headers, so a session changed
                // after enqueueing but before sending is the one used.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {

                // This runs when the request is sent, not when getBookingPerson is called. The
                // language is read at that moment, while the other values are the ones captured
                // from the call.
                GetPersonBookingBody body = new GetPersonBookingBody();
                body.setLanguage(NewUserInfo.getSingleton().getLanguage());
                body.setCodPersoa(codPersoa);
                body.setCodCentro(codCentro);
                body.setCodAula(codAula);
                body.setCodTipoAula(codTipoAula);
                body.setFecha(data);
                body.setHoraInicio(horaInicio);
                body.setHoraFin(horaFin);
                body.setCodAlumno(codAlumno);

                Gson gson = new Gson();
                String json = gson.toJson(body);
                //You also save the textual request, to show it if there is an error
                params = json;
                // Gson.toJson on a non-null object always returns text. UTF-8 is a charset every
                // Java platform must support, so bodyBytes stays null only if the catch ever runs.
                byte[] bodyBytes = null;
                try {
                    bodyBytes = (json == null ? null : json.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException uee) {
                }
                return bodyBytes;
            }


            @Override
            public String getBodyContentType() {
                // This must agree with the UTF-8 encoding used in getBody.
                return "application/json; charset=utf-8";
            }
        };

        request.setShouldCache(false);  // disable the cache for this request so we always get fresh content
        // The policy is a 45000 ms first timeout, 1 retry, and a backoff multiplier of 1.0. Volley
        // adds timeout times multiplier for each retry, so the retry waits 45 + 45 = 90 s. A
        // silent server can therefore take about 135 s to reach the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));  // timeout after 45s
        AbalarApplication.getInstance().addToRequestQueue(request);  // add the request object to the queue to be executed

    }

    /**
     * Decodifica os datos da reserva
     */
    private void handleBookingData(final byte[] response, IResponse listener) {
        try {
            String replyText = new String(response, "UTF-8");

            // An empty response body gives null here. That null reaches onSuccess without any
            // error.
            ClasroomBookResponse bookingResonse = new Gson().fromJson(replyText, ClasroomBookResponse.class);

            if (bookingResonse != null) {
                // A response without a reservas list throws a NullPointerException, which ends in
                // the generic error below. Each booking's aulaDesc is replaced in place before the
                // listener sees the result.
                for (int i = 0; i < bookingResonse.getReservas().size(); i++) {
                    bookingResonse.getReservas().get(i).setAulaDesc(Utils.mapClassroomDesc(bookingResonse.getReservas().get(i).getAulaDesc(), bookingResonse.getReservas().get(i).getCodAula(), context));
                }
            }
            //Success response.
            listener.onSuccess(bookingResonse);

        } catch (Exception unError) {
            //The response could not be decoded
            listener.onFailed(new AbalarError(1, R.string.error_info),"");
        }
    }

    /**
     * Fetches the bookable classrooms of one centre. The body carries only the centre code and the
     * current language, and the reply is decoded by handleClassroomData.
     */
    public void getAllClasrooms(final Long codCentro,
                                final IResponse response) {

        /*
         * URL do servizo
         */
        String newUrl = "https://xadews.edu.zentetec.gal/xadews/AbalarMobil/obter-aulas-reservables";

        params = "";

        //Creation of the request for sending to the server.
        ByteRequest request = new ByteRequest(
                Request.Method.POST, newUrl,
                // Success Listener
                responseBytes -> {
                    //First try to read the response as an error response
                    try {
                        String responseString = new String(responseBytes, "UTF-8");
                        OKFailResponse newResponse = new Gson().fromJson(responseString, OKFailResponse.class);

                        //No error present, so it is handled as data
                        if(newResponse.getError() != null){
                            response.onFailed(newResponse,params);
                            return;
                        }else throw new Exception();
                    }catch (Exception e){
                        //Not an error response: decode it as data
                        handleClassroomData(responseBytes,response);
                    }
                },

                // Error Listener
                volleyError -> {
                    response.onFailed(volleyError,params);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {

                GetClassroomBookingBody body = new GetClassroomBookingBody();
                body.setLanguage(NewUserInfo.getSingleton().getLanguage());
                body.setCodCentro(codCentro);



                Gson gson = new Gson();
                String json = gson.toJson(body);
                //You also save the textual request, to show it if there is an error
                params = json;
                byte[] bodyBytes = null;
                try {
                    bodyBytes = (json == null ? null : json.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException uee) {
                }
                return bodyBytes;
            }


            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        request.setShouldCache(false);  // disable the cache for this request so we always get fresh content
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));  // timeout after 45s
        AbalarApplication.getInstance().addToRequestQueue(request);  // add the request object to the queue to be executed

    }

    /**
     * Decodifica os datos das aulas
     */
    private void handleClassroomData(final byte[] response, IResponse listener) {
        try {
            // As in handleBookingData, an empty body reaches onSuccess as null. Only decoding
            // exceptions become the generic error, which carries an empty request text.
            String replyText = new String(response, "UTF-8");

            //Success response.
            listener.onSuccess(new Gson().fromJson(replyText, ClasroomResponse.class));

        } catch (Exception unError) {
            //The response could not be decoded
            listener.onFailed(new AbalarError(1, R.string.error_info),"");
        }
    }


    /**
     * Busca reservas dun centro
     */
    public void getBookingCentre(final Long codCentro,
                                 final String data,
                                 final Long codPersoa,
                                 final IResponse response) {

        /*
         * URL do servizo
         */
        String newUrl = "https://xadews.edu.zentetec.gal/xadews/AbalarMobil/buscar-reservas-centro-persoa";

        params = "";

        //Creation of the request for sending to the server.
        ByteRequest request = new ByteRequest(
                Request.Method.POST, newUrl,
                // Success Listener
                responseBytes -> {
                    //First try to read the response as an error response
                    try {
                        // Centre bookings share the person-booking reply format, so data replies
                        // go through handleBookingData, including its aulaDesc rewrite.
                        String responseString = new String(responseBytes, "UTF-8");
                        OKFailResponse newResponse = new Gson().fromJson(responseString, OKFailResponse.class);

                        //No error present, so it is handled as data
                        if(newResponse.getError() != null){
                            response.onFailed(newResponse,params);
                            return;
                        }else throw new Exception();
                    }catch (Exception e){
                        //Not an error response: decode it as data
                        handleBookingData(responseBytes,response);
                    }
                },

                // Error Listener
                volleyError -> {
                    response.onFailed(volleyError,params);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {

                GetCentreBookingBody body = new GetCentreBookingBody();
                body.setLanguage(NewUserInfo.getSingleton().getLanguage());
                body.setCodCentro(codCentro);
                body.setFecha(data);
                body.setCodPersoa(codPersoa);

                Gson gson = new Gson();
                String json = gson.toJson(body);
                //You also save the textual request, to show it if there is an error
                params = json;
                byte[] bodyBytes = null;
                try {
                    bodyBytes = (json == null ? null : json.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException uee) {
                }
                return bodyBytes;
            }


            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        request.setShouldCache(false);  // disable the cache for this request so we always get fresh content
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));  // timeout after 45s
        AbalarApplication.getInstance().addToRequestQueue(request);  // add the request object to the queue to be executed

    }


    /**
     * Creates a booking. codAula is a String here, while the search methods send it as a Long.
     */
    public void newBook(final Long codCentro,
                        final String codAula,
                        final Long codPersoa,
                        final String doiParaQuenReserva,
                        final String fecha,
                        final String horaInicio,
                        final String horaFin,
                        final Long codAlumno,
                        final IResponse response) {

        /*
         * URL do servizo
         */
        String newUrl = "https://xadews.edu.zentetec.gal/xadews/AbalarMobil/reservar";

        params = "";

        //Creation of the request for sending to the server.
        ByteRequest request = new ByteRequest(
                Request.Method.POST, newUrl,
                // Success Listener
                responseBytes -> {
                    //First try to read the response as an error response
                    try {
                        String responseString = new String(responseBytes, "UTF-8");
                        OKFailResponse newResponse = new Gson().fromJson(responseString, OKFailResponse.class);

                        //No error present, so it is handled as data
                        if(newResponse.getError() != null){
                            response.onFailed(newResponse,params);
                            return;
                        }else throw new Exception();
                    }catch (Exception e){
                        //Not an error response: decode it as data
                        handleData(responseBytes,response);
                    }
                },

                // Error Listener
                volleyError -> {
                    // No server response (e.g. timeout or no connection)
                    if (volleyError.networkResponse == null) {
                        response.onFailed(volleyError,params);
                        return;
                    }
                    // An HTTP error that came with a body is decoded as an OKFailResponse, so the
                    // server's own error reaches the listener. If decoding fails, the listener
                    // gets the generic error instead.
                    handleError(volleyError.networkResponse.data,response);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {

                NewBookBody body = new NewBookBody();
                body.setLanguage(NewUserInfo.getSingleton().getLanguage());
                body.setCodCentro(codCentro);
                body.setCodAula(codAula);
                body.setCodPersoa(codPersoa);
                body.setDoiParaQuenReserva(doiParaQuenReserva);
                body.setFecha(fecha);
                // The profile code is always 3 and the observations are always empty. Callers of
                // newBook cannot set either value.
                body.setCodPerfil(Constants.PROFILE_TYPE_CODE);
                body.setObservacions("");
                body.setHoraInicio(horaInicio);
                body.setHoraFin(horaFin);
                body.setCodAlumno(codAlumno);

                Gson gson = new Gson();
                String json = gson.toJson(body);
                //You also save the textual request, to show it if there is an error
                params = json;
                byte[] bodyBytes = null;
                try {
                    bodyBytes = (json == null ? null : json.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException uee) {
                }
                return bodyBytes;
            }


            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        request.setShouldCache(false);  // disable the cache for this request so we always get fresh content
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));  // timeout after 45s
        AbalarApplication.getInstance().addToRequestQueue(request);  // add the request object to the queue to be executed

    }


    /**
     * Changes room, date or time of an existing booking identified by codReserva. Its success,
     * error and HTTP-error handling match newBook.
     */
    public void editBook(final String codAula,
                         final Long codReserva,
                         final String horaInicio,
                         final String horaFin,
                         final String fecha,
                         final Long codAlumno,
                         final IResponse response) {

        /*
         * URL do servizo
         */
        String newUrl = "https://xadews.edu.zentetec.gal/xadews/AbalarMobil/actualizar-reserva";

        params = "";

        //Creation of the request for sending to the server.
        ByteRequest request = new ByteRequest(
                Request.Method.POST, newUrl,
                // Success Listener
                responseBytes -> {
                    //First try to read the response as an error response
                    try {
                        String responseString = new String(responseBytes, "UTF-8");
                        OKFailResponse newResponse = new Gson().fromJson(responseString, OKFailResponse.class);

                        //No error present, so it is handled as data
                        if(newResponse.getError() != null){
                            response.onFailed(newResponse,params);
                            return;
                        }else throw new Exception();
                    }catch (Exception e){
                        //Not an error response: decode it as data
                        handleData(responseBytes,response);
                    }
                },

                // Error Listener
                volleyError -> {
                    // No server response (e.g. timeout or no connection)
                    if (volleyError.networkResponse == null) {
                        response.onFailed(volleyError,params);
                        return;
                    }
                    handleError(volleyError.networkResponse.data,response);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {

                EditBookBody body = new EditBookBody();
                body.setLanguage(NewUserInfo.getSingleton().getLanguage());
                body.setCodAula(codAula);
                body.setCodReserva(codReserva);
                body.setHoraInicio(horaInicio);
                body.setHoraFin(horaFin);
                body.setFecha(fecha);
                body.setCodAlumno(codAlumno);

                Gson gson = new Gson();
                String json = gson.toJson(body);
                //You also save the textual request, to show it if there is an error
                params = json;
                byte[] bodyBytes = null;
                try {
                    bodyBytes = (json == null ? null : json.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException uee) {
                }
                return bodyBytes;
            }


            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        request.setShouldCache(false);  // disable the cache for this request so we always get fresh content
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));  // timeout after 45s
        AbalarApplication.getInstance().addToRequestQueue(request);  // add the request object to the queue to be executed

    }

    /**
     * Cancels the booking identified by codReserva. It uses the same response and HTTP-error
     * handling as newBook.
     */
    public void cancelBook(final Long codReserva,
                           final Long codAlumno,
                           final IResponse response) {

        /*
         * URL do servizo
         */
        String newUrl = "https://xadews.edu.zentetec.gal/xadews/AbalarMobil/anular-reserva";

        params = "";

        //Creation of the request for sending to the server.
        ByteRequest request = new ByteRequest(
                Request.Method.POST, newUrl,
                // Success Listener
                responseBytes -> {
                    //First try to read the response as an error response
                    try {
                        String responseString = new String(responseBytes, "UTF-8");
                        OKFailResponse newResponse = new Gson().fromJson(responseString, OKFailResponse.class);

                        //No error present, so it is handled as data
                        if(newResponse.getError() != null){
                            response.onFailed(newResponse,params);
                            return;
                        }else throw new Exception();
                    }catch (Exception e){
                        //Not an error response: decode it as data
                        handleData(responseBytes,response);
                    }
                },

                // Error Listener
                volleyError -> {
                    // No server response (e.g. timeout or no connection)
                    if (volleyError.networkResponse == null) {
                        response.onFailed(volleyError,params);
                        return;
                    }
                    handleError(volleyError.networkResponse.data,response);
                }
        ) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {

                CancelBookBody body = new CancelBookBody();
                body.setLanguage(NewUserInfo.getSingleton().getLanguage());
                body.setCodReserva(codReserva);
                body.setCodAlumno(codAlumno);

                Gson gson = new Gson();
                String json = gson.toJson(body);
                //You also save the textual request, to show it if there is an error
                params = json;
                byte[] bodyBytes = null;
                try {
                    bodyBytes = (json == null ? null : json.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException uee) {
                }
                return bodyBytes;
            }


            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        request.setShouldCache(false);  // disable the cache for this request so we always get fresh content
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));  // timeout after 45s
        AbalarApplication.getInstance().addToRequestQueue(request);  // add the request object to the queue to be executed

    }

    /**
     * Decodifica a resposta como JSONObject
     */
    private void handleData(final byte[] response, IResponse listener) {
        try {
            String replyText = new String(response, "UTF-8");
            // Data replies from reservar, actualizar-reserva, anular-reserva and
            // is-aulario-visible-abamob all come through here. An empty body gives null, which
            // reaches onSuccess.
            listener.onSuccess(replyText.trim().isEmpty() ? null : new JSONObject(replyText));

        } catch (Exception unError) {
            //The response could not be decoded
            listener.onFailed(new AbalarError(1, R.string.error_info),"");
        }
    }

    /**
     * Decodifica os datos do erro
     */
    private void handleError(final byte[] response, IResponse listener) {
        try {
            String replyText = new String(response, "UTF-8");
            // An empty error body gives null, and that null is still passed to onFailed. The text
            // sent with it is the shared params field, not a copy kept per request.
            OKFailResponse oFResponse = new Gson().fromJson(replyText, OKFailResponse.class);
            listener.onFailed(oFResponse,params);

        } catch (Exception unError) {
            //The error data could not be decoded
            listener.onFailed(new AbalarError(1, R.string.error_info),"");
        }
    }


    /**
     * Asks whether the classroom booking feature is visible for the given codAlumno. Network and
     * HTTP errors go straight to onFailed without decoding any body.
     */
    public void getIsBookingVisible(
                                final Long codAlumno,
                                final IResponse response) {

        /*
         * URL do servizo
         */
        String newUrl = "https://xadews.edu.zentetec.gal/xadews/AbalarMobil/is-aulario-visible-abamob";

        params = "";

        //Creation of the request for sending to the server.
        ByteRequest request = new ByteRequest(
                Request.Method.POST, newUrl,
                // Success Listener
                responseBytes -> {
                    //First try to read the response as an error response
                    try {
                        String responseString = new String(responseBytes, "UTF-8");
                        OKFailResponse newResponse = new Gson().fromJson(responseString, OKFailResponse.class);

                        //No error present, so it is handled as data
                        if(newResponse.getError() != null){
                            response.onFailed(newResponse,params);
                            return;
                        }else throw new Exception();
                    }catch (Exception e){
                        //Not an error response: decode it as data
                        handleData(responseBytes,response);
                    }
                },

                // Error Listener
                volleyError -> {
                    response.onFailed(volleyError,params);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {

                IsBookingVisibleBody body = new IsBookingVisibleBody();
                body.setLanguage(NewUserInfo.getSingleton().getLanguage());
                body.setCodAlumno(codAlumno);



                Gson gson = new Gson();
                String json = gson.toJson(body);
                //You also save the textual request, to show it if there is an error
                params = json;
                byte[] bodyBytes = null;
                try {
                    bodyBytes = (json == null ? null : json.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException uee) {
                }
                return bodyBytes;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        request.setShouldCache(false);  // disable the cache for this request so we always get fresh content
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));  // timeout after 45s
        AbalarApplication.getInstance().addToRequestQueue(request);  // add the request object to the queue to be executed

    }


}
