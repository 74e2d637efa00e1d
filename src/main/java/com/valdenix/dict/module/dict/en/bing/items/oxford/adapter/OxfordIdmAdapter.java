/*
 * Shows the idiom entries under one Oxford sense as a list. Each row holds a phrase, its Chinese
 * and English explanations, and a nested list of example sentences. A ViewHodler prepares the
 * nested list and the word-click callback once, when it is created. onBind fills the text and
 * gives the nested list a new OxfordSentenceAdapter over that idiom's sentences. The same
 * presenter is passed down, so word clicks at every level reach it.
 */
package com.valdenix.dict.module.dict.en.bing.items.oxford.adapter;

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
import com.valdenix.dict.module.dict.en.bing.BingContract;
import com.valdenix.dict.module.dict.en.bing.items.oxford.adapter.item.OxfordIdmItem;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

/**
 * 牛津高阶英汉词典-短语
 */
public class OxfordIdmAdapter extends RecyclerView.Adapter<OxfordIdmAdapter.ViewHodler> {

    Context context;
    LayoutInflater inflater;
    List<OxfordIdmItem> idmItems;

    BingContract.Presenter presenter;

    /**
     * idmItems must be non-null, because getItemCount reads its size whenever the list lays out.
     */
    public OxfordIdmAdapter(Context context, List<OxfordIdmItem> idmItems, BingContract.Presenter presenter) {
        this.context = context;
        this.idmItems = idmItems;
        this.presenter=presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_bing_oxford_idm,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return idmItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_item_list_bing_oxford_idm_title)
        TextView tvTitle;


        @BindView(R.id.tv_item_list_bing_oxford_idm_phrase)
        TextView tvPhrase;
        @BindView(R.id.tv_item_list_bing_oxford_idm_expCN)
        TextView tvExpCN;
        @BindView(R.id.tv_item_list_bing_oxford_idm_expEN)
        WordTextView tvExpEN;
        @BindView(R.id.list_item_list_bing_oxford_idm_sentence)
        RecyclerView listSentence;


        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The layout manager is attached once per holder, because holders are reused across
            // rows; only the adapter changes in onBind.
            listSentence.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
            listSentence.setItemAnimator(new DefaultItemAnimator());
            listSentence.setHasFixedSize(true);

            tvExpEN.setOnWordClickCallback(s -> presenter.showWordSnackbar(s));

        }

        public void onBind(int position){
            OxfordIdmItem item=idmItems.get(position);
            tvPhrase.setText(item.getPhrase());
            tvExpCN.setText(item.getExpCN());
            tvExpEN.setText(item.getExpEN());
            // getSentenceItems must return a non-null list, since the new OxfordSentenceAdapter
            // reads its size when the nested list lays out.
            listSentence.setAdapter(new OxfordSentenceAdapter(context,item.getSentenceItems(),presenter));


            // Only the idiom at position 0 shows the title, so one heading sits over all the
            // idioms. Recycled holders have the title hidden again when they are bound to later
            // positions.
            tvTitle.setVisibility(position==0?View.VISIBLE:View.GONE);
        }

    }

}
