/*
 * Hashes the UTF-8 bytes of a text with MD5 or SHA-256 and returns lowercase hex of 32 or 64
 * characters.
 */
package com.torsalix.framework.utils.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要，结果为小写十六进制
 */
public class Digest {

    public static String md5(String text) {
        return hex(digest("MD5", text));
    }

    public static String sha256(String text) {
        return hex(digest("SHA-256", text));
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide both MD5 and SHA-256, so this path is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask with 0xF drops the sign bits that a negative byte brings after the shift,
            // so byte -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
