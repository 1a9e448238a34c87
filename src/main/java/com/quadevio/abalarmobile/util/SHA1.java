package com.quadevio.abalarmobile.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Plain SHA-1 helpers used by the key derivations of the web services.
 */
public class SHA1 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Returns the 20-byte SHA-1 digest of the input (no salt). Every platform ships SHA-1, so the
     * null return is only there to keep callers free of checked exceptions.
     */
    public static byte[] SHA1Encrypt(byte[] input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return digest.digest(input);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Lowercase hexadecimal text of the bytes, two characters per byte.
     */
    public static String SHA1toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0F]);
            sb.append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
