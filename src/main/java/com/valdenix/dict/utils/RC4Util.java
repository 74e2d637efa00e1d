/*
 * Encrypts strings with RC4, keyed by the UTF-8 bytes of a key, and writes the result as lowercase
 * hex. Decryption reverses both steps. One keystream routine serves both directions, because XOR
 * with the same keystream undoes itself.
 */
package com.valdenix.dict.utils;

import java.nio.charset.StandardCharsets;

/**
 * RC4，密文以十六进制小写文本表示
 */
public class RC4Util {

    /**
     * Not read in this class. Both methods take the key as an argument.
     */
    public static String KEY;

    public static String encryString(String plain, String key) {
        byte[] data = rc4(plain.getBytes(StandardCharsets.UTF_8), key);
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /**
     * 非十六进制文本（如扫描到的其他二维码）返回空串
     */
    public static String decryString(String cipher, String key) {
        // Two hex digits make one byte, so "0aff" gives 2 bytes. With an odd length the last
        // character is dropped.
        byte[] data = new byte[cipher.length() / 2];
        try {
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(cipher.substring(i * 2, i * 2 + 2), 16);
            }
        } catch (NumberFormatException e) {
            return "";
        }
        // Decrypted bytes that are not valid UTF-8 become replacement characters rather than
        // causing an error.
        return new String(rc4(data, key), StandardCharsets.UTF_8);
    }

    private static byte[] rc4(byte[] data, String key) {
        // key must not be empty: a k.length of 0 would make the modulo below throw.
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        // Key scheduling mixes the key into the 0 to 255 permutation through swaps. & 0xff keeps j
        // in range and reads each key byte as unsigned.
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        // Each step advances i and j, swaps two entries, and XORs one data byte with the keystream
        // byte, so the output is exactly as long as the input.
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}
