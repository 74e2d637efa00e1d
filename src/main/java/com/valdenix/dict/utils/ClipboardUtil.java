/*
 * Puts the given text on the system clipboard as a plain-text clip, reaching the clipboard service
 * through the application context.
 */
package com.valdenix.dict.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    public static void copy(Context context, String text) {
        //复制文本到剪贴板
        ClipboardManager cmb = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The first argument is the clip's label; newPlainText sets the text/plain MIME type
        // itself.
        ClipData mClipData = ClipData.newPlainText("text/plain", text);
        cmb.setPrimaryClip(mClipData);
    }

}
