/*
 * Shows a single-choice list dialog configured by chained calls. items(), selected() and
 * listener() only store values and return INSTANCE; show() hands them to the builder, displays the
 * dialog and then clears INSTANCE.
 */
package com.valdenix.dict.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valdenix.dict.R;

/**
 * use dialog to create a single choice list
 */
public class SingleSelectDialog {

    public static SingleSelectDialog INSTANCE;
    private String[] items;
    private AlertDialog.Builder builder;
    private Context context;
    private int selected;
    private DialogInterface.OnClickListener listener;

    public static SingleSelectDialog with(Context context) {
        return INSTANCE = new SingleSelectDialog(context);
    }

    /**
     * Public, so direct construction leaves INSTANCE untouched; the setters still return INSTANCE,
     * not this.
     */
    public SingleSelectDialog(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context, R.style.MyDialog);
    }

    public SingleSelectDialog items(String[] items) {
        this.items = items;
        return INSTANCE;
    }

    public SingleSelectDialog selected(int selected) {
        this.selected = selected;
        return INSTANCE;
    }

    public SingleSelectDialog listener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return INSTANCE;
    }

    public void show() {
        try {
            // Settings are applied only here, so they can be set in any order; selected defaults
            // to 0 if never set.
            builder.setSingleChoiceItems(items, selected, listener);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clears the static only if no newer with() call has replaced it.
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }
}
