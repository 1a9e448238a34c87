/*
 * Encrypts and decrypts byte arrays with AES in CBC mode and PKCS5 padding, using the caller's key
 * and one fixed 16-byte IV shared by both methods. Data encrypted with a key therefore decrypts
 * with the same key. The two methods report failure differently: encryption returns null,
 * decryption throws AbalarError.
 */
package com.quadevio.abalarmobile.util;

import android.util.Log;

import com.quadevio.abalarmobile.AbalarApplication;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES128 {


    private static final String AES_ALGORITHM_ENCRYPT = "AES/CBC/PKCS5Padding";
    private static final String AES_ALGORITHM_DECRYPT = "AES/CBC/PKCS5Padding";
    private static final String KEY_SPEC = "AES";
    /**
     * Shared by both methods; changing it would make previously encrypted data undecryptable.
     */
    private static final IvParameterSpec IV = new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});

    public static byte[] AES128EncryptWithKey(byte[] strToEncrypt, byte[] key) {
        // The key length picks the AES variant: 16, 24 or 32 bytes are accepted, and other
        // non-empty lengths raise InvalidKeyException, which becomes a null result.
        final SecretKeySpec skeySpec = new SecretKeySpec(key, KEY_SPEC);
        byte[] encrypted = null;

        try {
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM_ENCRYPT);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IV);
            // PKCS5 padding rounds the output up to the next multiple of 16 and always adds at
            // least one byte, so 20 input bytes give 32 and 16 also give 32.
            encrypted = cipher.doFinal(strToEncrypt);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException |
                IllegalBlockSizeException | BadPaddingException | InvalidKeyException e) {
            if (AbalarApplication.DEBUG) {
                Log.e("AES128", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        return encrypted;
    }

    public static byte[] AES128DecryptWithKey(byte[] strToDecrypt, byte[] seed) throws AbalarError {
        byte[] resultado = null;
        final SecretKeySpec skeySpec = new SecretKeySpec(seed, KEY_SPEC);

        try {
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM_DECRYPT);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, IV);
            // A wrong key or damaged ciphertext normally shows up as BadPaddingException, and
            // input whose length is not a multiple of 16 as IllegalBlockSizeException.
            resultado = cipher.doFinal(strToDecrypt);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException |
                IllegalBlockSizeException | BadPaddingException | InvalidKeyException e) {
            if (AbalarApplication.DEBUG) {
                Log.e("AES128", e.getMessage());
                e.printStackTrace();
            }

            // Each caught crypto exception maps to error code -3007, carrying the provider's
            // message.
            throw new AbalarError(-3007, e.getMessage());
        }
        return resultado;
    }

}
