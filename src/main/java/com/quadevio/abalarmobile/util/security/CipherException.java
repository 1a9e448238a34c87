package com.quadevio.abalarmobile.util.security;

/**
 * Custom exception for encryption and decryption failures
 */
class CipherException extends Exception {
    /**
     * Only the message is kept, and the causing exception is not attached.
     */
    CipherException(String message) {
        super(message);
    }
}
