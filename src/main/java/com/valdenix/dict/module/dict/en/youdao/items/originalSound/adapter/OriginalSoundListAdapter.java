/*
 * A RecyclerView adapter for OriginalSoundItem rows. Each row shows the index, the source, the
 * English sentence with the searched word highlighted in red, and a play icon, with a footer on
 * the last row only. Each holder sets up its listeners once in the constructor. The play listener
 * reads the holder's current sentence text and soundUrl at click time, and onBind updates
 * soundUrl. As a result, a recycled holder always plays the row it currently shows.
 */
package com.valdenix.dict.module.dict.en.youdao.items.originalSound.adapter;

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

public class OriginalSoundListAdapter extends RecyclerView.Adapter<OriginalSoundListAdapter.ViewHolder> {

    Context context;
    List<OriginalSoundItem> itemList;
    YoudaoContract.Presenter presenter;
    LayoutInflater inflater;

    public OriginalSoundListAdapter(Context context, List<OriginalSoundItem> itemList, YoudaoContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.presenter = persenter;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_list_youdao_original_sound,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_item_list_youdao_originalSound_index)
        TextView tvIndex;

        @BindView(R.id.tv_item_list_youdao_originalSound_en)
        WordTextView tvEn;

        @BindView(R.id.tv_item_list_youdao_originalSound_from)
        TextView tvFrom;

        @BindView(R.id.img_item_list_youdao_originalSound_sound)
        ImageView imgSound;

        @BindView(R.id.item_list_header)
        View haeder;

        @BindView(R.id.item_list_footer)
        View footer;

        /**
         * This is per-holder state, replaced on every bind. It stays empty only if the icon is
         * clicked before the first bind.
         */
        String soundUrl="";

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The icon is tinted once per holder, because the color does not depend on the row.
            imgSound.setColorFilter(context.getResources().getColor(R.color.red_valdenix));

            tvEn.setOnWordClickCallback(word->presenter.showWordSnackbar(word));

            // The text and URL are read when the click happens, not when the holder is built, so
            // the listener follows whatever row is currently bound.
            imgSound.setOnClickListener(view -> {
                SoundUtil.getInstance()
                        .text(tvEn.getText().toString())
                        .url(soundUrl)
                        .soundType(2)
                        .languageType(1)
                        .play();
            });
        }

        public void onBind(int position) {
            OriginalSoundItem item = itemList.get(position);
            // Stored here so the click listener, which is created once, can read it.
            soundUrl=item.getSoundUrl();
            tvIndex.setText(item.getIndex()+".");
            tvFrom.setText(item.getFrom());

            //高亮句中的查询单词
            SpannableUtil.span(tvEn,item.getEn(),presenter.getWordText(),context.getResources().getColor(R.color.red_valdenix));
            
            // The footer shows only on the last row, for example at position 4 of 5 items. It is
            // set on every bind so recycled holders do not keep a stale footer. The header is
            // never changed here.
            footer.setVisibility(position==itemList.size()-1?View.VISIBLE:View.GONE);
        }
    }
}
