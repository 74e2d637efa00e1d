/*
 * Shows a single-choice list dialog. with() creates a new instance and stores it in INSTANCE;
 * items() hands the array, preselected index and click listener directly to the builder, and
 * show() builds and displays the dialog.
 */
package com.valdenix.dict.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valdenix.dict.R;

public class RadioGroupDialog {

    public static RadioGroupDialog INSTANCE;
    private String[] items = null;
    private AlertDialog.Builder builder;
    private Context context;

    private RadioGroupDialog(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context, R.style.MyDialog);
    }

    public static RadioGroupDialog with(Context context) {
        return INSTANCE = new RadioGroupDialog(context);
    }

    public RadioGroupDialog items(String[] items, int selected, DialogInterface.OnClickListener listener) {
        this.items = items;
        builder.setSingleChoiceItems(items, selected, listener);
        return INSTANCE;
    }

    public void show() {
        // Any exception from building or showing is printed and swallowed, so callers get no
        // failure signal.
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
