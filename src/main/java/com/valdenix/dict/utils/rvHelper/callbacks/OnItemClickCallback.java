/*
 * Callback run when a bound item view is clicked.
 */
package com.valdenix.dict.utils.rvHelper.callbacks;

import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

public interface OnItemClickCallback {

    void onClick(BaseViewHolder holder);
}
