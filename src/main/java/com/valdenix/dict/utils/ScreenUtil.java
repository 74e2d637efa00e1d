/*
 * Screen size as text, and conversion from dp to pixels using the display metrics.
 */
package com.valdenix.dict.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static String getScreenSizeStr(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Gives text such as 1080x1920, measured in the current orientation.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
