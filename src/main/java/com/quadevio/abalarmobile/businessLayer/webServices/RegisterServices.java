/*
 * Runs the three-step device registration and stores what each step returns in the NewUserInfo
 * singleton. registerPhone posts plain JSON with the phone, app version, channel and device model.
 * registerContinue posts the phone with a hex digest token of phone plus SMS code, and derives
 * registerContinueKey from the same pair to decrypt the reply, which supplies the initial
 * password, user id and challenge. registerComplete encrypts the new password with a key built
 * from the initial password and challenge; on success it stores session data and saves
 * NewUserInfo. Keys are produced inside getBody, before their reply or body uses them, and all
 * three requests share the params field.
 */
package com.quadevio.abalarmobile.businessLayer.webServices;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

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
import com.quadevio.abalarmobile.businessLayer.webServices.models.register.RegisterBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.register.RegisterCompleteBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.register.RegisterCompletePass;
import com.quadevio.abalarmobile.businessLayer.webServices.models.register.RegisterCompleteResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.register.RegisterContinueBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.register.RegisterContinuePhoneToken;
import com.quadevio.abalarmobile.businessLayer.webServices.models.register.RegisterContinueResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.register.RegisterPhone;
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

/**
 * Proporciona todos los servicios necesarios para realizar un registro contra el servidor
 */
public class RegisterServices {
    private static RegisterServices mInstance;
    private Context context = null;
    /**
     * Derived in getRegisterContinueToken when the continue body is built. It is read back to
     * decrypt that step's reply.
     */
    private byte[] registerContinueKey;
    /**
     * Set by generateKeyComplete and used only to encrypt the complete-step body. That step's
     * reply is read as plain text.
     */
    private byte[] registerCompleteKey;
    /**
     * Plain JSON of the last body built by any of the three requests. It is reset to an empty
     * string at each call and handed to onFailed.
     */
    private String params;

    private RegisterServices(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the single instance. Only the Context from the first call is kept.
     */
    public static synchronized RegisterServices getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RegisterServices(context);
        }
        return mInstance;
    }


    /**
     * Metodo que realiza la peticion de registro
     * @param language Idioma
     * @param phone Telefono donde se enviara el token del register
     * @param callback
     */
    public void registerPhone(final String language, final String phone, final IResponse callback) {
        // Guardamos el telefono para mas adelante
        NewUserInfo.getSingleton().setPhone(phone);

        params = "";
        // Inicializamos la request
        String url = "https://services.example/AbalarMobil/register";
        // The reply is read as text. Only if Utils.isJSONValid accepts it is it mapped by
        // checkResponseRegister; otherwise the callback gets a bare VolleyError.
        StringRequest registerRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (Utils.isJSONValid(response)) {
                    checkResponseRegister(response, callback, params);
                } else {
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
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            /*
            * Obtener el cuerpo de la peticion de registro.
            * */
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Volley calls this when sending, which is when params gets the JSON. This body is
                // plain UTF-8 JSON and is not encrypted.
                RegisterBody register = new RegisterBody();
                RegisterPhone registerPhone = new RegisterPhone();
                registerPhone.setPhone(phone);
                // If the package lookup throws, this empty PackageInfo stays in place and its null
                // versionName is sent as the version.
                PackageInfo pInfo = new PackageInfo();
                try {
                    pInfo = AbalarApplication.getContext().getPackageManager().getPackageInfo(AbalarApplication.getContext().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                registerPhone.setVersion(pInfo.versionName);
                registerPhone.setCanal(Constants.CANAL);
                // Example: a device reporting manufacturer M and model X sends the model string "M
                // - X".
                registerPhone.setModel(Build.MANUFACTURER + " - " + Build.MODEL);

                register.setLanguage(language);
                register.setRegister(registerPhone);
                String jsonPostBody = new Gson().toJson(register);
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

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }
        };
        registerRequest.setShouldCache(false);
        // Uses the same timeout and Volley default retry count and backoff as the other requests
        // in this class.
        registerRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constants.TIME_OUT_INTERVAL,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Ejecutamos la peticion
        AbalarApplication.getInstance().addToRequestQueue(registerRequest);
    }

    /**
     * Metodo que realiza la peticion de registro continue
     *
     * @param language Idioma
     * @param phone    Telefono que se enviara registrado en el registroPhone
     * @param smsCode  Token generado en el sms
     * @param callback
     */
    public void registerContinue(final String language, final String phone, final String smsCode, final IResponse callback) {

        params = "";
        // Inicializamos la request
        String url = "https://services.example/AbalarMobil/register-continue";
        // The reply arrives as bytes. A body Gson reads as JSON is a failure report; anything Gson
        // rejects is taken as encrypted and passed to decryptHandleDataContinue.
        ByteRequest registerContinueRequest = new ByteRequest(Request.Method.POST, url, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                // Si la respuesta se puede leer como JSON es un error; si no, viene cifrada
                try {
                    String resultado = new String(response, "UTF-8");
                    OKFailResponse res = new Gson().fromJson(resultado, OKFailResponse.class);
                    callback.onFailed(res, params);
                } catch (Exception e) {
                    decryptHandleDataContinue(response, callback);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed(error, params);
            }
        }) {

            // The request body of this step is plain JSON; only the reply is decrypted.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            /*
            * Obtener el cuerpo de la peticion de registro continue.
            * */
            @Override
            public byte[] getBody() throws AuthFailureError {
                RegisterContinueBody registerContinueBody = new RegisterContinueBody();
                RegisterContinuePhoneToken register = new RegisterContinuePhoneToken();
                registerContinueBody.setLanguage(language);
                register.setPhone(phone);
                // Sets registerContinueKey as a side effect, so the key used to decrypt the reply
                // comes from the same phone and code as the token.
                String stringToken = getRegisterContinueToken(phone, smsCode);
                register.setToken(stringToken);
                registerContinueBody.setRegisterContinuePhoneToken(register);

                String jsonPostBody = new Gson().toJson(registerContinueBody);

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

        registerContinueRequest.setShouldCache(false);

        registerContinueRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constants.TIME_OUT_INTERVAL,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Ejecutamos la peticion
        AbalarApplication.getInstance().addToRequestQueue(registerContinueRequest);
    }

    /**
     * Realiza el registrado final
     * @param language Idioma
     * @param userID Id de usuario
     * @param initPassword Pass inicial
     * @param password Pass nueva
     * @param challenge Challenge generado en el registroContinue
     * @param callback
     */
    public void registerComplete(final String language, final long userID, final String initPassword,
                                 final String password, final String challenge, final IResponse callback) {
        // Guardamos la password para mas adelante
        NewUserInfo.getSingleton().setPassword(password);
        params = "";

        // Inicializamos la request
        String url = "https://services.example/AbalarMobil/register-complete";
        // The reply is read as text. A parsed OKFailResponse with an error goes to onFailed; no
        // error, or any parse exception, falls through the catch to handleDataComplete.
        StringRequest registerCompleteRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Si la respuesta trae error se notifica el fallo; si no, se procesan los datos
                try {
                    OKFailResponse res = new Gson().fromJson(response, OKFailResponse.class);
                    if (res.getError() != null) {
                        callback.onFailed(res, params);
                    } else {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    handleDataComplete(response, callback);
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

                // The header carries the userID argument, not the value held in NewUserInfo.
                headers.put("user-id", "" + userID);

                return headers;
            }

            /*
            * Obtener el cuerpo de la peticion de registro completo.
            * */
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Sends initPassword and the new password under a key built from initPassword and
                // challenge. generateKeyComplete must run before the encryption call reads
                // registerCompleteKey.
                RegisterCompleteBody complete = new RegisterCompleteBody();
                RegisterCompletePass completePass = new RegisterCompletePass();
                complete.setLanguage(language);
                completePass.setInitPass(initPassword);
                completePass.setPassword(password);
                completePass.setUserId(userID);

                complete.setRegisterCompletePass(completePass);

                // Create key to cipher data
                generateKeyComplete(initPassword, challenge);

                String jsonPostBody = new Gson().toJson(complete);
                params = jsonPostBody;
                byte[] byteData;
                try {
                    byteData = jsonPostBody.getBytes("UTF-8");
                } catch (UnsupportedEncodingException uee) {
                    byteData = jsonPostBody.getBytes();
                }
                // Parse body content to AES
                return AES128.AES128EncryptWithKey(byteData, getRegisterCompleteKey());
            }
        };


        registerCompleteRequest.setShouldCache(false);

        registerCompleteRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constants.TIME_OUT_INTERVAL,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Ejecutamos la peticion
        AbalarApplication.getInstance().addToRequestQueue(registerCompleteRequest);
    }

    /**
     * Obtiene el token que se usara en el registro y genera su clave.
     *
     * @param phone Telefono
     * @param code  Codigo enviado por SMS
     * @return Token generado
     */
    private String getRegisterContinueToken(String phone, String code) {
        // Example: phone "600123456" and code "1234" hash the message "6001234561234". The token
        // is the hex text of that digest.
        String message = phone + code;
        String token;

        byte[] byteData;
        try {
            byteData = message.getBytes("UTF-8");
            byteData = SHA1.SHA1Encrypt(byteData);
        } catch (UnsupportedEncodingException uee) {
            byteData = SHA1.SHA1Encrypt(message.getBytes());
        }
        token = SHA1.SHA1toHexString(byteData);
        // The token and the key use the same inputs but different derivations: the token hashes
        // the joined text, while the key hashes the XOR of the bytes.
        registerContinueKey = generateKey(phone, code);

        return token;
    }

    /**
     * A parsed response whose error field is null counts as success and is passed whole to
     * onSuccess. Otherwise onFailed gets it along with the request JSON.
     */
    private void checkResponseRegister(String result, IResponse callback, String params) {
        OKFailResponse res = null;
        try {
            res = new Gson().fromJson(result, OKFailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (res.getError() == null) {
            callback.onSuccess(res);
        } else {
            callback.onFailed(res, params);
        }
    }

    /**
     * Obtiene la clave de cifrado propia del registro.
     *
     * @return Devolvemos la clave generada en el "generateKey"
     */
    private byte[] getRegisterContinueKey() {
        return registerContinueKey;
    }

    /**
     * Generamos la primera clave (codigo y nº telefono xored)
     */
    private byte[] generateKey(String phone, String code) {
        byte[] baseKey, normalizedKey, byteData;

        try {
            baseKey = code.getBytes("UTF-8");
            byteData = phone.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            baseKey = code.getBytes();
            byteData = phone.getBytes();
        }
        // The mixed key has the phone's length, and the code bytes repeat cyclically over it. An
        // empty code makes the modulo throw ArithmeticException.
        normalizedKey = new byte[byteData.length];

        //Extendemos la clave con el numero de telefono
        // ahora hacemos el xor byte a byte
        for (int i = 0; i < byteData.length; i++) {
            // Example: phone "600123456" with code "1234": byte 0 is '6' XOR '1' (0x36 ^ 0x31 =
            // 0x07), and byte 4 is '2' XOR '1' (0x32 ^ 0x31 = 0x03), reusing code byte 0.
            normalizedKey[i] = (byte) (byteData[i] ^ baseKey[i % baseKey.length]);
        }

        // hacemos el hash para obtener el sha1 del telefono xor codigo
        byte[] shaByte = SHA1.SHA1Encrypt(normalizedKey);

        // tiramos la clave a 128 bits
        normalizedKey = new byte[16];
        // Keeps the first 16 digest bytes as the 128-bit key, so the digest must be at least 16
        // bytes long.
        System.arraycopy(shaByte, 0, normalizedKey, 0, 16);
        if (AbalarApplication.DEBUG) {
            Log.d("CLAVE", SHA1.SHA1toHexString(shaByte) + " - " + SHA1.SHA1toHexString(normalizedKey));
        }
        return normalizedKey;
    }

    /**
     * Generamos la clave, concatenando la initial pass con el challenge
     */
    private void generateKeyComplete(String initPass, String challenge) {
        // Example: initPass "ab" and challenge "cd" give "abcd". The order matters, since "cdab"
        // would hash differently.
        String message = initPass + challenge;
        byte[] shaByte;
        try {
            shaByte = message.getBytes("UTF-8");
            shaByte = SHA1.SHA1Encrypt(shaByte);
        } catch (UnsupportedEncodingException uee) {
            shaByte = SHA1.SHA1Encrypt(message.getBytes());
        }
        // tiramos la clave a 128 bits
        byte[] normalizedKey = new byte[16];
        System.arraycopy(shaByte, 0, normalizedKey, 0, 16);
        if (AbalarApplication.DEBUG) {
            Log.d("CLAVE", SHA1.SHA1toHexString(shaByte) + " - " + SHA1.SHA1toHexString(normalizedKey));
        }
        // Overwrites any earlier key, so the latest body built decides the encryption key.
        registerCompleteKey = normalizedKey;
    }

    /**
     * Metodo para gestionar datos de respuesta del servidor
     */
    private void decryptHandleDataContinue(byte[] data, IResponse callback) {
        try {
            // Clave descifrado
            NewUserInfo userInfo = NewUserInfo.getSingleton();
            // Needs the registerContinueKey set by the matching continue body. Decryption or
            // mapping errors go to the catch.
            JSONObject respondJSON = Utils.buildRespondJSON(data, getRegisterContinueKey());
            RegisterContinueResponse res = new Gson().fromJson(respondJSON.toString(), RegisterContinueResponse.class);
            // These values are stored before onSuccess runs, so code in the callback already sees
            // them in NewUserInfo.
            userInfo.setInitPassword(res.getInitPass());
            userInfo.setUserID(res.getUserId());
            userInfo.setChallenge(res.getChallenge());
            // Mandamos datos
            callback.onSuccess(res);


        } catch (Exception e) {
            // Any failure reports AbalarError(1, R.string.error_info) with empty params instead of
            // the request JSON. Fields set before the exception stay set.
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    /**
     * Metodo para gestionar datos de respuesta del servidor
     */
    private void handleDataComplete(String data, IResponse callback) {
        try {
            NewUserInfo userInfo = NewUserInfo.getSingleton();
            RegisterCompleteResponse res = new Gson().fromJson(data, RegisterCompleteResponse.class);
            // A missing result object throws here and ends in the catch.
            userInfo.setChallenge(res.getResult().getChallenge());
            userInfo.setSessionID(res.getResult().getSessionId());
            userInfo.setUserName(res.getResult().getUsername());
            // PushServices hashes this DOI, together with the user id, into its register key.
            userInfo.setUserDOI(res.getResult().getDoi());
            userInfo.setRegistered(true);

            // saveData runs only after every field above is set, and before onSuccess is called.
            NewUserInfo.getSingleton().saveData();

            callback.onSuccess(res);


        } catch (Exception e) {
            // Parse or storage errors are reported with the generic AbalarError and empty params,
            // not the request JSON.
            callback.onFailed(new AbalarError(1, R.string.error_info), "");
        }
    }

    /**
     * Obtiene la clave de cifrado propia del registro completo.
     *
     * @return Devolvemos la clave generada en el "generateKeyComplete"
     */
    private byte[] getRegisterCompleteKey() {
        return registerCompleteKey;
    }
}
