/*
 * Turns a null string into an empty one and passes other strings through unchanged.
 */
package com.valdenix.dict.utils;

public class NotNullUtil {

    public static String getString(String s) {
        return s == null ? "" : s;
    }
}
