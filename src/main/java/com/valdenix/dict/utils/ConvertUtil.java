/*
 * Character substitution over text. A map spec of space-separated two-character pairs becomes a
 * lookup table, translate() swaps each character found in that table, and decrypt() applies the
 * reversed table twice. Decryption runs only for a current user who is a pro learner; otherwise
 * decrypt() returns its input unchanged. The MAP_ fields are public static slots for such specs.
 */
package com.valdenix.dict.utils;

import com.valdenix.dict.base.objects.User;

import java.util.HashMap;

public class ConvertUtil {

    public static String MAP_VALDENIX_EN;

    public static String MAP_OXFORD;

    public static String MAP_CAMBRIDGE;

    public static String MAP_YOUDAO;

    public static String MAP_WEBSTER;

    public static String MAP_COLLINS;

    public static String MAP_LONGMAN;

    public static String MAP_DICTCN;

    public static String MAP_BING;

    public static String MAP_ETYMON;

    public static String decrypt(String mapName, String chars) {
        User user = (User) User.getCurrentUser();
        // A null or empty map name, no current user, or a non-pro user all return the text as
        // given.
        if (mapName == null || mapName.equals("") || user == null || !user.isProLearner())
            return chars;
        else
            return translate(translate(chars, ConvertUtil.getDecryptMap(mapName)), ConvertUtil.getDecryptMap(mapName));
    }

    public static String translate(String chars, HashMap<String, String> dict) {
        String str = "";

        // Characters missing from the table pass through, so the output has the same length as the
        // input.
        for (int i = 0; i < chars.length(); i++) {

            String ch = "" + chars.charAt(i);

            if (dict.containsKey(ch)) {
                ch = dict.get(ch);
            }

            str += ch;
        }

        return str;
    }

    public static HashMap<String, String> getEncryptMap(String mapat) {

        //0-25，两个字符交换。逐一检索，如果发现a6， 就把a视同都将其转为6. 了，解密要有所考虑，所以要生成2个转换表，

        String[] sets = mapat.split(" ");
        HashMap<String, String> map = new HashMap<String, String>();

        for (String s : sets) {
            // Only the first two characters of each token count, and a repeated first character
            // keeps the later pair; "ab cd" gives {a→b, c→d}, while an empty token, as from two
            // adjacent spaces, throws StringIndexOutOfBoundsException.
            map.put("" + s.charAt(0), "" + s.charAt(1));
        }
        return map;
    }

    public static HashMap<String, String> getDecryptMap(String mapat) {
        String[] sets = mapat.split(" ");
        HashMap<String, String> map = new HashMap<String, String>();

        for (String s : sets) {
            // Same parsing with the direction reversed, so "ab cd" gives {b→a, d→c}.
            map.put("" + s.charAt(1), "" + s.charAt(0));
        }
        return map;
    }
}
