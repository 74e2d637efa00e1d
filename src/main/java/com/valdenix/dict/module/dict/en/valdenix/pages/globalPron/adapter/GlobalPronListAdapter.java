/*
 * Renders pronunciation items as numbered rows that show gender and country next to a tinted sound
 * icon. Each ViewHolder binds its views in its constructor and keeps the URL of the row it
 * currently displays. onBind replaces that URL whenever a recycled holder is reused for another
 * position. The icon's click listener reads the URL at click time and plays it through SoundUtil.
 * The item list is held by reference, and its size is the row count.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.globalPron.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.utils.SoundUtil;

import java.util.List;

public class GlobalPronListAdapter extends RecyclerView.Adapter<GlobalPronListAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;

    List<GlobalPronItem> itemList;

    public GlobalPronListAdapter(Context context, List<GlobalPronItem> itemList) {
        this.context = context;
        this.itemList = itemList;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_list_valdenix_en_global_pron, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_list_valdenix_global_pron_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_valdenix_global_pron_gender)
        TextView tvGender;
        @BindView(R.id.tv_item_list_valdenix_global_pron_contury)
        TextView tvContury;
        @BindView(R.id.img_item_list_valdenix_global_pron_sound)
        ImageView imgSound;

        /**
         * Stays empty until onBind runs. The listener reads this field rather than a captured
         * value, so a click plays whichever row was bound last.
         */
        String soundUrl = "";

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            imgSound.setColorFilter(context.getResources().getColor(R.color.red_valdenix));
            // The listener is registered once per holder, not once per bind, which is why it reads
            // soundUrl from the field. The same URL is passed as both text and url.
            imgSound.setOnClickListener(v -> {
                SoundUtil.getInstance()
                        .text(soundUrl)
                        .url(soundUrl)
                        .soundType(2)
                        .languageType(1)
                        .play();
            });
        }

        public void onBind(int position) {
            GlobalPronItem globalPronItem = itemList.get(position);

            // Evaluated left to right: integer addition happens first, then string concatenation,
            // so position 0 shows "1." and position 4 shows "5.".
            tvIndex.setText(position + 1 + ".");
            tvGender.setText(globalPronItem.getGender());
            tvContury.setText(globalPronItem.getCountry());

            soundUrl = globalPronItem.getUrl();
        }
    }
}
