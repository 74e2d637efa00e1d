/*
 * Base holder used by SimpleAdapter: the constructor stores the view's context and the shared item
 * list and binds the annotated views, and subclasses fill in onBind.
 */
package com.valdenix.dict.utils.rvHelper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public List<BaseItem> items;

    public BaseViewHolder(View itemView, List<BaseItem> items) {
        super(itemView);
        this.context = itemView.getContext();
        this.items = items;
        ButterKnife.bind(this, itemView);
    }

    public BaseItem getCurrenItem() {
        // Indexes the shared list by layout position.
        return items.get(getLayoutPosition());
    }

    /**
     * 绑定
     */
    public abstract void onBind(final int position);

}
