package com.quadevio.abalarmobile.util.security;

import android.os.Build;
import android.util.Base64;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.util.PreferenceUtils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import devicekeystore.AndroidKeyStoreStandIn;

/**
 * Encrypts the values kept in the shared preferences (user record, push token). Each value has its
 * own preference keys: one for its CBC IV and one for its seed.
 * <p>
 * From Android 6 the AES key lives in the Android KeyStore (SecurityUtils / AppSecretsManager) and
 * only the IV is stored. Older versions have no KeyStore for AES keys, so there a random 16-byte
 * seed, stored under the seed key, is the AES key itself.
 * <p>
 * The result is Base64 text; any failure gives null.
 */
public class AbalarSafeEncryption {

    private static final String SEED_ALGORITHM = "AES/CBC/PKCS5Padding";

    public static String encryptString(String value, String ivPreferenceKey, String seedPreferenceKey) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The device provides "AndroidKeyStore"; on a host without one the stand-in is
            // registered in its place (it does nothing when the provider already exists).
            AndroidKeyStoreStandIn.installIfAbsent(AbalarApplication.getContext());
            return SecurityUtils.encryptString(ivPreferenceKey, value);
        }
        return encryptWithSeed(value, ivPreferenceKey, seedPreferenceKey);
    }

    public static String decryptString(String encrypted, String ivPreferenceKey, String seedPreferenceKey) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndroidKeyStoreStandIn.installIfAbsent(AbalarApplication.getContext());
            return SecurityUtils.decryptString(ivPreferenceKey, encrypted);
        }
        return decryptWithSeed(encrypted, ivPreferenceKey, seedPreferenceKey);
    }

    /**
     * The seed is created on first use and then reused; a fresh IV is stored with every
     * encryption, as SecurityUtils does.
     */
    private static String encryptWithSeed(String value, String ivPreferenceKey, String seedPreferenceKey) {
        try {
            byte[] seed = PreferenceUtils.getSeed(seedPreferenceKey);
            if (seed == null) {
                seed = new byte[16];
                new SecureRandom().nextBytes(seed);
                PreferenceUtils.saveSeed(seed, seedPreferenceKey);
            }
            byte[] iv = AppSecretsManager.getRandomCBC_IV();
            PreferenceUtils.saveIV(iv, ivPreferenceKey);

            Cipher cipher = Cipher.getInstance(SEED_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(seed, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    private static String decryptWithSeed(String encrypted, String ivPreferenceKey, String seedPreferenceKey) {
        try {
            byte[] seed = PreferenceUtils.getSeed(seedPreferenceKey);
            byte[] iv = PreferenceUtils.getIV(ivPreferenceKey);

            Cipher cipher = Cipher.getInstance(SEED_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(seed, "AES"), new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
