package com.quadevio.abalarmobile.util.security;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Frames KeyStore management for Android.
 * <p>
 * This class allows to generate secret keys and provides methods to recover them
 */
class AbalarKeyStore {
    static final String LOGS_TAG = AbalarKeyStore.class.getName();

    /**
     * Generates a AES secret key
     *
     * @param context the application context
     * @param alias   unique alias for the secret key
     * @return true if key was successfully generated or false under any other circumstances
     * @throws KeyStoreAndroidMRequired if android API is version prior to M (requirement for KeyStore Management)
     */
    static boolean createAESSecretKey(Context context, String alias) throws KeyStoreAndroidMRequired {
        // Keystore key generation through KeyGenParameterSpec needs API 23. Older devices get a
        // checked exception rather than false, so callers can tell "unsupported" apart from
        // "failed".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw new KeyStoreAndroidMRequired("AES KeyStore Management requires Android 6 or later");
        }

        try {
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
            );
            // A keystore key refuses any block mode or padding not listed here, so these must
            // match the "AES/CBC/PKCS7Padding" transformation used in AppSecretsManager.
            KeyGenParameterSpec keySpec = builder.
                    setBlockModes(KeyProperties.BLOCK_MODE_CBC).
                    setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).
                    setRandomizedEncryptionRequired(false).
                    setUserAuthenticationRequired(false).
                    build();

            // The "AndroidKeyStore" provider stores the generated key under the alias. The
            // returned key is not kept here because callers fetch it again by alias.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(keySpec);
            keyGenerator.generateKey();
        } catch (Exception ex) {
            // Any failure, such as an unsupported spec or provider, becomes false, and the caller
            // decides what to throw.
            return false;
        }

        return true;
    }

    /**
     * Retrieves a AES secret key from KeyStore
     *
     * @param alias key alias
     * @return SecretKey or null if such alias has no key
     * @throws KeyStoreException if any failure during key retrieving
     */
    static SecretKey getAESSecretKey(String alias) throws KeyStoreException {
        SecretKey result = null;
        KeyStore keyStore;

        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded before use and takes no stream or password.
            keyStore.load(null);
        } catch (Exception ex) {
            throw new KeyStoreException(ex.getMessage());
        }

        if (keyStore != null) {
            try {
                // Keystore entries have no password. An unknown alias yields null, and a
                // non-secret entry fails the cast and is rethrown here.
                result = (SecretKey) keyStore.getKey(alias, null);
            } catch (Exception ex) {
                throw new KeyStoreException(ex.getMessage());
            }
        }

        return result;
    }

    /**
     * Checks if a key alias already exists on KeyStore
     *
     * @param context application context
     * @param alias   key alias
     * @return true if alias exists or false otherwise
     * @throws KeyStoreException if any exception during checking process
     */
    static boolean keyAliasExists(Context context, String alias) throws KeyStoreException {
        boolean result = false;
        KeyStore keyStore;

        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        } catch (Exception ex) {
            throw new KeyStoreException(ex.getMessage());
        }

        if (keyStore != null) {
            try {
                // Only checks that the alias is present, not which type of entry it holds.
                result = keyStore.containsAlias(alias);
            } catch (Exception ex) {
                throw new KeyStoreException(ex.getMessage());
            }
        }

        return result;
    }
}
