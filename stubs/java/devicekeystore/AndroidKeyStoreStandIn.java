/*
 * STAND-IN for the device's hardware-backed key store (the "AndroidKeyStore" security provider).
 *
 * On a phone the platform registers "AndroidKeyStore" at process start and keeps secret keys in
 * secure hardware. That provider does not exist when the app runs on the JVM (Robolectric), so
 * util.security.AbalarKeyStore could neither create nor find its AES key there. This class
 * replaces it with a plain software key store: AES keys are random bytes kept in a file in the
 * app's private no-backup storage, readable by anyone with access to that directory. It offers
 * only what AbalarKeyStore calls: KeyStore "AndroidKeyStore" (load(null), containsAlias, getKey)
 * and KeyGenerator "AES" initialised with a KeyGenParameterSpec. The keys it returns are plain
 * SecretKeySpec objects, used by the normal AES/CBC cipher.
 *
 * installIfAbsent registers it only when no "AndroidKeyStore" provider exists, so on a device
 * (where the platform provider is present) it does nothing.
 */
package devicekeystore;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreStandIn extends Provider {

    private static final String PROVIDER_NAME = "AndroidKeyStore";
    private static final String KEY_FILE = "android_keystore_standin.properties";

    /** File holding alias -> Base64 key bytes; set from the application context at install. */
    private static volatile File keyFile;

    public AndroidKeyStoreStandIn() {
        super(PROVIDER_NAME, 1.0, "Software stand-in for the device AndroidKeyStore");
        put("KeyStore." + PROVIDER_NAME, SoftKeyStore.class.getName());
        put("KeyGenerator.AES", SoftAesKeyGenerator.class.getName());
    }

    /**
     * Registers the stand-in when the JVM has no "AndroidKeyStore" provider (or only the stand-in
     * of an earlier Robolectric sandbox), and points it at this application's private storage.
     */
    public static synchronized void installIfAbsent(Context context) {
        Provider current = Security.getProvider(PROVIDER_NAME);
        if (current != null && !current.getClass().getName().equals(AndroidKeyStoreStandIn.class.getName())) {
            // The platform's own key store is present.
            return;
        }
        if (context != null) {
            keyFile = new File(context.getNoBackupFilesDir(), KEY_FILE);
        }
        if (current == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        } else if (current.getClass() != AndroidKeyStoreStandIn.class) {
            // Registered by another class loader (an earlier sandbox): replace it with this one.
            Security.removeProvider(PROVIDER_NAME);
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    private static synchronized Properties readKeys() {
        Properties keys = new Properties();
        File file = keyFile;
        if (file != null && file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in);
            } catch (Exception ignored) {
            }
        }
        return keys;
    }

    private static synchronized void storeKey(String alias, byte[] key) {
        File file = keyFile;
        if (file == null) {
            throw new IllegalStateException("Key store stand-in has no storage directory");
        }
        Properties keys = readKeys();
        keys.setProperty(alias, Base64.getEncoder().encodeToString(key));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            keys.store(out, "AndroidKeyStore stand-in");
        } catch (Exception e) {
            throw new IllegalStateException("Cannot store key " + alias, e);
        }
    }

    /** KeyStore "AndroidKeyStore": secret keys by alias, no passwords, no certificates. */
    public static final class SoftKeyStore extends KeyStoreSpi {

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // Like the device key store, it takes no stream and no password.
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            String encoded = readKeys().getProperty(alias);
            if (encoded == null) {
                return null;
            }
            return new SecretKeySpec(Base64.getDecoder().decode(encoded), "AES");
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return readKeys().containsKey(alias);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(readKeys().stringPropertyNames());
        }

        @Override
        public int engineSize() {
            return readKeys().size();
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("Keys are created through KeyGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("Keys are created through KeyGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("No certificates in this stand-in");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            throw new UnsupportedOperationException("Not used by the app");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("Entries are stored as they are created");
        }
    }

    /** KeyGenerator "AES" of the key store: the spec's alias names the stored key. */
    public static final class SoftAesKeyGenerator extends KeyGeneratorSpi {

        private String alias;
        private int keySizeBits = 128;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom secureRandom) {
            throw new IllegalStateException("A KeyGenParameterSpec is required");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom secureRandom)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is required");
            }
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            if (spec.getKeySize() > 0) {
                keySizeBits = spec.getKeySize();
            }
            if (secureRandom != null) {
                random = secureRandom;
            }
        }

        @Override
        protected void engineInit(int keySize, SecureRandom secureRandom) {
            throw new IllegalStateException("A KeyGenParameterSpec is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (alias == null) {
                throw new IllegalStateException("Not initialised");
            }
            byte[] key = new byte[keySizeBits / 8];
            random.nextBytes(key);
            storeKey(alias, key);
            return new SecretKeySpec(key, "AES");
        }
    }
}
