package com.quadevio.abalarmobile.util.security;

/**
 * App KeyStore Management custom exception
 */
class KeyStoreException extends Exception {
    /**
     * A package type distinct from java.security.KeyStoreException that carries only the message.
     */
    KeyStoreException(String message) {
        super(message);
    }
}
