/*
 * Shows the example sentences of one explanation entry, each as an English line and a Chinese
 * line. The English line is built through SpannableUtil from the presenter's current word text.
 * Tapping a word in it is passed to the presenter's showWordSnackbar. The sentence list must be
 * non-null, since getItemCount calls size() on it.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.valdenix.ValdenixEnContract;
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class DictExplainSentenceListAdapter
    extends RecyclerView.Adapter<DictExplainSentenceListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<DictExplainSentenceItem> sentenceItems;
    private ValdenixEnContract.Presenter presenter;

    public DictExplainSentenceListAdapter(
        Context context, List<DictExplainSentenceItem> sentenceItems, ValdenixEnContract.Presenter presenter) {
        this.context = context;
        this.sentenceItems = sentenceItems;
        this.inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(
            inflater.inflate(R.layout.item_list_valdenix_en_dict_explain_sentence, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.onBind(i);
    }

    @Override
    public int getItemCount() {
        return sentenceItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_list_valdenix_en_dictExplain_sentence_en) WordTextView tvEn;
        @BindView(R.id.tv_item_list_valdenix_en_dictExplain_sentence_cn) TextView tvCn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Registered once per holder rather than on each bind. It calls the adapter's
            // presenter, so that presenter must be non-null when a word is tapped.
            tvEn.setOnWordClickCallback(word -> presenter.showWordSnackbar(word));
        }

        public void onBind(int position) {
            DictExplainSentenceItem item = sentenceItems.get(position);
            // The Chinese line is set directly, while the English line goes through
            // SpannableUtil.span.
            tvCn.setText(item.getCn());
            // Receives the English sentence, the presenter's word text and the view's default text
            // colour, which is read before the call.
            SpannableUtil.span(tvEn, item.getEn(), presenter.getWordText(),
                tvEn.getTextColors().getDefaultColor());
        }
    }
}
