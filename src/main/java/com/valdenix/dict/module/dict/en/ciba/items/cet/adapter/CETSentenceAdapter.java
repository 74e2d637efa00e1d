/*
 * Shows the example sentences of one CET item as rows of index, sentence and source. The sentence
 * text is drawn through SpannableUtil with the presenter's current word, in the view's own default
 * text color. Tapping a word in it calls the presenter's showWordSnackbar. One instance is built
 * on every bind of a parent CET row.
 */
package com.valdenix.dict.module.dict.en.ciba.items.cet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class CETSentenceAdapter extends RecyclerView.Adapter<CETSentenceAdapter.ViewHodler> {
    Context context;
    List<CETSentenceItem> sentenceItems;
    CibaContract.Presenter presenter ;
    LayoutInflater inflater;

    public CETSentenceAdapter(Context context, List<CETSentenceItem> sentenceItems, CibaContract.Presenter presenter) {
        this.context = context;
        this.sentenceItems = sentenceItems;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_ciba_cet_sentence, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return sentenceItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_list_ciba_cet_sentence_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_ciba_cet_sentence_en)
        WordTextView tvEn;
        @BindView(R.id.tv_item_list_ciba_cet_sentence_from)
        TextView tvFrom;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registered once per holder; the presenter field is read when a word is tapped.
            tvEn.setOnWordClickCallback(s -> presenter.showWordSnackbar(s));
        }

        public void onBind(int position) {
            CETSentenceItem item = sentenceItems.get(position);
            // The index comes from the item rather than the position, so an item with index 2
            // shows "2." wherever it sits.
            tvIndex.setText(item.getIndex()+".");
            tvFrom.setText(item.getFrom());
            // Uses tvEn's own default color from its layout rather than a fixed color, unlike the
            // bilingual rows, which pass blue_ciba.
            SpannableUtil.span(tvEn,item.getSentence(),presenter.getWordText(),tvEn.getTextColors().getDefaultColor());
        }
    }

}
