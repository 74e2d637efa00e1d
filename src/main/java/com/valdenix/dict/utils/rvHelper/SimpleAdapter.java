/*
 * RecyclerView adapter over a shared list of BaseItem, with holder creation, binding and click
 * handling supplied as callbacks. RecyclerView asks getItemViewType for each item's view type and
 * passes it to the create callback. It then binds through either the bind callback or the holder's
 * own onBind. Click and long-click listeners are attached on every bind when they are set. The
 * create callback must be set before the list is laid out, because onCreateViewHolder calls it
 * without a null check.
 */
package com.valdenix.dict.utils.rvHelper;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.dict.utils.rvHelper.callbacks.OnBindHolderCallback;
import com.valdenix.dict.utils.rvHelper.callbacks.OnCreateHolderCallback;
import com.valdenix.dict.utils.rvHelper.callbacks.OnItemClickCallback;
import com.valdenix.dict.utils.rvHelper.callbacks.OnItemLongClickCallback;

import java.util.List;

/**
 * 简单适配器
 */
public class SimpleAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<BaseItem> items;

    private OnCreateHolderCallback onCreateHolderCallback;
    private OnBindHolderCallback onBindHolderCallback;
    private OnItemClickCallback onItemClickCallback;
    private OnItemLongClickCallback onItemLongClickCallback;

    /**
     * Holds the holder most recently returned by onCreateViewHolder; recycled holders that are
     * rebound later do not update it.
     */
    private BaseViewHolder holder;

    public SimpleAdapter(Context context, List<BaseItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        holder = onCreateHolderCallback.onCreate(viewGroup, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // A bind callback, when set, replaces the holder's onBind entirely, so the position
        // argument is not passed on.
        if (onBindHolderCallback == null) {
            holder.onBind(position);
        } else {
            onBindHolderCallback.onBind(holder);
        }

        // Listeners are set again on each bind, so a callback set later takes effect once items
        // are rebound.
        if (onItemClickCallback != null)
            holder.itemView.setOnClickListener(view -> onItemClickCallback.onClick(holder));
        if (onItemLongClickCallback != null) {
            holder.itemView.setOnLongClickListener(view -> onItemLongClickCallback.onLongClick(holder));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public BaseViewHolder getHolder() {
        return holder;
    }

    public void setOnCreateHolderCallback(OnCreateHolderCallback onCreateHolderCallback) {
        this.onCreateHolderCallback = onCreateHolderCallback;
    }

    public void setOnBindHolderCallback(OnBindHolderCallback onBindHolderCallback) {
        this.onBindHolderCallback = onBindHolderCallback;
    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    public void setOnItemLongClickCallback(OnItemLongClickCallback onItemLongClickCallback) {
        this.onItemLongClickCallback = onItemLongClickCallback;
    }
}
