/*
 * Shows the example sentences of one phrase entry, with each row pairing an English sentence and
 * its Chinese translation. Rows are inflated from item_list_ciba_phrase_sentence and filled in
 * onBind from the list passed at construction. PhraseListAdapter builds one of these for each
 * phrase row that has sentences. Tapping a word in the English text is forwarded to
 * presenter.showWordSnackbar.
 */
package com.valdenix.dict.module.dict.en.ciba.items.phrase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.phrase.adapter.item.PhraseSentenceItem;
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class PhraseSentenceAdapter extends RecyclerView.Adapter<PhraseSentenceAdapter.ViewHodler> {


    Context context;
    List<PhraseSentenceItem> sentenceItems;
    CibaContract.Presenter presenter;

    LayoutInflater inflater;

    public PhraseSentenceAdapter(Context context, List<PhraseSentenceItem> sentenceItems, CibaContract.Presenter presenter) {
        this.context = context;
        this.sentenceItems = sentenceItems;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_ciba_phrase_sentence, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.onBind(position);
    }


    @Override
    public int getItemCount() {
        return sentenceItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_list_ciba_phrase_sentence_en)
        WordTextView tvEn;
        @BindView(R.id.tv_item_list_ciba_phrase_sentence_cn)
        TextView tvCn;

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The callback is attached once per holder and survives recycling, so onBind only has
            // to change the text.
            tvEn.setOnWordClickCallback(s -> presenter.showWordSnackbar(s));
        }

        public void onBind(int p) {
            PhraseSentenceItem item = sentenceItems.get(p);

            tvCn.setText(item.getCn());
            // Instead of calling setText, this passes tvEn, the English sentence, the phrase text
            // and the view's default text color to SpannableUtil.span. The color is read before
            // anything in this method changes the view, so it comes from the layout.
            SpannableUtil.span(tvEn, item.getEn(), item.getPhraseText(), tvEn.getTextColors().getDefaultColor());
        }
    }
}
