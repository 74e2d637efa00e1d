/*
 * Static string helpers for turning HTML into text, stripping punctuation, testing ASCII letters,
 * capitalising, URL encoding, and converting to and from backslash-u hex escape text.
 */
package com.valdenix.dict.utils;

import android.text.Html;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class TextUtil {

    public static String htmlString(String html) {
        return Html.fromHtml(html).toString();
    }

    /**
     * Removes every comma, period, exclamation mark and question mark anywhere in the word, not
     * just at the ends, then trims: 'U.S.A.!' becomes 'USA'.
     */
    public static String cleanWord(String word) {
        return word.replace(",", "").replace(".", "").replace("!", "").replace("?", "").trim();
    }

    /**
     * Only ASCII a-z and A-Z count, so accented or CJK letters return false.
     */
    public static boolean isLetter(char charAt) {
        return (charAt >= 'a' && charAt <= 'z') || (charAt >= 'A' && charAt <= 'Z');
    }

    /**
     * Tests only the first character; an empty string throws.
     */
    public static boolean isLetter(String word) {
        return isLetter(word.charAt(0));
    }

    /**
     * Upper-cases the first character; empty input throws.
     */
    public static String upperFrist(String word) {
        return Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }

    /**
     * Increments the last character, so 'abc' becomes 'abd'; empty input throws.
     */
    public static String lastNextChar(String word) {
        return word.substring(0, word.length() - 1) + (char) (word.charAt(word.length() - 1) + 1);
    }

    /**
     * Uses form encoding, so spaces become '+'; an empty string is returned if encoding fails.
     */
    public static String URLEncode(String source) {
        String urlEncode = "";
        try {
            urlEncode = URLEncoder.encode(source, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlEncode;
    }

    /**
     * Writes a backslash-u marker before each code unit's hex with no zero padding, so 'A' becomes
     * the marker followed by 41.
     */
    public static String strToUnicode(String source) {
        StringBuffer unicode = new StringBuffer();
        char[] charArray = source.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            unicode.append("\\u" + Integer.toHexString(charArray[i]));
        }
        return unicode.toString();
    }

    /**
     * Splits on the backslash-u marker and skips the piece before the first marker; every later
     * piece must be pure hex or parseInt throws, so unpadded output from strToUnicode reads back.
     */
    public static String unicodeToStr(String source) {
        StringBuffer unicode = new StringBuffer();
        String[] splitUnicode = source.split("\\\\u");
        for (int i = 1; i < splitUnicode.length; i++) {
            unicode.append((char) Integer.parseInt(splitUnicode[i], 16));
        }
        return unicode.toString();
    }

    /**
     * Encodes to UTF-8 and decodes again, which for well-formed text returns an equal string.
     */
    public static String unicodeToUTF8(String source) {
        String re = "";
        try {
            byte[] bs = source.getBytes(StandardCharsets.UTF_8);
            re = new String(bs, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }
}
