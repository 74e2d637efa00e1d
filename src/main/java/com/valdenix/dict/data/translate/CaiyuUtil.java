/*
 * Helps call an online translation API: it builds a random 32-character browser id, exchanges it
 * for a JWT in one POST, and decodes text that has been letter-rotated and then Base64-encoded.
 * getBrowserId produces the value that generate expects. handle is independent of the other two
 * and works on strings only.
 */
package com.valdenix.dict.data.translate;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

class CaiyuUtil {

    /**
     * Sends the browser id as a JSON body to the token endpoint with browser-like headers. HTTP
     * errors and non-JSON content types are not raised, so any reply body reaches Gson. The method
     * returns whatever the "jwt" key holds, or null when that key is absent.
     */
    public static String generate(String browser_id) throws Exception {
        Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json, text/plain, */*");
        header.put("Content-Type", "application/json;charset=UTF-8");
        header.put("Host", "api.interpreter.caiyunai.com");
        header.put("origin", "https://fanyi.caiyunapp.com");
        header.put("user-agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.97 Safari/537.36");
        header.put("version", "1.1.0");
        header.put("X-Authorization", "token:YOUR_CAIYUN_TOKEN");

        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("browser_id", browser_id);

        String result = Jsoup.connect("https://api.interpreter.caiyunai.com/v1/user/jwt/generate")
                .ignoreContentType(true).ignoreHttpErrors(true).method(Connection.Method.POST)
                .headers(header)
                .requestBody("{\"browser_id\":\"" + browser_id + "\"}")
                .execute().body();
        return (String) new Gson().fromJson(result, Map.class).get("jwt");
    }

    public static String getBrowserId() {
        String characters = "abcdefghijklmnopqrstuvwxyz1234567890";
        String token = "";
        // Draws 32 characters from the 36-symbol alphabet. randomInt(0, 36) yields 0..35, so every
        // index is valid.
        for (int i = 0; i < 32; i++) {
            token += characters.charAt(randomInt(0, characters.length()));
        }
        return token;
    }

    /** 生成一个在指定范围的随机数 */
    private static int randomInt(int start, int end) {
        // nextInt(end) already gives 0..end-1, and the modulo by end-start+1 leaves that unchanged
        // when start is 0, e.g. nextInt(36) % 37. A new Random is built on each call.
        return start + new Random().nextInt(end) % (end - start + 1);
    }

    /**
     * Undoes two layers. Each ASCII letter is shifted 13 places within its case (e.g. 'a' becomes
     * 'n' and 'N' becomes 'A'), and other characters pass through. Then the first character is
     * dropped and the rest is Base64-decoded.
     */
    public static String handle(String source) {
        String result = "";
        String[] arrays = source.split("");
        for (String character : arrays) {
            result += indexOf(character) > -1 ? convert(character) : character;
        }
        try {
            // Removes the leading character; the empty catch lets the method go on when there is
            // nothing to remove.
            result = result.substring(1);
        } catch (Exception e1) {
        }
        return decodeBase64(result);
    }

    private static String decodeBase64(String str) {
        // On a decode failure the literal text "null" is returned, not a null reference.
        String result = "null";
        try {
            byte[] decodeByte = Base64.decode(str, Base64.DEFAULT);
            result = new String(decodeByte, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Gives the position of the single-character string in the upper-then-lower alphabet, or -1
     * for non-letters. convert uses that position to index the rotated table.
     */
    private static int indexOf(String str) {
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".indexOf(str);
    }

    private static String convert(String str) {
        char converted = "NOPQRSTUVWXYZABCDEFGHIJKLMnopqrstuvwxyzabcdefghijklm".charAt(indexOf(str));
        return String.valueOf(converted);
    }
}
