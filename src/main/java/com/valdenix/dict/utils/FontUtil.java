/*
 * Applies a font resource to a TextView and keeps each loaded Typeface in a static map, keyed by
 * the file name the caller gives.
 */
package com.valdenix.dict.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.FontRes;
import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Map;

public class FontUtil {

    private static final Map<String, Typeface> FONTS = new HashMap<>();

    /**
     * 设置字体，按文件名缓存
     */
    public static void setFont(TextView view, @FontRes int fontRes, String fileName) {
        // The cache key is fileName, not fontRes, so two resources passed under the same name
        // share whichever typeface was loaded first. The HashMap is not synchronized, so calls
        // belong on one thread.
        Typeface typeface = FONTS.get(fileName);
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(view.getContext(), fontRes);
            FONTS.put(fileName, typeface);
        }
        view.setTypeface(typeface);
    }
}
