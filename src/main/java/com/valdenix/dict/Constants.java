/*
 * Holds one compile-time flag, BATE, fixed at false.
 */
package com.valdenix.dict;

public class Constants {

    public static final boolean BATE = false;
}
