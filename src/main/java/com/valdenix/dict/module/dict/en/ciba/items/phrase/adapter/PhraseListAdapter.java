/*
 * Renders the phrase list with one row per PhraseItem. Each row can hold its own nested list of
 * example sentences, backed by a PhraseSentenceAdapter. Both levels share the same presenter, so a
 * word tapped in any English explanation or sentence goes to presenter.showWordSnackbar. onBind
 * reads items straight from the list given to the constructor, by position.
 */
package com.valdenix.dict.module.dict.en.ciba.items.phrase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.phrase.adapter.item.PhraseItem;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class PhraseListAdapter extends RecyclerView.Adapter<PhraseListAdapter.ViewHodler> {


    Context context;
    List<PhraseItem> phraseItems;
    CibaContract.Presenter presenter;

    LayoutInflater inflater;

    public PhraseListAdapter(Context context, List<PhraseItem> phraseItems, CibaContract.Presenter presenter) {
        this.context = context;
        this.phraseItems = phraseItems;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_ciba_phrase, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.onBind(position);
    }


    @Override
    public int getItemCount() {
        return phraseItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;

        @BindView(R.id.tv_item_list_ciba_phrase_phraseText)
        TextView tvPhraseText;
        @BindView(R.id.tv_item_list_ciba_phrase_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_ciba_phrase_expCN)
        TextView tvExpCN;
        @BindView(R.id.tv_item_list_ciba_phrase_expEN)
        WordTextView tvExpEN;
        @BindView(R.id.list_item_list_ciba_phrase_sentence)
        RecyclerView listSentence;

        public ViewHodler(View itemView) {
            super(itemView);
            // Binding must come before the setup below, which uses the bound fields. The nested
            // list's layout manager and the word-click callback are set once per holder, because
            // RecyclerView reuses holders across positions.
            ButterKnife.bind(this, itemView);

            //Initialize Recycler View
            listSentence.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            listSentence.setItemAnimator(new DefaultItemAnimator());
            listSentence.setHasFixedSize(true);

            tvExpEN.setOnWordClickCallback(s -> presenter.showWordSnackbar(s));
        }

        public void onBind(int p) {
            PhraseItem item = phraseItems.get(p);
            tvPhraseText.setText(item.getPhraseText());
            tvIndex.setText(item.getIndex() + ".");
            tvExpCN.setText(item.getExpCN());
            tvExpEN.setText(item.getExpEN());

            // Every visibility is set again on each bind, because a recycled holder would
            // otherwise keep the previous row's state. Only position 0 shows the list header.
            haeder.setVisibility(p == 0 ? View.VISIBLE : View.GONE);
            // getExpEN must be non-null here. An empty English explanation hides its view.
            tvExpEN.setVisibility(item.getExpEN().equals("") ? View.GONE : View.VISIBLE);
            // The phrase text shows only on items whose index is 1. For consecutive items indexed
            // 1 and 2, the first row shows the phrase and "1.", and the second shows only "2.".
            tvPhraseText.setVisibility(item.getIndex() == 1 ? View.VISIBLE : View.GONE);

            if(item.getSentenceItems() == null || item.getSentenceItems().size() == 0){
                listSentence.setVisibility(View.GONE);
            }else{
                // A new sentence adapter is built on every bind, so the nested list reflects this
                // row's item and not the one the holder showed before.
                listSentence.setAdapter(new PhraseSentenceAdapter(context, item.getSentenceItems(), presenter));
                listSentence.setVisibility(View.VISIBLE);
            }
        }
    }
}
