/*
 * Random integers drawn from one shared Random instance.
 */
package com.valdenix.dict.utils;

import java.util.Random;

public class MathUtil {

    private static final Random RANDOM = new Random();

    public static int getRandomInt() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    /**
     * min到max之间的随机数（包含max）
     */
    public static int randomInt(int min, int max) {
        // The bound is max-min+1, so randomInt(3,5) yields 3, 4 or 5. max must be at least min.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
