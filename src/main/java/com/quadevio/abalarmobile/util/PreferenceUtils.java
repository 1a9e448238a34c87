/*
 * Reads and writes app settings in one private SharedPreferences file named "SharedPreferences",
 * reached through the application instance so callers need no Context. Plain flags and ids are
 * stored directly. The Firebase token and the serialized NewUserInfo pass through
 * AbalarSafeEncryption, and the IV and seed helpers keep byte arrays as Base64 strings. Most
 * getters swallow exceptions and fall back to null, an empty string or a default. Setters write
 * with commit, which blocks until the data is stored.
 */
package com.quadevio.abalarmobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.util.security.AbalarSafeEncryption;
import com.google.gson.Gson;

public class PreferenceUtils {
  private static final String TAG = PreferenceUtils.class.getCanonicalName();

  private static final String KEY_TOKEN = "KEY_TOKEN";
  private static final String KEY_USERINFO = "KEY_USERINFO";
  private static final String KEY_PERMISSION = "KEY_PERMISSION";
  private static final String KEY_NOTIFICATION_PERMISSION = "KEY_NOTIFICATION_PERMISSION";

  private static SharedPreferences getPreferences() {
    // Uses a named file, not the default preferences that FirebasePushManager and AppHelper write
    // to.
    return AbalarApplication.getInstance().getApplicationContext().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
  }

  public static void saveRefreshOption(Boolean refreshOption, String key) {
    SharedPreferences settings = getPreferences();
    SharedPreferences.Editor edit = settings.edit();
    try {
      // Stored as the text "true" or "false"; a null argument throws inside the try and nothing is
      // saved.
      edit.putString(key, refreshOption.toString());
      edit.commit();
    } catch (Exception e) {
    }
  }

  public static Boolean getRefreshOption(String key) {
    SharedPreferences settings = getPreferences();
    Boolean refreshOption = null;
    try {
      // A missing key defaults to "true", so the option reads as enabled until it is first saved.
      String json = settings.getString(key, "true");
      Gson gson = new Gson();
      refreshOption = gson.fromJson(json, Boolean.class);
    } catch (Exception e) {
    }
    return refreshOption;
  }

  public static void saveMessagingId(Long messagingId) {
      SharedPreferences settings = getPreferences();
      SharedPreferences.Editor edit = settings.edit();
      try {
          // Kept as a string under "persoaId"; a null id throws inside the try and nothing is
          // saved.
          edit.putString("persoaId", messagingId.toString());
          edit.commit();
      } catch (Exception e) {
      }
  }

  public static Long getMessaggingId() {
      SharedPreferences settings = getPreferences();
      Long messagingId = null;
      try {
          // Returns 0 when nothing was saved, and null only if the stored text is not a valid
          // long.
          messagingId = Long.parseLong(settings.getString("persoaId", "0"));
      } catch (Exception e) {
      }
      return messagingId;
  }

  public static void saveFromLanguage(Boolean from) {
      SharedPreferences settings = getPreferences();
      SharedPreferences.Editor edit = settings.edit();
      try {
          edit.putBoolean("fromLanguageSettings", from);
          edit.commit();
      } catch (Exception e) {
      }
  }

  public static Boolean getFromLanguage() {
      SharedPreferences settings = getPreferences();
      Boolean fromLanguage = null;
      try {
          // Returns false when unset, and null only if the key holds a non-boolean value, which
          // makes getBoolean throw ClassCastException.
          fromLanguage = settings.getBoolean("fromLanguageSettings",false);
      } catch (Exception e) {
      }
      return fromLanguage;
  }

  public static void saveFireBaseOldToken(String token) {
      SharedPreferences settings = getPreferences();
      SharedPreferences.Editor edit = settings.edit();
      try {
          // Kept as plain text, unlike the encrypted token in saveFirebaseToken;
          // getFirebaseOldToken returns "" while it is unset.
          edit.putString("FIREBASE_TOKEN", token);
          edit.commit();
      } catch (Exception e) {
      }
  }

  public static String getFirebaseOldToken() {
      SharedPreferences settings = getPreferences();
      String token = null;
      try {
          token = settings.getString("FIREBASE_TOKEN", "");
      } catch (Exception e) {
      }
      return token;
  }

  public static void saveIV(byte[] iv, String key) {
      // Base64.DEFAULT output can contain line breaks; getIV decodes with the same flag, so the
      // round trip restores the exact bytes.
      String encoded = Base64.encodeToString(iv, Base64.DEFAULT);
      SharedPreferences settings = getPreferences();
      SharedPreferences.Editor edit = settings.edit();
      edit.putString(key, encoded);
      edit.commit();
  }

  public static byte[] getIV(String key) {
      SharedPreferences settings = getPreferences();
      final String encodedPublicAESIV = settings.getString(key, "");
      // An absent or empty entry yields null rather than an empty array.
      return !encodedPublicAESIV.isEmpty() ? Base64.decode(encodedPublicAESIV, Base64.DEFAULT) : null;
  }

  public static void saveSeed(byte[] seed, String key) {
      String encoded = Base64.encodeToString(seed, Base64.DEFAULT);
      SharedPreferences settings = getPreferences();
      SharedPreferences.Editor edit = settings.edit();
      edit.putString(key, encoded);
      edit.commit();
  }

  public static byte[] getSeed(String key) {
      SharedPreferences settings = getPreferences();
      final String encodedPublicAESSeed = settings.getString(key, "");
      // Same rule as getIV: nothing stored gives null.
      return !encodedPublicAESSeed.isEmpty() ? Base64.decode(encodedPublicAESSeed, Base64.DEFAULT) : null;
  }

  public static String getFirebaseToken() {
      String token = "";
      try {
          SharedPreferences settings = getPreferences();
          final String encryptedToken = settings.getString(KEY_TOKEN, null);
          if (encryptedToken != null && !encryptedToken.isEmpty()) {
              // The two names must be the same pair used in saveFirebaseToken; any failure is
              // logged and the result stays "".
              token = AbalarSafeEncryption.decryptString(encryptedToken, "abalar_token_iv", "abalar_token_seed");
          }
      } catch (Exception e) {
          Log.e(TAG, "error get TOKEN");
      }
      return token;
  }


  public static void saveFirebaseToken(String token) {
      SharedPreferences settings = getPreferences();
      SharedPreferences.Editor edit = settings.edit();
      // A null token removes the entry, after which getFirebaseToken returns "".
      if (token == null) {
          try {
              edit.remove(KEY_TOKEN);
          } catch (Exception e) {
              Log.e(TAG, "error save TOKEN");
          }
      } else {
          try {
              // If encryption throws, nothing is put, and the commit below keeps the previously
              // stored token.
              edit.putString(KEY_TOKEN, AbalarSafeEncryption.encryptString(token, "abalar_token_iv", "abalar_token_seed"));
          } catch (Exception e) {
              Log.e(TAG, "error save TOKEN");
          }
      }
      edit.commit();
  }

  public static NewUserInfo getNewUserInfo() {
      NewUserInfo value = null;
      try {
          SharedPreferences settings = getPreferences();
          final String encryptedNewUserInfo = settings.getString(KEY_USERINFO, null);
          if (encryptedNewUserInfo != null && !encryptedNewUserInfo.isEmpty()) {
              Gson gson = new Gson();
              // Decrypts first, then parses with Gson; any failure is logged and returns null, the
              // same as when nothing is stored.
              value = gson.fromJson(AbalarSafeEncryption.decryptString(encryptedNewUserInfo, "user_info_iv", "user_info_seed"), NewUserInfo.class);
          }
      } catch (Exception e) {
          Log.e(TAG, "error get NewUserInfo");
      }
      return value;
  }


  public static void saveNewUserInfo(NewUserInfo value) {
      SharedPreferences settings = getPreferences();
      SharedPreferences.Editor edit = settings.edit();
      if (value == null) {
          try {
              // Passing null clears the saved user, so getNewUserInfo returns null afterwards.
              edit.remove(KEY_USERINFO);
          } catch (Exception e) {
              Log.e(TAG, "error save NewUserInfo");
          }
      } else {
          try {
              Gson gson = new Gson();
              // This name pair differs from the token's and must stay identical to the one in
              // getNewUserInfo.
              edit.putString(KEY_USERINFO, AbalarSafeEncryption.encryptString(gson.toJson(value), "user_info_iv", "user_info_seed"));
          } catch (Exception e) {
              Log.e(TAG, "error save NewUserInfo");
          }
      }
      edit.commit();
  }

  public static Boolean getPermissionPermanentlyDenied() {
      SharedPreferences settings = getPreferences();
      Boolean value = null;
      try {
          // false when unset; null only if the key holds a non-boolean value.
          value = settings.getBoolean(KEY_PERMISSION, false);
      } catch (Exception e) {
      }
      return value;
  }

  public static void savePermissionPermanentlyDenied(boolean value) {
      SharedPreferences settings = getPreferences();
      SharedPreferences.Editor edit = settings.edit();
      try {
          edit.putBoolean(KEY_PERMISSION, value);
          edit.commit();
      } catch (Exception e) {
      }
  }

  public static Boolean getNotificationPermissionPermanentlyDenied() {
      SharedPreferences settings = getPreferences();
      Boolean value = null;
      try {
          // Same fallback rules as getPermissionPermanentlyDenied, under a separate key.
          value = settings.getBoolean(KEY_NOTIFICATION_PERMISSION, false);
      } catch (Exception e) {
      }
      return value;
  }

  public static void saveNotificationPermissionPermanentlyDenied(boolean value) {
      SharedPreferences settings = getPreferences();
      SharedPreferences.Editor edit = settings.edit();
      try {
          edit.putBoolean(KEY_NOTIFICATION_PERMISSION, value);
          edit.commit();
      } catch (Exception e) {
      }
  }

}
