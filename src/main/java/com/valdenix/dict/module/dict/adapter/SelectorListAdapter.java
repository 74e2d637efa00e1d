/*
 * RecyclerView adapter that shows each SelectorItem as a round logo image and reports taps through
 * one settable callback. It keeps the list reference it is given rather than a copy, so items
 * cleared or added in that list, as DictPresenter does, show up once the adapter is notified.
 */
package com.valdenix.dict.module.dict.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SelectorListAdapter extends RecyclerView.Adapter<SelectorListAdapter.ViewHolder> {

    private List<SelectorItem> selectorItems;
    private LayoutInflater inflater;
    private Context context;

    public SelectorListAdapter(Context context, List<SelectorItem> selectorItems) {
        this.context = context;
        this.selectorItems = selectorItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectorListAdapter.ViewHolder(inflater.inflate(R.layout.item_list_translate_selector, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return selectorItems.size();
    }

    /**
     * Non-static so it can read the adapter's list and its callback.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private SelectorItem item;
        @BindView(R.id.img_item_list_translate_selector_logo)
        CircleImageView imgLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listener is attached, because imgLogo is only set by
            // this call.
            ButterKnife.bind(this, itemView);

            // The callback is read at click time, so one set after holders exist still receives
            // taps, and taps are ignored while none is set.
            imgLogo.setOnClickListener(v -> {
                if (callback != null) {
                    // getLayoutPosition gives the holder's current position, paired with the item
                    // it was last bound to.
                    callback.callback(getLayoutPosition(), this.item);
                }
            });
        }

        public void onBind(int position) {
            // The holder keeps the bound item so a tap can hand the whole entry to the callback,
            // not just its position.
            this.item = selectorItems.get(position);

            imgLogo.setImageResource(item.getLogo());
        }
    }


    public OnItemClickCallback callback;

    public interface OnItemClickCallback {
        void callback(int index, SelectorItem item);
    }

    public void setOnItemClickCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }

}
