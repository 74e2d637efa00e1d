/*
 * Lists BilingualItem example sentences in a RecyclerView, one inflated row per item. Each
 * ViewHolder binds its views once and tints the sound icon. It also sends taps on words of the
 * English sentence to the presenter's showWordSnackbar, and plays the English sentence through
 * SoundUtil when the icon is clicked. onBindViewHolder fills the index, Chinese text and source
 * from itemList, and runs the English sentence through SpannableUtil with the text from
 * presenter.getWordText().
 */
package com.valdenix.dict.module.dict.en.youdao.items.bilingual.adapter;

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
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class BilingualListAdapter extends RecyclerView.Adapter<BilingualListAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<BilingualItem> itemList;
    YoudaoContract.Presenter presenter;

    public BilingualListAdapter(Context context, List<BilingualItem> itemList, YoudaoContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.presenter = persenter;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_list_youdao_bilingual, viewGroup, false));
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

        @BindView(R.id.tv_item_list_youdao_bilingual_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_youdao_bilingual_en)
        WordTextView tvEn;
        @BindView(R.id.tv_item_list_youdao_bilingual_cn)
        TextView tvCn;
        @BindView(R.id.tv_item_list_youdao_bilingual_from)
        TextView tvFrom;
        @BindView(R.id.img_item_list_youdao_bilingual_sound)
        ImageView imgSound;
        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tint is applied once per holder rather than on every bind, because it does not
            // depend on the item.
            imgSound.setColorFilter(context.getResources().getColor(R.color.red_valdenix));
            tvEn.setOnWordClickCallback(word -> presenter.showWordSnackbar(word));
            imgSound.setOnClickListener(v -> {
                // The text is read from tvEn at click time, so the sound follows whichever item is
                // bound to this recycled holder at that moment.
                SoundUtil.getInstance().text(tvEn.getText().toString()).url("").soundType(2).languageType(1).play();
            });
        }

        public void onBind(int position) {
            BilingualItem item = itemList.get(position);
            tvIndex.setText(item.getIndex() + ".");
            tvCn.setText(item.getCn());
            tvFrom.setText(item.getFrom());
            // highlight the looked-up word inside the sentence
            SpannableUtil.span(tvEn, item.getEn(), presenter.getWordText(), context.getResources().getColor(R.color.red_valdenix));
            // Only the last row shows the footer; for example, with 5 items, position 4 shows it
            // and positions 0 to 3 hide it. It is reset on every bind because holders are reused.
            footer.setVisibility(position == itemList.size() - 1 ? View.VISIBLE : View.GONE);
        }

    }

}
