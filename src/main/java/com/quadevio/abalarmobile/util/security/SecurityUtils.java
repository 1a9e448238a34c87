/*
 * Encrypts and decrypts strings with the app's default AES-CBC KeyStore key, storing each
 * ciphertext's random IV in preferences under a caller-chosen key. encryptString saves a fresh IV
 * before encrypting, and decryptString reads it back, so both calls must use the same preference
 * key. Any failure yields null rather than an exception.
 */
package com.quadevio.abalarmobile.util.security;

import android.util.Base64;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.util.PreferenceUtils;

import javax.crypto.SecretKey;

public class SecurityUtils {

    public static String encryptString(String byteIVPreferenceKey, String decryptedString) {
        // A new 16-byte IV per call, saved first so the ciphertext can later be decrypted with it.
        byte[] byteCBC_IV = AppSecretsManager.getRandomCBC_IV();
        PreferenceUtils.saveIV(byteCBC_IV, byteIVPreferenceKey);

        String encryptedString = null;

        try {
            SecretKey secureAESKey = AppSecretsManager.getSecureAESKey(AbalarApplication.getContext());
            encryptedString = AppSecretsManager.encrypt(
                    secureAESKey,
                    byteCBC_IV,
                    decryptedString.getBytes()
            );
        } catch (Exception ignored) {
        }

        // Null if key retrieval or encryption threw, including on null input.
        return encryptedString;
    }

    public static String decryptString(String byteIVPreferenceKey, String encryptedString) {
        byte[] byteCBC_IV = PreferenceUtils.getIV(byteIVPreferenceKey);

        String decryptedString = null;

        try {
            SecretKey secureAESKey = AppSecretsManager.getSecureAESKey(AbalarApplication.getContext());
            // Expects the Base64 text produced by encryptString; bad Base64 or a wrong IV also
            // ends in null.
            decryptedString = AppSecretsManager.decrypt(
                    secureAESKey,
                    byteCBC_IV,
                    Base64.decode(encryptedString.getBytes(), Base64.DEFAULT)
            );
        } catch (Exception ignored) {
        }

        return decryptedString;
    }
}
