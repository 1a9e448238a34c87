/*
 * Runs the chat web-service calls as AES-encrypted JSON POST requests on the application's Volley
 * queue and reports each result to an IResponse callback. Each public method builds a ByteRequest
 * whose getBody fills a body model, serializes it with Gson, derives a key from the signed-in
 * user's password and challenge, stores that key in a per-operation field and encrypts the bytes
 * with it. When the reply arrives, the response lambda first checks whether it is a plain JSON
 * error object; if not, the matching private handler decrypts it with the same stored key and maps
 * it to a model. The class is a process-wide singleton, so those key fields are shared by every
 * caller.
 */
package com.quadevio.abalarmobile.businessLayer.webServices;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.AdmissionBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatGroupList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatMessageList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatUserResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ListGroupBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ListGroupBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ListMessagesChatBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ListMessagesChatBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ListUsersBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ListUsersBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.SendMessageBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.SentMessageResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.SetMessageReadBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.SetMessageReadBodyContent;
import com.quadevio.abalarmobile.util.AES128;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.ByteRequest;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.quadevio.abalarmobile.constants.Constants;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance serves the whole app through getInstance; all request state lives either in the key
 * fields below or in locals captured by each request.
 */
public class ChatServices {

    private Context context;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ChatServices mInstance;

    /**
     * Each key is written by the getBody of one operation and read by that operation's decrypt
     * handler, so a handler always decrypts with the key stored by the most recent request body
     * built for the same operation.
     */
    private byte[] listGroupKey;
    private byte[] sendMessageKey;
    private byte[] listMessageChatKey;
    private byte[] setMessageReadKey;
    private byte[] admissionKey;
    private byte[] listUsersKey;

    private ChatServices(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads making the first call cannot create two instances; the context
     * passed on any later call is ignored because the existing instance is returned.
     */
    public static synchronized ChatServices getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ChatServices(context);
        }
        return mInstance;
    }

    /**
     * Sends the user, group, student and enrolment codes plus the paging values first and size,
     * then delivers a ChatGroupList on success.
     */
    public void getListGroups(final long codUsuario, final long codGrupo, final long codAlumno, final long codMatricula, final Integer first,
                              final Integer size, final IResponse callback) {
        // A one-element array lets the anonymous getBody, which runs later when Volley sends the
        // request, record the JSON it sent, because a captured local must be effectively final; it
        // stays empty if the request fails before the body is built.
        final String[] sentParams = {""};
        ByteRequest req = new ByteRequest(Request.Method.POST, "https://ws.example/xadews/AbalarMobil/list-messages",
                response -> {
                    try {
                        // An encrypted reply is normally not valid JSON, so Gson throws and
                        // control goes to the catch; an empty body gives a null result, and the
                        // getError call then throws, which also reaches the catch.
                        String json = new String(response, "UTF-8");
                        OKFailResponse res = new Gson().fromJson(json, OKFailResponse.class);
                        if (res.getError() != null) {
                            callback.onFailed(res, sentParams[0]);
                        } else {
                            // Throwing here sends a plain JSON reply that carries no error down
                            // the same decryption path as a reply that could not be parsed at all.
                            throw new Exception();
                        }
                    } catch (Exception e) {
                        // Every reply that is not a readable error object ends here, including
                        // replies whose decryption will then fail inside the handler.
                        decryptHandleDataListGroups(response, callback);
                    }
                },
                error -> callback.onFailed(error, sentParams[0])) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // The concatenation turns the session ID into a String, so a null ID is sent as
                // the text "null".
                headers.put("session-id", "" + NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {
                ListGroupBody groupListBody = new ListGroupBody();
                ListGroupBodyContent content = new ListGroupBodyContent();
                groupListBody.setLanguage(NewUserInfo.getSingleton().getLanguage());
                content.setCodAlumno(codAlumno);
                content.setCodGrupo(codGrupo);
                content.setCodUsuario(codUsuario);
                content.setCodMatricula(codMatricula);
                content.setDt_indice_primeiro(first);
                content.setDt_tamano_paxina(size);

                groupListBody.setListGroupBodyContent(content);

                // The key is derived at send time from the current password and challenge and kept
                // in listGroupKey, because decryptHandleDataListGroups needs the same key to read
                // the reply; Volley builds the body before sending, so the field is set before the
                // response can arrive.
                listGroupKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(),
                    NewUserInfo.getSingleton().getChallenge());
                String jsonString = new Gson().toJson(groupListBody);
                // Saved so that a failure callback can report exactly what was sent.
                sentParams[0] = jsonString;
                byte[] backingArray;
                try {
                    // UTF-8 is a charset every Java platform must support, so the fallback to the
                    // platform default only satisfies the checked exception.
                    backingArray = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    backingArray = jsonString.getBytes();
                }
                return AES128.AES128EncryptWithKey(backingArray, listGroupKey);
            }

            @Override
            public String getBodyContentType() {
                // Tells the server the body is encrypted JSON rather than plain JSON.
                return "application/json-aes; charset=utf-8";
            }
        };

        // The reply is not kept in Volley's cache, so every call reaches the server.
        req.setShouldCache(false);
        // The timeout comes from Constants.TIME_OUT_INTERVAL; the retry count and backoff
        // multiplier are Volley's defaults.
        req.setRetryPolicy(new DefaultRetryPolicy(
                Constants.TIME_OUT_INTERVAL,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The method returns at once, and the callback runs later when Volley delivers the
        // response or error.
        AbalarApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * Decrypts the group list reply with listGroupKey and maps it to ChatGroupList; any exception,
     * including a null JSON object from the decryption step, becomes a generic AbalarError with
     * code 1 and an empty params string.
     */
    private void decryptHandleDataListGroups(byte[] responseText, IResponse callback) {
        JSONObject respJson = Utils.buildRespondJSON(responseText, listGroupKey);
        try {

            ChatGroupList groupsList = new Gson().fromJson(respJson.toString(), ChatGroupList.class);

            callback.onSuccess(groupsList);
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    /**
     * Unlike the list handlers, this one neither catches exceptions nor maps the result: the
     * callback receives the decrypted JSONObject as it is.
     */
    private void decryptHandleDataRead(byte[] responseText, IResponse callback) {
        JSONObject respJson = Utils.buildRespondJSON(responseText, setMessageReadKey);
        callback.onSuccess(respJson);
    }


    /**
     * The caller supplies the complete body, which is serialized unchanged, so the language field
     * is not filled in here as it is for the list calls; on success the callback receives the
     * value of getSent from the reply.
     */
    public void sendMessage(final SendMessageBody sendMessageBody, final IResponse callback) {
        final String[] sentParams = {""};
        ByteRequest req = new ByteRequest(Request.Method.POST, "https://ws.example/xadews/AbalarMobil/sendmessage",
            response -> {
                try {
                    String json = new String(response, "UTF-8");
                    OKFailResponse res = new Gson().fromJson(json, OKFailResponse.class);
                    if (res.getError() != null) {
                        callback.onFailed(res, sentParams[0]);
                    } else {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    decryptHandleDataSendMessage(response, callback);
                }
            },
            error -> callback.onFailed(error, sentParams[0])) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", "" + NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {
                // Stored in sendMessageKey, which decryptHandleDataSendMessage reads to decrypt
                // the reply to this request.
                sendMessageKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(),
                        NewUserInfo.getSingleton().getChallenge());
                String jsonString = new Gson().toJson(sendMessageBody);
                sentParams[0] = jsonString;
                byte[] backingArray;
                try {
                    backingArray = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    backingArray = jsonString.getBytes();
                }
                return AES128.AES128EncryptWithKey(backingArray, sendMessageKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        req.setShouldCache(false);
        req.setRetryPolicy(new DefaultRetryPolicy(
                Constants.TIME_OUT_INTERVAL,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AbalarApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * The arguments are boxed types, so a caller may pass null; Gson leaves null fields out of the
     * JSON by default, so such a field is simply absent from the request.
     */
    public void listMessageChat(final Long codChat, final Integer first, final Integer size, final Long codUsuario, final Integer type, final Long codAlumno,  final Long codGrupo, final IResponse callback) {
        final String[] sentParams = {""};
        ByteRequest req = new ByteRequest(Request.Method.POST, "https://ws.example/xadews/AbalarMobil/list-messages-chat",
                response -> {
                    try {
                        String json = new String(response, "UTF-8");
                        OKFailResponse res = new Gson().fromJson(json, OKFailResponse.class);
                        if (res.getError() != null) {
                            callback.onFailed(res, sentParams[0]);
                        } else {
                            throw new Exception();
                        }
                    } catch (Exception e) {
                        decryptHandleDataMessageChat(response, callback);
                    }
                },
                error -> callback.onFailed(error, sentParams[0])) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", "" + NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {
                ListMessagesChatBody listMessagesChatBody = new ListMessagesChatBody();
                ListMessagesChatBodyContent content = new ListMessagesChatBodyContent();
                content.setCodChat(codChat);
                content.setDt_indice_primeiro(first);
                content.setDt_tamano_paxina(size);
                content.setCodUsuario(codUsuario);
                content.setTipo(type);
                content.setCodAlumno(codAlumno);
                content.setCodGrupo(codGrupo);

                listMessagesChatBody.setLanguage(NewUserInfo.getSingleton().getLanguage());
                listMessagesChatBody.setContent(content);

                // Stored in listMessageChatKey, which decryptHandleDataMessageChat reads when the
                // reply arrives.
                listMessageChatKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(),
                        NewUserInfo.getSingleton().getChallenge());
                String jsonString = new Gson().toJson(listMessagesChatBody);
                sentParams[0] = jsonString;
                byte[] backingArray;
                try {
                    backingArray = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    backingArray = jsonString.getBytes();
                }
                return AES128.AES128EncryptWithKey(backingArray, listMessageChatKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        req.setShouldCache(false);
        req.setRetryPolicy(new DefaultRetryPolicy(
                Constants.TIME_OUT_INTERVAL,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AbalarApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * Marks a message as read for a private or group chat; the decrypted JSONObject is passed to
     * the callback without being mapped to a model.
     */
    public void setMessagePrivateGroupsRead(final Long codChat, final Long idMessage, final Long codReceptor, final Long codReceptorGroup, final IResponse callback) {
        final String[] sentParams = {""};
        ByteRequest req = new ByteRequest(Request.Method.POST, "https://ws.example/xadews/AbalarMobil/setMessagePrivateGroupsRead",
                response -> {
                    try {
                        String json = new String(response, "UTF-8");
                        OKFailResponse res = new Gson().fromJson(json, OKFailResponse.class);
                        if (res.getError() != null) {
                            callback.onFailed(res, sentParams[0]);
                        } else {
                            throw new Exception();
                        }
                    } catch (Exception e) {
                        decryptHandleDataRead(response, callback);
                    }
                },
                error -> callback.onFailed(error, sentParams[0])) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", "" + NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {
                SetMessageReadBody body = new SetMessageReadBody();
                SetMessageReadBodyContent content = new SetMessageReadBodyContent();
                body.setLanguage(NewUserInfo.getSingleton().getLanguage());
                content.setCodChat(codChat);
                content.setIdMessage(idMessage);
                // The user code is taken from PreferenceUtils.getMessaggingId, not from an
                // argument, so it always reflects the stored messaging ID at the moment the body
                // is built.
                content.setCodUsuario(PreferenceUtils.getMessaggingId());
                content.setCodReceptorGrupo(codReceptorGroup);
                // The codReceptor argument fills the student receptor field, while
                // codReceptorGroup fills the group receptor field.
                content.setCodReceptorAlumno(codReceptor);
                body.setSetMessageRead(content);

                // Stored in setMessageReadKey, which decryptHandleDataRead reads to decrypt the
                // reply.
                setMessageReadKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(),
                        NewUserInfo.getSingleton().getChallenge());
                String jsonString = new Gson().toJson(body);
                sentParams[0] = jsonString;
                byte[] backingArray;
                try {
                    backingArray = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    backingArray = jsonString.getBytes();
                }
                return AES128.AES128EncryptWithKey(backingArray, setMessageReadKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        req.setShouldCache(false);
        req.setRetryPolicy(new DefaultRetryPolicy(
                Constants.TIME_OUT_INTERVAL,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AbalarApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * Maps the decrypted reply to ChatMessageList; a decryption or mapping failure becomes the
     * same generic AbalarError that the group list uses.
     */
    private void decryptHandleDataMessageChat(byte[] responseText, IResponse callback) {
        JSONObject respJson = Utils.buildRespondJSON(responseText, listMessageChatKey);
        try {

            ChatMessageList groupMessagesList = new Gson().fromJson(respJson.toString(), ChatMessageList.class);

            callback.onSuccess(groupMessagesList);
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    /**
     * Decrypts with sendMessageKey and hands the callback only the sent value from
     * SentMessageResponse, not the whole response.
     */
    private void decryptHandleDataSendMessage(byte[] responseText, IResponse callback) {
        JSONObject respJson = Utils.buildRespondJSON(responseText, sendMessageKey);
        try {

            SentMessageResponse sentMessageResponse = new Gson().fromJson(respJson.toString(), SentMessageResponse.class);

            Object object = null;
            // Gson returns null for empty JSON input, in which case the callback receives null as
            // a success result instead of an error.
            if(sentMessageResponse!= null){
                object = sentMessageResponse.getSent();
            }

            callback.onSuccess(object);
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    /**
     * Like sendMessage, serializes the caller's AdmissionBody unchanged and encrypts it with a
     * fresh key kept in admissionKey.
     */
    public void setGroupAdmission(final AdmissionBody admissionBody, final IResponse callback) {
        final String[] sentParams = {""};
        ByteRequest req = new ByteRequest(Request.Method.POST, "https://ws.example/xadews/AbalarMobil/set-group-admission",
                response -> {
                    try {
                        String json = new String(response, "UTF-8");
                        OKFailResponse res = new Gson().fromJson(json, OKFailResponse.class);
                        if (res.getError() != null) {
                            callback.onFailed(res, sentParams[0]);
                        } else {
                            throw new Exception();
                        }
                    } catch (Exception e) {
                        decryptHandleDataAdmission(response, callback);
                    }
                },
                error -> callback.onFailed(error, sentParams[0])) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", "" + NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {

                admissionKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(),
                        NewUserInfo.getSingleton().getChallenge());
                String jsonString = new Gson().toJson(admissionBody);
                sentParams[0] = jsonString;
                byte[] backingArray;
                try {
                    backingArray = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    backingArray = jsonString.getBytes();
                }
                return AES128.AES128EncryptWithKey(backingArray, admissionKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        req.setShouldCache(false);
        req.setRetryPolicy(new DefaultRetryPolicy(
                Constants.TIME_OUT_INTERVAL,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AbalarApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * Decrypts with admissionKey and, like decryptHandleDataRead, passes the raw JSONObject to the
     * callback with no mapping and no exception handling.
     */
    private void decryptHandleDataAdmission(byte[] responseText, IResponse callback) {
        JSONObject respJson = Utils.buildRespondJSON(responseText, admissionKey);
        callback.onSuccess(respJson);
    }

    /**
     * Requests the users of one chat; on success the callback receives only the records list, not
     * the full response model.
     */
    public void getListUsers(final Long codChat, final IResponse callback) {
        final String[] sentParams = {""};
        ByteRequest req = new ByteRequest(Request.Method.POST, "https://ws.example/xadews/AbalarMobil/list-users-chat",
                response -> {
                    try {
                        String json = new String(response, "UTF-8");
                        OKFailResponse res = new Gson().fromJson(json, OKFailResponse.class);
                        if (res.getError() != null) {
                            callback.onFailed(res, sentParams[0]);
                        } else {
                            throw new Exception();
                        }
                    } catch (Exception e) {
                        decryptHandleDataListUsers(response, callback);
                    }
                },
                error -> callback.onFailed(error, sentParams[0])) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("session-id", "" + NewUserInfo.getSingleton().getSessionID());
                return headers;
            }

            @Override
            public byte[] getBody() {
                // Only the language is read through this local; the key derivation below fetches
                // the singleton again, which returns the same user data.
                NewUserInfo userInfo = NewUserInfo.getSingleton();
                ListUsersBody chatListUsers = new ListUsersBody();
                ListUsersBodyContent content = new ListUsersBodyContent();
                chatListUsers.setLanguage(userInfo.getLanguage());
                content.setCodChat(codChat);
                // Set to true on every call; the method has no argument to change it.
                content.setSoloActivos(true);

                chatListUsers.setChatListUsers(content);

                // Stored in listUsersKey, which decryptHandleDataListUsers reads when decrypting
                // the reply.
                listUsersKey = Utils.generateKeyList(NewUserInfo.getSingleton().getPassword(),
                        NewUserInfo.getSingleton().getChallenge());
                String jsonString = new Gson().toJson(chatListUsers);
                sentParams[0] = jsonString;
                byte[] backingArray;
                try {
                    backingArray = jsonString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    backingArray = jsonString.getBytes();
                }
                return AES128.AES128EncryptWithKey(backingArray, listUsersKey);
            }

            @Override
            public String getBodyContentType() {
                return "application/json-aes; charset=utf-8";
            }
        };

        req.setShouldCache(false);
        req.setRetryPolicy(new DefaultRetryPolicy(
                Constants.TIME_OUT_INTERVAL,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AbalarApplication.getInstance().addToRequestQueue(req);
    }

    private void decryptHandleDataListUsers(byte[] responseText, IResponse callback) {
        JSONObject respJson = Utils.buildRespondJSON(responseText, listUsersKey);
        try {

            // If Gson yields null, the getRecords call throws, and that case ends in the generic
            // failure below.
            ChatUserResponse list = new Gson().fromJson(respJson.toString(), ChatUserResponse.class);

            callback.onSuccess(list.getRecords());
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }
}
