/*
 * Binds example sentence pairs to rows in a nested RecyclerView. Each row shows an English
 * sentence and its Chinese translation. Holders bind their views and set the word tap callback
 * once, when created. onBind fills them per position from sentenceItems. The presenter serves two
 * roles: it receives tapped words, and it supplies the current word used when the English text is
 * rendered.
 */
package com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.adapter;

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
import com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.adapter.item.ExpEN2CNSentenceItem;
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class ExpEN2CNSentenceAdapter extends RecyclerView.Adapter<ExpEN2CNSentenceAdapter.ViewHodler> {

    Context context;
    LayoutInflater inflater;
    List<ExpEN2CNSentenceItem> sentenceItems;
    CibaContract.Presenter presenter;

    public ExpEN2CNSentenceAdapter(Context context, List<ExpEN2CNSentenceItem> sentenceItems, CibaContract.Presenter presenter) {
        this.context = context;
        this.sentenceItems = sentenceItems;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each sentence row is inflated from its own layout, unattached, for RecyclerView to add.
        return new ViewHodler(inflater.inflate(R.layout.item_list_ciba_exp_en2cn_sentence, parent, false));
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

        @BindView(R.id.tv_item_list_ciba_expEN2CN_sentence_en)
        WordTextView tvEn;
        @BindView(R.id.tv_item_list_ciba_expEN2CN_sentence_cn)
        TextView tvCn;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder. Because the lambda reads the adapter's presenter, it still
            // works after the holder is rebound.
            tvEn.setOnWordClickCallback(s -> presenter.showWordSnackbar(s));
        }

        public void onBind(int position) {
            ExpEN2CNSentenceItem item = sentenceItems.get(position);

            tvCn.setText(item.getCn());
            // Unlike the Chinese line, the English sentence is not set directly.
            // SpannableUtil.span receives the view, the sentence, the presenter's current word,
            // and the view's own default text color.
            SpannableUtil.span(tvEn, item.getEn(), presenter.getWordText(), tvEn.getTextColors().getDefaultColor());
        }
    }
}
