/*
 * Sends client error reports to a remote logging service over Volley, in two formats. logError
 * builds a nested report of user, device, app version, date and description, encrypts its JSON
 * with an AES-128 key and posts it. The encrypted reply is decrypted with that same key. The key
 * lives in the shared logKey field: it is set while the request body is built and read again when
 * the reply is decrypted, so the body must be built before any reply is handled, which Volley's
 * request flow guarantees. logErrorNew posts the same details as flat, unencrypted JSON with a
 * Basic Authorization header.
 */
package com.quadevio.abalarmobile.businessLayer.webServices;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.models.LogErrorBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.LogErrorBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.NewLogErrorBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.StatusResponse;
import com.quadevio.abalarmobile.util.AES128;
import com.quadevio.abalarmobile.util.ByteRequest;
import com.quadevio.abalarmobile.util.SHA1;
import com.quadevio.abalarmobile.util.Utils;
import com.quadevio.abalarmobile.constants.Constants;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LogService {

    /**
     * Lazily created single instance; the Context passed on the first getInstance call is the one
     * kept for package lookups.
     */
    private static LogService mInstance;
    /**
     * 16-byte AES key written by generateKey during logError's getBody and read both to encrypt
     * that body and to decrypt the reply; null until the first logError body is built.
     */
    private byte[] logKey;
    private Context context = null;

    private LogService(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; the context argument of
     * later calls is ignored.
     */
    public static synchronized LogService getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LogService(context);
        }
        return mInstance;
    }

    public byte[] getLogKey() {
        return logKey;
    }

    /**
     * Posts an encrypted error report; the callback gets onFailed with an OKFailResponse or
     * VolleyError, or the result of decryptHandleDataLog.
     */
    public void logError(final String language, final String logDescription, final IResponse callback){

        ByteRequest request = new ByteRequest(Request.Method.POST, "https://services.example/AbalarMobil/devices/log-error", new Response.Listener<byte[]>() {

            @Override
            public void onResponse(byte[] byteContent) {
                // A reply that Gson can map to OKFailResponse is treated as a plain JSON failure;
                // bytes it cannot map make it throw, and the catch treats them as an encrypted
                // reply.
                try {
                    String aux = new String(byteContent, "UTF-8");
                    OKFailResponse resp = new Gson().fromJson(aux, OKFailResponse.class);
                    callback.onFailed(resp, "");
                }catch (Exception ee){
                    decryptHandleDataLog(byteContent,callback);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onFailed(volleyError, "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String,
                                        String>();

                // The header carries the current user id from the NewUserInfo singleton as text,
                // read when Volley asks for headers.
                params.put("user-id", ""+ NewUserInfo.getSingleton().getUserID());
                return params;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                LogErrorBody body = new LogErrorBody();

                LogErrorBodyContent content = new LogErrorBodyContent();

                body.setLanguage(language);

                Calendar cal = Calendar.getInstance();

                // Kept as the version text if the package manager cannot find this app's own
                // package.
                String appv = "sin datos";
                try {
                    PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    appv = pinfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {

                }

                // "0" is sent as the mobile number when the user has no phone stored.
                String phone = "0";

                if(NewUserInfo.getSingleton().getPhone()!=null){
                    phone = NewUserInfo.getSingleton().getPhone();
                }


                // Calendar.MONTH counts from 0, so January becomes 1 here.
                int month = cal.get(Calendar.MONTH) + 1;


                content.setUserId(NewUserInfo.getSingleton().getUserID());
                content.setMobile(phone);
                content.setSo("android " + Build.VERSION.RELEASE);
                content.setVersion(appv);
                content.setModel((Build.BRAND + " " + Build.MODEL).toLowerCase());
                // The day is not zero-padded but the month is, so the 5th of March becomes "5/03/"
                // followed by the four-digit year.
                content.setDate(cal.get(Calendar.DAY_OF_MONTH) + "/" + String.format("%02d", month) + "/" + cal.get(Calendar.YEAR));
                content.setDescription(logDescription);

                body.setLogError(content);



                // The key must exist before the encryption below; the inputs are fixed, so every
                // retry rebuilds the same key.
                generateKey("LOG_KEY_PLACEHOLDER","");

                //Generate json
                Gson gson = new Gson();
                String params = gson.toJson(body);
                byte[] bytes = null;
                try {
                    // Falls back to the platform default charset if UTF-8 is not accepted.
                    bytes = params.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bytes = params.getBytes();
                }

                //Encrypt with AES128 key
                bytes = AES128.AES128EncryptWithKey(bytes,getLogKey());

                // Returns the AES-encrypted JSON rather than the plain text, matching the content
                // type declared below.
                return bytes;
            }

            @Override
            public String getBodyContentType(){
                // Marks the body as AES-encrypted JSON rather than plain JSON.
                return "application/json-aes; charset=utf-8";
            }
        };

		// Replies are neither stored in nor served from Volley's cache.
		request.setShouldCache(false);

        // Timeout from Constants, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		//Añadimos la petición a la cola
		AbalarApplication.getInstance().addToRequestQueue(request);


    }


    /**
     * Posts the same report details as logError, flattened into one object and sent as plain JSON
     * with no encryption or key generation.
     */
    public void logErrorNew(final String language, final String logDescription, final IResponse callback){

        ByteRequest request = new ByteRequest(Request.Method.POST, "https://services.example/AbalarMobil/rexistrar-erro", new Response.Listener<byte[]>() {

            @Override
            public void onResponse(byte[] byteContent) {
                try {
                    String aux = new String(byteContent, "UTF-8");
                    OKFailResponse resp = new Gson().fromJson(aux, OKFailResponse.class);
                    // Inverse of logError: a reply that maps to OKFailResponse is a failure, and
                    // anything Gson cannot map counts as success with a null result.
                    callback.onFailed(resp, "");
                }catch (Exception ee){
                    callback.onSuccess(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onFailed(volleyError, "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String,
                        String>();

                // Basic credentials in user:password form for the Authorization header.
                String CREDENTIALS = "USERNAME_PLACEHOLDER:PASSWORD_PLACEHOLDER";
                // NO_WRAP keeps the Base64 output on one line, since a line break would corrupt
                // the header value.
                params.put("Authorization", "Basic " + new String(Base64.encode(CREDENTIALS.getBytes(), Base64.NO_WRAP)));
                return params;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                NewLogErrorBody body = new NewLogErrorBody();

                body.setLanguage(language);

                Calendar cal = Calendar.getInstance();

                String appv = "sin datos";
                try {
                    PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    appv = pinfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {

                }

                String phone = "0";

                if(NewUserInfo.getSingleton().getPhone()!=null){
                    phone = NewUserInfo.getSingleton().getPhone();
                }


                int month = cal.get(Calendar.MONTH) + 1;


                // Unlike logError, the fields sit directly on the top-level body instead of inside
                // a nested content object.
                body.setUserId(NewUserInfo.getSingleton().getUserID());
                body.setMobile(phone);
                body.setSo("android " + Build.VERSION.RELEASE);
                body.setVersion(appv);
                body.setModel((Build.BRAND + " " + Build.MODEL).toLowerCase());
                body.setDate(cal.get(Calendar.DAY_OF_MONTH) + "/" + String.format("%02d", month) + "/" + cal.get(Calendar.YEAR));
                body.setDescription(logDescription);


                //Generate json
                Gson gson = new Gson();
                String params = gson.toJson(body);
                byte[] bytes = null;
                try {
                    bytes = params.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bytes = params.getBytes();
                }


                // Plain UTF-8 JSON, matching the application/json content type below.
                return bytes;
            }

            @Override
            public String getBodyContentType(){
                return "application/json; charset=utf-8";
            }
        };

        request.setShouldCache(false);

        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Añadimos la petición a la cola
        AbalarApplication.getInstance().addToRequestQueue(request);


    }

    /**
     * Decrypts the reply with logKey via Utils.buildRespondJSON and maps it to a StatusResponse
     * for onSuccess; a null JSON object, meaning the reply could not be turned into JSON, becomes
     * onFailed(null, "").
     */
    private void decryptHandleDataLog(byte[] byteContent,IResponse callback) {

        JSONObject object = Utils.buildRespondJSON(byteContent, getLogKey());

        if(object != null){
            //Generate StatusRespond object from JSON
            Gson iGson = new Gson();
            StatusResponse iResponse = iGson.fromJson(object.toString(), StatusResponse.class);
            callback.onSuccess(iResponse);
        }else{
            //FAIL
            callback.onFailed(null, "");
        }
    }

    /**
     * Derives the AES-128 key: the two strings are concatenated, hashed with SHA1.SHA1Encrypt, and
     * the first 16 bytes are kept in logKey.
     */
    private void generateKey(String version, String deviceId) {


        String fullkey = version + deviceId;
        byte[] sha1;
        try {
            sha1 = SHA1.SHA1Encrypt(fullkey.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            sha1 = SHA1.SHA1Encrypt(fullkey.getBytes());
        }

        // 16 bytes is the AES-128 key length; arraycopy throws if the digest is shorter than that.
        byte[] key = new byte[16];
        System.arraycopy(sha1, 0, key, 0, 16);

        logKey = key;
    }


}
