/*
 * Builder that collects a target list view, an item list and optional callbacks, then wires them
 * into a new SimpleAdapter on apply. The setters only store values and return this, so they can be
 * chained in any order before apply. apply needs the target and a create callback. update tells
 * the adapter the whole list changed, so it must come after apply. getHolder and getAdapter
 * forward to the adapter built by the last apply.
 */
package com.valdenix.dict.utils.rvHelper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.dict.utils.rvHelper.callbacks.OnBindHolderCallback;
import com.valdenix.dict.utils.rvHelper.callbacks.OnCreateHolderCallback;
import com.valdenix.dict.utils.rvHelper.callbacks.OnItemClickCallback;
import com.valdenix.dict.utils.rvHelper.callbacks.OnItemLongClickCallback;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

/**
 * RecyclerView工具类，用于封装RecyclerView的adapter
 */
public class SimpleRVHelper {

    private Context context;
    private SimpleAdapter adapter;

    private BaseRecyclerView recyclerView;
    private List<BaseItem> items;
    private OnCreateHolderCallback onCreateHolderCallback;
    private OnBindHolderCallback onBindHolderCallback;
    private OnItemClickCallback onItemClickCallback;
    private OnItemLongClickCallback onItemLongClickCallback;

    public SimpleRVHelper(Context context) {
        this.context = context;
    }

    public void apply() {
        adapter = new SimpleAdapter(context, items);
        recyclerView.setAdapter(adapter);

        // Each lambda reads the helper's field when it is invoked, so replacing a callback after
        // apply takes effect, but one that was null at apply is never registered.
        if (onCreateHolderCallback != null)
            adapter.setOnCreateHolderCallback((parent, viewType) -> onCreateHolderCallback.onCreate(parent, viewType));
        if (onBindHolderCallback != null)
            adapter.setOnBindHolderCallback(holder -> onBindHolderCallback.onBind(holder));
        if (onItemClickCallback != null)
            adapter.setOnItemClickCallback(holder -> onItemClickCallback.onClick(holder));
        if (onItemLongClickCallback != null)
            adapter.setOnItemLongClickCallback(holder -> onItemLongClickCallback.onLongClick(holder));

    }

    /**
     * 更新
     */
    public void update() {
        // Requires apply to have run first, since the adapter is only created there.
        adapter.notifyDataSetChanged();
    }

    public SimpleRVHelper target(BaseRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    /**
     * Stores the list reference itself, so later changes to it appear after update.
     */
    public SimpleRVHelper items(List<BaseItem> items) {
        this.items = items;
        return this;
    }

    public SimpleRVHelper onCreateHolder(OnCreateHolderCallback onCreateHolderCallback) {
        this.onCreateHolderCallback = onCreateHolderCallback;
        return this;
    }

    public SimpleRVHelper onBindHodler(OnBindHolderCallback onBindHolderCallback) {
        this.onBindHolderCallback = onBindHolderCallback;
        return this;
    }

    public SimpleRVHelper onItemClick(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
        return this;
    }

    public SimpleRVHelper onItemLongClick(OnItemLongClickCallback onItemLongClickCallback) {
        this.onItemLongClickCallback = onItemLongClickCallback;
        return this;
    }

    /**
     * Returns the last holder the adapter created, or null before any was created.
     */
    public BaseViewHolder getHolder() {
        return adapter.getHolder();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

}
