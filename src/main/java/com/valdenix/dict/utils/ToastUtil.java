/*
 * Shows one toast at a time: with() cancels the previous toast and builds a new one from the
 * application context, the chained setters store text and duration, and show() applies them.
 */
package com.valdenix.dict.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private String text;
    private int duration;
    private Toast toast;

    private static ToastUtil INSTANCE;

    public static ToastUtil with(Context context) {
        if (INSTANCE != null) {
            INSTANCE.toast.cancel();
        }
        INSTANCE = new ToastUtil(context.getApplicationContext());
        INSTANCE.text = "";
        // Duration 0 equals Toast.LENGTH_SHORT, so a toast with no duration set is short.
        INSTANCE.duration = 0;
        return INSTANCE;
    }

    private ToastUtil(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public ToastUtil text(String text) {
        this.text = text;
        return INSTANCE;
    }

    public ToastUtil duration(int duration) {
        this.duration = duration;
        return INSTANCE;
    }

    public void show() {
        // Null or empty text shows nothing.
        if (text == null || text.equals("")) {
            return;
        }
        toast.setText(text);
        toast.setDuration(duration);
        toast.show();
    }
}
