/*
 * Abstract list entry holding a layout id and a view type; SimpleAdapter returns the view type
 * from getItemViewType for each position.
 */
package com.valdenix.dict.utils.rvHelper;

public abstract class BaseItem {
    private int layoutId;
    private int viewType;

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
