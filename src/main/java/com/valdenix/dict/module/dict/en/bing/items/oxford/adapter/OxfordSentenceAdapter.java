/*
 * Lists the example sentences of an Oxford sense or idiom, one row per sentence with its English
 * and Chinese text. Each holder registers the word-click callback on the English view once, when
 * it is created. onBind sets the Chinese text directly. It then hands the English view, the
 * sentence, the presenter's current word and the view's default text color to SpannableUtil.span
 * instead of calling setText.
 */
package com.valdenix.dict.module.dict.en.bing.items.oxford.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.bing.BingContract;
import com.valdenix.dict.module.dict.en.bing.items.oxford.adapter.item.OxfordSentenceItem;
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

/**
 * 牛津高阶英汉词典-例句列表
 */
public class OxfordSentenceAdapter extends RecyclerView.Adapter<OxfordSentenceAdapter.ViewHodler> {

    Context context;
    LayoutInflater inflater;
    List<OxfordSentenceItem> sentenceItems;

    BingContract.Presenter presenter;

    /**
     * sentenceItems must be non-null, because getItemCount reads its size on every layout pass.
     */
    public OxfordSentenceAdapter(Context context, List<OxfordSentenceItem> sentenceItems, BingContract.Presenter presenter) {
        this.context = context;
        this.sentenceItems = sentenceItems;
        this.presenter=presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_bing_oxford_sentence,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return sentenceItems.size();
    }


    class ViewHodler extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_item_list_bing_oxford_sentence_en)
        WordTextView tvEn;
        @BindView(R.id.tv_item_list_bing_oxford_sentence_cn)
        TextView tvCn;



        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            // Clicked words go to the same presenter that the outer Oxford lists use, so a click
            // in a nested sentence is handled like one in the main list.
            tvEn.setOnWordClickCallback(s -> presenter.showWordSnackbar(s));

        }

        public void onBind(int position){
            OxfordSentenceItem item=sentenceItems.get(position);
            // getWordText is read on each bind, so a row uses the presenter's word as it is at the
            // moment the row is bound.
            tvCn.setText(item.getCn());
            // Highlight the looked-up word inside the English sentence
            SpannableUtil.span(tvEn,item.getEn(),presenter.getWordText(),tvEn.getTextColors().getDefaultColor());
        }

    }

}
