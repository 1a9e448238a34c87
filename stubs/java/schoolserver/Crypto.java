/*
 * Stand-in for the school's web services, which can't be reached here: the cipher side of the
 * wire protocol, as the app's own code speaks it (util.AES128 and the key helpers of the service
 * classes). AES/CBC/PKCS5Padding with a zero IV; every key is the first 16 bytes of the SHA-1 of
 * a UTF-8 message.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {

    private Crypto() {
    }

    static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** First 16 bytes of SHA-1(UTF-8(message)). */
    static byte[] key(String message) {
        byte[] sha = sha1(message.getBytes(StandardCharsets.UTF_8));
        byte[] key = new byte[16];
        System.arraycopy(sha, 0, key, 0, 16);
        return key;
    }

    /** The register-continue reply key: SHA-1 of the phone bytes XOR the repeated code bytes. */
    static byte[] registerKey(String phone, String code) {
        byte[] p = phone.getBytes(StandardCharsets.UTF_8);
        byte[] c = code.getBytes(StandardCharsets.UTF_8);
        byte[] x = new byte[p.length];
        for (int i = 0; i < p.length; i++) {
            x[i] = (byte) (p[i] ^ c[i % c.length]);
        }
        byte[] sha = sha1(x);
        byte[] key = new byte[16];
        System.arraycopy(sha, 0, key, 0, 16);
        return key;
    }

    static byte[] encrypt(byte[] plain, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(plain);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns null when the bytes do not decrypt under this key. */
    static byte[] decrypt(byte[] cipherText, byte[] key) {
        if (cipherText == null || cipherText.length == 0 || cipherText.length % 16 != 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(cipherText);
        } catch (Exception e) {
            return null;
        }
    }

    /** Decrypts and parses a JSON object; null when the key is wrong or the text is no object. */
    static JsonObject decryptJson(byte[] cipherText, byte[] key) {
        byte[] plain = decrypt(cipherText, key);
        if (plain == null) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encrypts a JSON reply. The app first reads every reply as plain JSON (Gson, lenient) and
     * only decrypts when that read throws; a ciphertext that happens to start like a comment or
     * blank would read as "no object", so the plaintext is padded with leading blanks until the
     * ciphertext no longer reads at all.
     */
    static byte[] encryptReply(JsonObject reply, byte[] key) {
        String text = reply.toString();
        byte[] out = encrypt(text.getBytes(StandardCharsets.UTF_8), key);
        for (int i = 0; i < 32 && readsAsJson(out); i++) {
            text = " " + text;
            out = encrypt(text.getBytes(StandardCharsets.UTF_8), key);
        }
        return out;
    }

    /** The app's probe: does Gson accept these bytes as an error envelope without throwing? */
    private static boolean readsAsJson(byte[] body) {
        try {
            new Gson().fromJson(new String(body, StandardCharsets.UTF_8), Probe.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static final class Probe {
        ProbeError error;
    }

    private static final class ProbeError {
        Integer code;
        String message;
        String url;
        String version;
    }
}
