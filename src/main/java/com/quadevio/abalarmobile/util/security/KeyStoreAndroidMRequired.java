package com.quadevio.abalarmobile.util.security;

/**
 * App KeyStore Management custom exception
 */
class KeyStoreAndroidMRequired extends Exception {
    /**
     * Lets callers tell unsupported API levels apart from other key failures.
     */
    KeyStoreAndroidMRequired(String message) {
        super(message);
    }
}
