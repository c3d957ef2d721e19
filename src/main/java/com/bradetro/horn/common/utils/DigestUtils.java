/*
 * Computes MD5 digests of bytes or UTF-8 strings and renders them as lowercase hexadecimal. A null
 * input passes through as null at every step instead of throwing. getDigest creates a fresh
 * MessageDigest on each call, so no instance is shared between threads. An unavailable algorithm
 * surfaces as IllegalArgumentException.
 */
package com.bradetro.horn.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {

    private DigestUtils() {
    }

    public static byte[] md5(byte[] content) {
        if (content == null) {
            return null;
        }

        return digest("md5", content);
    }

    public static String md5Hex(byte[] content) {
        return encode2Hex(md5(content));
    }

    public static String md5Hex(String content) {
        if (content == null) {
            return null;
        }

        return md5Hex(content.getBytes(StandardCharsets.UTF_8));
    }

    private static MessageDigest getDigest(String algorithm) {
        try {
            // Provider lookup ignores case, so "md5" finds MD5.
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] digest(String algorithm, byte[] content) {
        return getDigest(algorithm).digest(content);
    }

    private static String encode2Hex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        StringBuilder md5StrBuff = new StringBuilder();
        for (byte byteTmp : bytes) {
            // Masking turns byte -1 into 255, giving "ff"; byte 10 gives "a", padded to "0a". Each
            // byte therefore yields two characters, and an MD5 result is 32 long.
            String hex = Integer.toHexString(byteTmp & 0xFF);
            if (hex.length() == 1) {
                md5StrBuff.append("0");
            }
            md5StrBuff.append(hex);
        }
        return md5StrBuff.toString();
    }
}
