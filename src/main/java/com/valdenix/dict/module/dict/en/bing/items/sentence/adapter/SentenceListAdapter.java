/*
 * Binds a list of example sentences to RecyclerView rows. Each row shows a numbered English
 * sentence with the looked-up word highlighted, its Chinese translation and its source. A sound
 * button speaks the English text, and tapped words are passed to the presenter. The list and the
 * presenter's current word are read each time a row is bound.
 */
package com.valdenix.dict.module.dict.en.bing.items.sentence.adapter;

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
import com.valdenix.dict.module.dict.en.bing.BingContract;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class SentenceListAdapter extends RecyclerView.Adapter<SentenceListAdapter.ViewHolder> {
    private Context context;
    private List<SentenceItem> itemList;
    private LayoutInflater inflater;
    BingContract.Presenter presenter;

    public SentenceListAdapter(Context context, List<SentenceItem> itemList, BingContract.Presenter presenter) {
        this.context = context;
        this.itemList = itemList;
        this.presenter=presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SentenceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(inflater.inflate(R.layout.item_list_bing_sentence, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(position);

    }


    @Override
    public int getItemCount() {
        // itemList must not be null; an empty list shows no rows.
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;
        @BindView(R.id.tv_item_list_bing_sentence_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_bing_sentence_en)
        WordTextView tvEn;
        @BindView(R.id.tv_item_list_bing_sentence_cn)
        TextView tvCn;
        @BindView(R.id.tv_item_list_bing_sentence_from)
        TextView tvFrom;
        @BindView(R.id.img_item_list_bing_sentence_sound)
        ImageView imgSound;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The icon is tinted once per holder rather than on every bind, since the tint does
            // not depend on the item.
            imgSound.setColorFilter(context.getResources().getColor(R.color.green_bing));


            imgSound.setOnClickListener(v -> {
                // Speaks the text the row shows at click time, so a recycled holder plays the
                // sentence it is now bound to, not the one it was created for.
                SoundUtil.getInstance()
                        .text(tvEn.getText().toString())
                        .url("")
                        .soundType(2)
                        .languageType(1)
                        .play();
            });
            tvEn.setOnWordClickCallback(s->{
                presenter.showWordSnackbar(s);
            });
        }


        public void onBind(int position) {
            SentenceItem item = itemList.get(position);
            // The index is shown with a trailing dot, e.g. 3 becomes "3.".
            tvIndex.setText(item.getIndex()+".");
            tvCn.setText(item.getCn());
            tvFrom.setText(item.getFrom());
            SpannableUtil.span(tvEn, item.getEn(), presenter.getWordText(), context.getResources().getColor(R.color.green_bing));
            // Only the last row shows the footer: with 5 items, position 4 is visible and
            // positions 0 to 3 are gone. Both states must be set because holders are recycled.
            footer.setVisibility(position == itemList.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }

}
