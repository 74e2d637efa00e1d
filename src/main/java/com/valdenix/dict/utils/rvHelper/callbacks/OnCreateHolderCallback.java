/*
 * Callback that builds the BaseViewHolder for a parent and view type.
 */
package com.valdenix.dict.utils.rvHelper.callbacks;

import android.view.ViewGroup;

import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

public interface OnCreateHolderCallback {

    BaseViewHolder onCreate(ViewGroup parent, int viewType);
}
