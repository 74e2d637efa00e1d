/*
 * Long-click callback; its boolean is returned as the listener's result.
 */
package com.valdenix.dict.utils.rvHelper.callbacks;

import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

public interface OnItemLongClickCallback {

    boolean onLongClick(BaseViewHolder holder);
}
