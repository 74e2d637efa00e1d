/*
 * Hides or shows the soft keyboard through InputMethodManager.
 */
package com.valdenix.dict.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void hide(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide against, so nothing is done.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void show(View view) {
        // Focus is requested first because the input method is shown only for the view that holds
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
