/*
 * Registers the device's push token with the server in one encrypted POST. pushRegisterDevice
 * builds a Volley request whose body is JSON holding the language, the ANDROID_ID, the platform,
 * the token and the user id from NewUserInfo. That body is encrypted with a 16-byte key that
 * generateKeyRegister derives from the user id and DOI at the moment Volley asks for the body. The
 * same key, kept in registerKey, is read again by decryptHandleDataRegisterDevice to open an
 * encrypted reply. Key generation therefore has to run before any reply is handled. A reply that
 * Gson can read as JSON is treated as a failure.
 */
package com.quadevio.abalarmobile.businessLayer.webServices;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.PushRegisterBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.PushRegisterBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.StatusResponse;
import com.quadevio.abalarmobile.util.AES128;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.ByteRequest;
import com.quadevio.abalarmobile.util.SHA1;
import com.quadevio.abalarmobile.util.Utils;
import com.quadevio.abalarmobile.constants.Constants;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushServices {
    /**
     * The 16-byte key from generateKeyRegister. It stays null until a register body has been
     * built, and it is shared by body encryption and reply decryption.
     */
    private byte[] registerKey;

    private static PushServices mInstance;
    private Context context = null;
    /**
     * Plain JSON of the last body built. It is reset to an empty string at each call and passed to
     * onFailed by the listeners. One field serves every request this instance starts.
     */
    private String params;

    private PushServices(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the single instance. Only the Context from the first call is kept, and it is
     * used later to read ANDROID_ID.
     */
    public static synchronized PushServices getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PushServices(context);
        }
        return mInstance;
    }

    public byte[] getRegisterKey() {
        return registerKey;
    }

    /**
     * Builds and queues the request and returns at once. Results arrive only through callback, and
     * params stays empty until Volley asks for the body.
     */
    public void pushRegisterDevice(final String language, final String regId, final IResponse callback) {

        params = "";

        // Inicializamos la request
        String url = "https://services.example/AbalarMobil/devices/register-device";
        ByteRequest pushRegisterDevice = new ByteRequest(Request.Method.POST, url, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                // Si la respuesta se puede leer como JSON es un error; si no, viene cifrada
                try {
                    // Any body that Gson accepts as JSON ends in onFailed, even one with no error
                    // field. Only a body that fails to decode or parse reaches the decryption
                    // branch.
                    String resultado = new String(response, "UTF-8");
                    OKFailResponse res = new Gson().fromJson(resultado, OKFailResponse.class);
                    callback.onFailed(res, params);
                } catch (Exception e) {
                    decryptHandleDataRegisterDevice(response, callback);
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
                return "application/json-aes; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Sends the same user id that generateKeyRegister hashes into the key.
                headers.put("user-id", "" + NewUserInfo.getSingleton().getUserID());
                return headers;
            }

            /*
            * Obtener el cuerpo de la peticion de registro del dispositivo.
            * */
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Volley calls getBody when it sends the request, so the key and params are set
                // then, not when pushRegisterDevice runs. A retry rebuilds both from the same
                // NewUserInfo values.
                PushRegisterBody body = new PushRegisterBody();
                PushRegisterBodyContent registerDevice = new PushRegisterBodyContent();
                body.setLanguage(language);
                registerDevice.setCodigoApp(2);
                registerDevice.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                registerDevice.setPlatform("Android");
                registerDevice.setPushToken(regId);
                registerDevice.setUserId(NewUserInfo.getSingleton().getUserID());

                body.setRegisterDevice(registerDevice);

                // Create key to cipher data
                generateKeyRegister("" + NewUserInfo.getSingleton().getUserID(), NewUserInfo.getSingleton().getUserDOI());

                String jsonPostBody = new Gson().toJson(body);
                // Stores the plain JSON, not the encrypted bytes, for the failure callbacks.
                params = jsonPostBody;
                byte[] byteData;
                try {
                    byteData = jsonPostBody.getBytes("UTF-8");
                } catch (UnsupportedEncodingException uee) {
                    byteData = jsonPostBody.getBytes();
                }
                // Parse body content to AES
                return AES128.AES128EncryptWithKey(byteData, getRegisterKey());
            }
        };

        pushRegisterDevice.setShouldCache(false);

        // The timeout is Constants.TIME_OUT_INTERVAL milliseconds, with Volley's default retry
        // count and backoff multiplier.
        pushRegisterDevice.setRetryPolicy(new DefaultRetryPolicy(
                Constants.TIME_OUT_INTERVAL,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Ejecutamos la peticion
        AbalarApplication.getInstance().addToRequestQueue(pushRegisterDevice);
    }


    /**
     * Turns an encrypted reply into a StatusResponse by calling Utils.buildRespondJSON with
     * registerKey. Any exception while decoding or mapping is reported as AbalarError(1,
     * R.string.error_info) with empty params instead of the request JSON.
     */
    private void decryptHandleDataRegisterDevice(byte[] data, IResponse callback) {
        try {
            JSONObject respondJSON = Utils.buildRespondJSON(data, getRegisterKey());
            callback.onSuccess(new Gson().fromJson(respondJSON.toString(), StatusResponse.class));
        } catch (Exception e) {
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    /**
     * Generamos la clave, concatenando el id del user con el DOI del usuario
     */
    private void generateKeyRegister(String userId, String doi) {
        // Example: user id 42 and DOI "ABC" give the message "42ABC", whose digest is then cut to
        // its first 16 bytes.
        String message = userId + doi;
        byte[] shaByte;
        try {
            shaByte = message.getBytes("UTF-8");
            shaByte = SHA1.SHA1Encrypt(shaByte);
        } catch (UnsupportedEncodingException uee) {
            shaByte = SHA1.SHA1Encrypt(message.getBytes());
        }
        // tiramos la clave a 128 bits
        byte[] normalizedKey = new byte[16];
        // Needs a digest of at least 16 bytes. Any bytes past the first 16 are dropped so the key
        // fits 128 bits.
        System.arraycopy(shaByte, 0, normalizedKey, 0, 16);
        if (AbalarApplication.DEBUG) {
            Log.d("CLAVE", SHA1.SHA1toHexString(shaByte) + " - " + SHA1.SHA1toHexString(normalizedKey));
        }
        registerKey = normalizedKey;
    }


}
