/*
 * Computes the MD5 hash of a string's UTF-8 bytes and returns it as lowercase hexadecimal text.
 */
package com.valdenix.dict.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * 文本的MD5（32位小写十六进制）
     */
    public static String getMyMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // %02x pads each byte to two digits and maps negative bytes to 80 to ff, so the
            // 16-byte digest always gives 32 characters. A byte of 5 becomes 05.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
