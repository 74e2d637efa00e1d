/*
 * Feeds bilingual sentence items into a RecyclerView, one row per item. Each row shows the index,
 * the English sentence, the Chinese text and its source. The English text is rendered through
 * SpannableUtil with the presenter's current word, and taps on single words go to the presenter. A
 * speaker icon reads the English text aloud through SoundUtil. The list is held by reference and
 * its size is read on every count, so it must not change without notifying the adapter.
 */
package com.valdenix.dict.module.dict.en.ciba.items.bilingual.adapter;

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
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class BilingualListAdapter extends RecyclerView.Adapter<BilingualListAdapter.ViewHolder> {
    Context context;
    List<BilingualItem> itemList;
    CibaContract.Presenter presenter;
    LayoutInflater inflater;

    /**
     * inflater is created once from the given context and reused for every row.
     */
    public BilingualListAdapter(Context context, List<BilingualItem> itemList, CibaContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.presenter = persenter;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list_ciba_bilingual, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Inner rather than static, so each holder can read the adapter's context, itemList and
     * presenter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;

        @BindView(R.id.tv_item_list_ciba_bilingual_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_ciba_bilingual_en)
        WordTextView tvEn;
        @BindView(R.id.tv_item_list_ciba_bilingual_cn)
        TextView tvCn;
        @BindView(R.id.tv_item_list_ciba_bilingual_from)
        TextView tvFrom;
        @BindView(R.id.img_item_list_ciba_bilingual_sound)
        ImageView imgSound;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tints the speaker icon with blue_ciba once per holder rather than on every bind.
            imgSound.setColorFilter(context.getResources().getColor(R.color.blue_ciba));
            tvEn.setOnWordClickCallback(s -> presenter.showWordSnackbar(s));
            // The text is read when the icon is tapped, so after recycling it plays whichever
            // sentence the holder currently shows.
            imgSound.setOnClickListener(view -> SoundUtil.getInstance()
                    .text(tvEn.getText().toString())
                    .url("")
                    .soundType(2)
                    .languageType(1)
                    .play()
            );

        }

        /**
         * Fills the row for the itemList entry at position. The index comes from the item, not the
         * position, so an item with index 3 shows "3.".
         */
        public void onBind(int position) {
            BilingualItem item = itemList.get(position);
            tvIndex.setText(item.getIndex() + ".");
            tvCn.setText(item.getCn());
            tvFrom.setText(item.getFrom());
            SpannableUtil.span(tvEn,item.getEn(),presenter.getWordText(), context.getResources().getColor(R.color.blue_ciba));
            // Only the last row shows its footer. With 4 items, position 3 gets VISIBLE and
            // positions 0 to 2 get GONE. Setting GONE explicitly matters because holders are
            // recycled.
            footer.setVisibility(position == itemList.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }

}
