package com.elrimex.liangyuan.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Hashes: the MD5 that signs requests and makes tokens, and ids for visitors without an account.
 */
public class M {

    /** The MD5 of the UTF-8 text as 32 lowercase hex digits. */
    public static String generate(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new random id. */
    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }
}
