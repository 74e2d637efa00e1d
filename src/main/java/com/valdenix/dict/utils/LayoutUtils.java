/*
 * Inflates a layout for a parent container without attaching it.
 */
package com.valdenix.dict.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public class LayoutUtils {

    public static View inflate(ViewGroup parent, @LayoutRes int layoutId) {
        // With attachToRoot false the parent supplies the layout params, but the caller must add
        // the view itself, as RecyclerView adapters require.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
