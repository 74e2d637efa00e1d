/*
 * Binds each explanation entry to a row, and each row holds its own nested list of example
 * sentences. The item list is the fragment's own list, not a copy, so its size and contents are
 * read again on every count and bind call. The presenter is passed down to each nested sentence
 * adapter. Because row holders are recycled, onBind sets every view property on every call: the
 * text, the phonetic font, and the visibility of the word class, the phonetic and the footer.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.valdenix.ValdenixEnContract;
import com.valdenix.dict.utils.FontUtil;
import com.valdenix.dict.utils.SettingUtil;

import java.util.List;

public class DictExplainListAdapter extends RecyclerView.Adapter<DictExplainListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ValdenixEnContract.Presenter presenter;
    /**
     * Shared with the fragment, so changes to it become visible after notifyDataSetChanged.
     */
    private List<DictExplainItem> explainItems;

    public DictExplainListAdapter(
        Context context, List<DictExplainItem> explainItems, ValdenixEnContract.Presenter presenter) {
        this.context = context;
        this.explainItems = explainItems;
        this.inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so that RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_list_valdenix_en_dict_explain, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.onBind(i);
    }

    @Override
    public int getItemCount() {
        return explainItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer) View footer;
        @BindView(R.id.tv_item_list_valdenix_en_dictExplain_wordClass) TextView tvWordClass;
        @BindView(R.id.tv_item_list_valdenix_en_dictExplain_phonetic) TextView tvPhonetic;
        @BindView(R.id.tv_item_list_valdenix_en_dictExplain_index) TextView tvIndex;
        @BindView(R.id.tv_item_list_valdenix_en_dictExplain_explain) TextView tvExplain;
        @BindView(R.id.list_item_list_valdenix_en_dictExplain_sentence) RecyclerView listSentence;
        private Typeface defaultPhoneticTypeface;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Saved before any custom font is applied, so a recycled holder can go back to the
            // original face when the setting is off.
            defaultPhoneticTypeface = tvPhonetic.getTypeface();
            listSentence.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            listSentence.setHasFixedSize(true);
        }

        public void onBind(int position) {
            DictExplainItem item = explainItems.get(position);
            tvWordClass.setText(item.getWordClass());
            tvIndex.setText(item.getIndex() + ".");
            tvExplain.setText(item.getExplain());
            // A new sentence adapter is created on every bind, so a recycled row never shows the
            // sentences of its previous entry.
            listSentence.setAdapter(
                new DictExplainSentenceListAdapter(context, item.getSentenceItems(), presenter));

            // Both branches are needed: without the else, a holder that once got the fixed font
            // would keep it after the setting is turned off.
            if (SettingUtil.isFixPhoneticFont()) {
                FontUtil.setFont(tvPhonetic, R.font.lingoes, "lingoes.ttf");
            } else {
                tvPhonetic.setTypeface(defaultPhoneticTypeface);
            }
            tvPhonetic.setText(item.getPhonetic());

            // Word class and phonetic appear only on the entry numbered 1. An entry numbered 2
            // shows just its number and explanation.
            tvWordClass.setVisibility(item.getIndex() == 1 ? View.VISIBLE : View.GONE);
            tvPhonetic.setVisibility(item.getIndex() == 1 ? View.VISIBLE : View.GONE);
            // Only the last row shows the footer. With 3 items, position 2 shows it and positions
            // 0 and 1 hide it.
            footer.setVisibility(position == explainItems.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }
}
