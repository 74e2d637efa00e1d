/*
 * Keeps one spinner dialog, which can't be cancelled by the user, in static fields so callers can
 * show a progress message and any code can dismiss it. with reuses or replaces the instance, and
 * title and message set text on the current dialog. show skips if the dialog is already showing.
 * The static dismiss hides the dialog and drops the instance, so the next with builds a new one.
 */
package com.valdenix.dict.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.valdenix.dict.R;

/**
 * 圆形进度对话框
 */
public class CircleProgressDialog {

    public static CircleProgressDialog INSTANCE;

    /**
     * Static, so title, message, show and dismiss act on whichever dialog the latest constructor
     * built.
     */
    public static ProgressDialog dialog;

    private static Context owner;

    private CircleProgressDialog(Context context) {
        dialog = new ProgressDialog(context, R.style.MyDialog);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public static CircleProgressDialog with(Context context) {
        // Later calls reuse the instance while it is showing or has the same context; otherwise a
        // different context gets a new dialog.
        if (INSTANCE == null || (owner != context && !dialog.isShowing())) {
            INSTANCE = new CircleProgressDialog(context);
            owner = context;
        }
        return INSTANCE;
    }

    public CircleProgressDialog title(String title) {
        dialog.setTitle(title);
        return INSTANCE;
    }

    public CircleProgressDialog message(String message) {
        dialog.setMessage(message);
        return INSTANCE;
    }

    public void show() {
        if (dialog.isShowing()) return;
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismiss() {
        try {
            dialog.dismiss();
            // Reset only after a successful dismiss, so with builds a fresh dialog next time.
            INSTANCE = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
