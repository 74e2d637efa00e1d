/*
 * Shows authority example sentences in a RecyclerView, one row per AuthorityItem. Each holder
 * inflates item_list_ciba_authority, tints its sound icon and wires two actions. Tapping a word
 * sends it to presenter.showWordSnackbar, and tapping the icon passes the sentence to SoundUtil.
 * onBind fills the index, source and sentence from itemList by position. The presenter also
 * supplies the word text that is passed to SpannableUtil.span.
 */
package com.valdenix.dict.module.dict.en.ciba.items.authority.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class AuthorityListAdapter extends RecyclerView.Adapter<AuthorityListAdapter.ViewHolder> {
    /**
     * The caller's list is used directly. getItemCount and onBind must see the same list, or a
     * position could fall outside it.
     */
    List<AuthorityItem> itemList;
    CibaContract.Presenter presenter;
    Context context;
    LayoutInflater inflater;

    public AuthorityListAdapter(Context context, List<AuthorityItem> itemList, CibaContract.Presenter presenter) {
        this.context = context;
        this.itemList = itemList;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list_ciba_authority,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;
        @BindView(R.id.tv_item_list_ciba_authority_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_ciba_authority_en)
        WordTextView tvEn;
        @BindView(R.id.tv_item_list_ciba_authority_from)
        TextView tvFrom;
        @BindView(R.id.img_item_list_ciba_authority_sound)
        ImageView imgSound;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tint is the same on every row, so it is applied once when the holder is created,
            // not on each bind.
            imgSound.setColorFilter(context.getResources().getColor(R.color.blue_ciba));
            tvEn.setOnWordClickCallback(word -> presenter.showWordSnackbar(word));
            // Speak the sentence text itself (no audio url)
            imgSound.setOnClickListener(view -> {
                // tvEn is read when the icon is clicked, not when the holder is created, so a
                // recycled holder plays the sentence it currently shows.
                SoundUtil.getInstance()
                        .text(tvEn.getText().toString())
                        .url("")
                        .soundType(2)
                        .languageType(1)
                        .play();
            });
        }

        public void onBind(int position){
            AuthorityItem item = itemList.get(position);

            tvIndex.setText(item.getIndex() + ".");
            tvFrom.setText(item.getFrom());

            // tvEn's text is set only through SpannableUtil.span, which receives the sentence,
            // presenter.getWordText() and the blue color.
            SpannableUtil.span(tvEn,item.getEn(),presenter.getWordText(),context.getResources().getColor(R.color.blue_ciba));

            // The footer shows only under the last row. With 5 items, only position 4 shows it.
            footer.setVisibility(position == itemList.size() - 1 ? View.VISIBLE : View.GONE);

        }
    }

}
