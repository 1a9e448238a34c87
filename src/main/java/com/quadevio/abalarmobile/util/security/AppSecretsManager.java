package com.quadevio.abalarmobile.util.security;

import android.content.Context;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Class manages and handles with the following secrets:
 * <p>
 * > Secret keys creation (with CBC 128 bits IV)
 * > AES-CBC encryption and decryption with keys kept in the Android KeyStore
 */
public class AppSecretsManager {
    /**
     * Resolves to "AES/CBC/PKCS7Padding" and must match the mode and padding allowed in
     * AbalarKeyStore.createAESSecretKey.
     */
    private static final String AESAlgorithm = KeyProperties.KEY_ALGORITHM_AES + "/" +
            KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    private static final String prefrencesFileName = "asm_es.zentetec.edu.abalarmobil";
    private static final String prefrencesEncryptedPasswordkeyName = "dbPassword";
    private static final String prefrencesIVkeyName = "dbPasswordIV";
    private static final String defaultAESkeyAlias = "default_es.zentetec.edu.abalarmobil";
    private static final String defaultAESKeyForDBPasswordAlias = "dbalias_es.zentetec.edu.abalarmobil";

    /**
     * Encryption method using AES with choosen IV
     *
     * @param aesKey         SecretKey for AES-CBC encryption
     * @param iv             128 bits IV
     * @param bytesToEncrypt bytes to encrypt
     * @return Base64 String with encrypted contents
     * @throws CipherException if any failure during cipher process
     */
    static String encrypt(SecretKey aesKey, byte[] iv, byte[] bytesToEncrypt) throws CipherException {
        String result;
        try {
            Cipher cipher = Cipher.getInstance(AESAlgorithm);
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(iv));
            // PKCS7 always adds 1 to 16 bytes. A 10-byte input gives 16 bytes of ciphertext (24
            // Base64 characters), and a 16-byte input gives 32 bytes (44 characters).
            byte[] encrypted = cipher.doFinal(bytesToEncrypt);
            // NO_WRAP keeps the output on a single line so it fits one stored value. The DEFAULT
            // flag used when decoding still accepts it.
            result = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception ex) {
            throw new CipherException(ex.getMessage());
        }
        return result;
    }

    /**
     * Decryption method using AES with choosen IV
     *
     * @param aesKey         SecretKey for AES-CBC decryption
     * @param iv             128 bits IV
     * @param bytesToDecrypt bytes to decrypt
     * @return String with decrypted contents
     * @throws CipherException if any failure during cipher process
     */
    static String decrypt(SecretKey aesKey, byte[] iv, byte[] bytesToDecrypt) throws CipherException {
        try {
            Cipher cipher = Cipher.getInstance(AESAlgorithm);
            // The IV must be the same 16 bytes used to encrypt. A different IV garbles the first
            // block and may not raise an error.
            cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(iv));

            byte[] dec = cipher.doFinal(bytesToDecrypt);

            // Uses the default charset, like getBytes() in SecurityUtils.encryptString. Both must
            // change together.
            return new String(dec);
        } catch (Exception ex) {
            throw new CipherException(ex.getMessage());
        }

    }

    /**
     * Creates a random string with the specified length
     *
     * @param length length of string
     * @return random string
     */
    private static String randomString(int length) {
        char tempChar;
        Random generator = new SecureRandom();
        StringBuilder randomStringBuilder = new StringBuilder();

        for (int i = 0; i < length; i++) {
            // nextInt(26) returns 0 to 25, so each character is a uniform uppercase letter. A
            // length of 0 gives an empty string.
            tempChar = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(generator.nextInt("ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()));
            randomStringBuilder.append(tempChar);
        }
        return randomStringBuilder.toString();
    }

    /**
     * Creates a CBC IV
     *
     * @return array of bytes containing a CBC IV
     */
    static byte[] getRandomCBC_IV() {
        SecureRandom rand = new SecureRandom();
        // 16 bytes is the AES block size, which CBC requires for its IV.
        byte[] byteIV = new byte[16];
        rand.nextBytes(byteIV);

        return byteIV;
    }

    /**
     * Retrieves a SecretKey for AES-CBC protection to be used via KeyStore
     *
     * @param applicationContext application's context
     * @param passedKeyAlias     getting the per-secret key's KeyStore alias, allows to get the per-individual key
     * @return SecretKey stored in KeyStore for the application and this particular key alias
     * @throws java.security.KeyStoreException if any failure during key retrieving
     */
    private static SecretKey getSecureAESKey(Context applicationContext, String passedKeyAlias) throws java.security.KeyStoreException {
        // A null alias falls back to the shared default alias.
        String keyAliasToBeUsed = passedKeyAlias == null ? defaultAESkeyAlias : passedKeyAlias;

        try {
            // The first call on a device creates the key and later calls reuse it. If the keystore
            // entry is lost, a new key is made and earlier ciphertext can no longer be decrypted.
            if (AbalarKeyStore.keyAliasExists(applicationContext, keyAliasToBeUsed)) {
                return AbalarKeyStore.getAESSecretKey(keyAliasToBeUsed);
            } else {
                if (AbalarKeyStore.createAESSecretKey(applicationContext, keyAliasToBeUsed)) {
                    return AbalarKeyStore.getAESSecretKey(keyAliasToBeUsed);
                } else {
                    throw new java.security.KeyStoreException("Error creating KeyStore secrey key");
                }
            }
        } catch (Exception ex) {
            // Every failure, including KeyStoreAndroidMRequired below API 23, surfaces as
            // java.security.KeyStoreException with only its message kept.
            throw new java.security.KeyStoreException(ex.getMessage());
        }
    }

    /**
     * Retrieves default AES SecretKey for encryption/decryption
     *
     * @param applicationContext application's context
     * @return SecretKey stored in KeyStore for the application
     * @throws java.security.KeyStoreException if any failure during key retrieving
     */
    static SecretKey getSecureAESKey(Context applicationContext) throws java.security.KeyStoreException {
        return getSecureAESKey(applicationContext, null);
    }
}
