/*
 * Callback that binds a holder in place of its own onBind.
 */
package com.valdenix.dict.utils.rvHelper.callbacks;

import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

public interface OnBindHolderCallback {


    void onBind(BaseViewHolder holder);
}
