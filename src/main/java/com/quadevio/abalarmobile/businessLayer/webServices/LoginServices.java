/*
 * Runs the three-step sign-in flow and password change against the remote service using Volley.
 * loginRequest posts plain JSON with the user id, channel and app version, and stores the returned
 * challenge in the NewUserInfo singleton. login and changePass each derive an AES-128 key from the
 * password and a challenge, encrypt their JSON body with it, and post it with a user-id header. On
 * success they update NewUserInfo and preferences. Each request shares a one-element array between
 * its getBody and its callbacks, so the JSON that was sent is handed to onFailed.
 */
package com.quadevio.abalarmobile.businessLayer.webServices;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.quadevio.abalarmobile.businessLayer.webServices.models.changepass.ChangePassBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.changepass.ChangePassRequest;
import com.quadevio.abalarmobile.businessLayer.webServices.models.changepass.ChangePassResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.login.LoginBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.login.LoginBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.login.LoginRequestBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.login.LoginRequestBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.login.LoginRequestResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.login.LoginResponse;
import com.quadevio.abalarmobile.util.AES128;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.SHA1;
import com.quadevio.abalarmobile.util.Utils;
import com.quadevio.abalarmobile.constants.Constants;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class LoginServices {

    private static LoginServices mInstance;

    /**
     * AES key for the login body, rebuilt from password and challenge each time a login body is
     * produced.
     */
    private byte[] loginKey;
    /**
     * Separate AES key for the change-password body, rebuilt the same way from the current
     * password and challenge.
     */
    private byte[] changePassKey;
    private Context context;

    private LoginServices(Context context) { this.context = context;}

    /**
     * Synchronized lazy singleton; only the first caller's context is stored.
     */
    public static synchronized LoginServices getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LoginServices(context);
        }
        return mInstance;
    }

    private byte[] getLoginKey() {
        return loginKey;
    }

    public byte[] getChangePassKey() {
        return changePassKey;
    }

    /**
     * First step of sign-in: plain JSON request whose success reply supplies the challenge that
     * later feeds key derivation.
     */
    public void loginRequest(final String language,final long userID, final IResponse callback) {

        // A final one-element array lets getBody store the sent JSON where the anonymous listeners
        // can read it for onFailed.
        final String[] requestParams = {""};
        StringRequest request = new StringRequest(Request.Method.POST, "https://services.example/AbalarMobil/login-request", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // A reply that is not valid JSON is reported as an empty VolleyError with the sent
                // JSON.
                if (Utils.isJSONValid(response)) {
                    try {
                        OKFailResponse resp = new Gson().fromJson(response, OKFailResponse.class);

                        // A reply without an error field, or a null parse, throws on purpose so
                        // the catch below can try the success model instead.
                        if (resp.getError() == null) {
                            throw new Exception();
                        }


                        callback.onFailed(resp, requestParams[0]);

                    } catch (Exception ee) {
                        try {
                            //Intentamos parsear ok si falla salta al catch
                            LoginRequestResponse loginRequestResponse = new Gson().fromJson(response, LoginRequestResponse.class);


                            // The challenge is stored globally so the following login or
                            // changePass call can derive its key from it.
                            NewUserInfo.getSingleton().setChallenge(loginRequestResponse.getResult().getChallenge());

                            callback.onSuccess(loginRequestResponse);

                        } catch (Exception e) {
                            // Reached when the reply fits neither model; note that the sent JSON
                            // is not passed here, only an empty string.
                            callback.onFailed(new AbalarError(1, R.string.error_info), "");
                        }
                    }
                } else {
                    VolleyError volleyError = new VolleyError();
                    callback.onFailed(volleyError, requestParams[0]);
                }
            }
        }, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

                callback.onFailed(error, requestParams[0]);

			}
		}) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String,
                        String>();


                // This request sends no custom headers.
                return params;
            }

			@Override
			public byte[] getBody() throws AuthFailureError {

				LoginRequestBody body = new LoginRequestBody();

                body.setLanguage(language);

                LoginRequestBodyContent content = new LoginRequestBodyContent();

                content.setUserId(userID);

                // The channel identifier comes from Constants.
                content.setCanal(Constants.CANAL);


                try {
                    // Uses the application context instead of the stored context; if the package
                    // lookup fails, no version is set on the content.
                    PackageInfo pinfo = AbalarApplication.getContext().getPackageManager().getPackageInfo(AbalarApplication.getContext().getPackageName(), 0);
                    content.setVersion(pinfo.versionName);
                } catch (PackageManager.NameNotFoundException ee) {
                    ee.printStackTrace();
                }


                body.setLoginRequest(content);

				//Generate json
				Gson gson = new Gson();
				// Saved so the listeners can report exactly what was sent.
				requestParams[0] = gson.toJson(body);


				byte[] bytes = null;
				try {
					bytes = requestParams[0].getBytes("UTF-8");
				}catch (UnsupportedEncodingException e){

				}

				return bytes;
			}

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Delegates unchanged to StringRequest's response parsing.
                return super.parseNetworkResponse(response);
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
     * Second sign-in step: sends an encrypted body keyed by password plus challenge, and on
     * success stores the session data.
     */
    public void login(final String language ,final long userID, final String password, final String challenge, final IResponse callback) {

        final String[] requestParams = {""};
        StringRequest request = new StringRequest(Request.Method.POST, "https://services.example/AbalarMobil/login", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (Utils.isJSONValid(response)) {
                    try {

                        OKFailResponse resp = new Gson().fromJson(response, OKFailResponse.class);


                        // Same split as in loginRequest: an error field means failure; otherwise
                        // the reply is parsed as LoginResponse.
                        if (resp.getError() == null) {
                            throw new Exception();
                        }
                        callback.onFailed(resp, requestParams[0]);

                    } catch (Exception ee) {
                        try {
                            //Intentamos parsear ok si falla salta al catch
                            LoginResponse loginResponse = new Gson().fromJson(response, LoginResponse.class);

                            // On success the password-change flag, session id and DOI go into
                            // NewUserInfo, and the persona id is saved as the messaging id, all
                            // before onSuccess runs.
                            NewUserInfo.getSingleton().setPasswordChange(loginResponse.getResult().getPassChange());
                            NewUserInfo.getSingleton().setSessionID(loginResponse.getResult().getSessionId());
                            NewUserInfo.getSingleton().setUserDOI(loginResponse.getResult().getDoi());

                            PreferenceUtils.saveMessagingId(loginResponse.getResult().getPersoaId());

                            callback.onSuccess(loginResponse);




                        } catch (Exception e) {
                            callback.onFailed(new AbalarError(1, R.string.error_info), "");
                        }
                    }
                } else {
                    VolleyError volleyError = new VolleyError();
                    callback.onFailed(volleyError, requestParams[0]);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                callback.onFailed(error, requestParams[0]);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String,
                        String>();


                // The server is told which user is logging in through the header, not through the
                // body.
                params.put("user-id", "" + userID);


                return params;
            }

            // Derives loginKey first, because the encryption at the end of this method reads it.
            @Override
            public byte[] getBody() throws AuthFailureError {

                //Generate AES128 key
                generateKeyLogin(password, challenge);

                LoginBody body = new LoginBody();

                LoginBodyContent content = new LoginBodyContent();

                // No field of content is set, so the JSON carries the language and an empty login
                // object; the password and challenge enter only through the key.
                body.setLogin(content);

                body.setLanguage(language);

                //Generate json
                Gson gson = new Gson();
                requestParams[0] = gson.toJson(body);

                byte[] bytes;
                try {
                    bytes = requestParams[0].getBytes("UTF-8");
                }catch (UnsupportedEncodingException e){
                    bytes = requestParams[0].getBytes();
                }

                //Encrypt with AES128 key
                bytes = AES128.AES128EncryptWithKey(bytes,getLoginKey());

                // Returns the ciphertext, declared as application/json-aes below.
                return bytes;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public String getBodyContentType(){
                return "application/json-aes; charset=utf-8";
            }
        };

        request.setShouldCache(false);

        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Añadimos la petición a la cola
        AbalarApplication.getInstance().addToRequestQueue(request);


    }

    /**
     * Changes the password: the old and new passwords travel inside a body encrypted with a key
     * from the old password and the challenge.
     */
    public void changePass(final String language,final String password, final String newPassword, final long userID, final String challenge, final IResponse callback) {


        final String[] requestParams = {""};
        StringRequest request = new StringRequest(Request.Method.POST, "https://services.example/AbalarMobil/changepass", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                if (Utils.isJSONValid(response)) {
                    try {

                        OKFailResponse resp = new Gson().fromJson(response, OKFailResponse.class);

                        if (resp.getError() == null) {
                            throw new Exception();
                        }
                        callback.onFailed(resp, requestParams[0]);

                    } catch (Exception ee) {
                        try {
                            //Intentamos parsear ok si falla salta al catch
                            ChangePassResponse resp = new Gson().fromJson(response, ChangePassResponse.class);


                            // The reply's new challenge replaces the stored one, and the new
                            // password becomes current; it is written to persistent storage only
                            // when remember-password is on.
                            NewUserInfo.getSingleton().setChallenge(resp.getResult().getChallenge());
                            NewUserInfo.getSingleton().setPassword(newPassword);
                            if (NewUserInfo.getSingleton().isRememberPassword()) {
                                NewUserInfo.getSingleton().setPersistentPassword(newPassword);
                                NewUserInfo.getSingleton().saveData();
                            }

                            callback.onSuccess(resp);

                        } catch (Exception e) {
                            callback.onFailed(new AbalarError(1, R.string.error_info), "");
                        }
                    }
                } else {

                    // A reply that is not valid JSON becomes an empty VolleyError, passed along
                    // with the sent JSON.
                    callback.onFailed(new VolleyError(), requestParams[0]);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                callback.onFailed(error, requestParams[0]);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String,
                        String>();

                // User id header, as in login.
                params.put("user-id", "" + userID);

                return params;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                byte[] bytes;
                ChangePassBody changePassBody = new ChangePassBody();

                changePassBody.setLanguage(language);

                ChangePassRequest changePassRequest = new ChangePassRequest();
                changePassRequest.setPassword(password);
                // Both the old and new passwords go into the body before it is encrypted.
                changePassRequest.setNewPassword(newPassword);


                changePassBody.setChangepass(changePassRequest);


                //Generate AES128 key
                generateKeyChangePass(password, challenge);

                //Generate json
                Gson gson = new Gson();



                // The plain JSON is kept for onFailed, while the server receives the encrypted
                // form.
                requestParams[0] = gson.toJson(changePassBody);


                try {
                    bytes = requestParams[0].getBytes("UTF-8");
                }catch (UnsupportedEncodingException e){
                    bytes = requestParams[0].getBytes();
                }

                //Encrypt with AES128 key
                bytes = AES128.AES128EncryptWithKey(bytes, getChangePassKey());
                // Encrypted with changePassKey, which generateKeyChangePass set just above.
                return bytes;
            }

            @Override
            public String getBodyContentType(){
                return "application/json-aes; charset=utf-8";
            }
        };

        request.setShouldCache(false);

        request.setRetryPolicy(new DefaultRetryPolicy(Constants.TIME_OUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Añadimos la petición a la cola
        AbalarApplication.getInstance().addToRequestQueue(request);

    }



    /**
     * Builds loginKey: for example, password "abc" and challenge "123" are hashed as "abc123" with
     * SHA1.SHA1Encrypt, and the first 16 digest bytes become the key.
     */
    private void generateKeyLogin(String password, String challenge) {


        //Concatenamos pass+challenge
        String passwordAndChallenge = password + challenge;

        //Encriptamos con SHA1
        byte[] sha1;
        try {
            sha1 = SHA1.SHA1Encrypt(passwordAndChallenge.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("LOGIN","No soporta UTF8");
            sha1 = SHA1.SHA1Encrypt(passwordAndChallenge.getBytes());
        }

        //Recogemos los 16 primeros bytes de sha1
        byte[] key = new byte[16];
        // Truncates the digest to the 16-byte AES-128 key length; a shorter digest would make
        // arraycopy throw.
        System.arraycopy(sha1, 0, key, 0, 16);


        loginKey = key;
    }

    /**
     * Same derivation as generateKeyLogin, but the result goes to changePassKey so it does not
     * overwrite loginKey.
     */
    private void generateKeyChangePass(String password, String challenge) {


        //Concatenamos pass+challenge
        String passwordAndChallenge = password + challenge;

        //Encriptamos con SHA1
        byte[] sha1;
        try {
            sha1 = SHA1.SHA1Encrypt(passwordAndChallenge.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            sha1 = SHA1.SHA1Encrypt(passwordAndChallenge.getBytes());
        }

        //Recogemos los 16 primeros bytes de sha1
        byte[] key = new byte[16];
        System.arraycopy(sha1, 0, key, 0, 16);

        changePassKey = key;
    }

}
