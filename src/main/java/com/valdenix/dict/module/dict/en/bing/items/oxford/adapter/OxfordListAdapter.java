/*
 * Shows the senses of an Oxford entry as a vertical list, and each row may nest two further lists:
 * example sentences and idioms. Holders set up both nested lists and the word-click callback once,
 * at creation. onBind fills the text fields and sets the visibility of the header and word class.
 * For each nested list, onBind hides it when its items are null or empty; otherwise it attaches a
 * new OxfordSentenceAdapter or OxfordIdmAdapter. The presenter is passed down through every level,
 * so word clicks anywhere reach it.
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
import com.valdenix.dict.module.dict.en.bing.items.oxford.adapter.item.OxfordItem;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class OxfordListAdapter extends RecyclerView.Adapter<OxfordListAdapter.ViewHodler> {


    Context context;
    LayoutInflater inflater;
    List<OxfordItem> oxfordItems;

    BingContract.Presenter presenter;


    /**
     * oxfordItems must be non-null, because getItemCount reads its size on every layout pass.
     */
    public OxfordListAdapter(Context context, List<OxfordItem> oxfordItems, BingContract.Presenter presenter) {
        this.context = context;
        this.oxfordItems = oxfordItems;
        this.presenter=presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_bing_oxford,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return oxfordItems.size();
    }


    class ViewHodler extends RecyclerView.ViewHolder{

        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;


        @BindView(R.id.tv_item_list_bing_oxford_wordClass)
        TextView tvWordClass;
        @BindView(R.id.tv_item_list_bing_oxford_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_bing_oxfoed_expCN)
        TextView tvExpCN;
        @BindView(R.id.tv_item_list_bing_oxfoed_expEN)
        WordTextView tvExpEN;

        @BindView(R.id.list_item_list_bing_oxford_sentence)
        RecyclerView listSentence;
        @BindView(R.id.list_item_list_bing_oxford_idm)
        RecyclerView listIdm;


        /**
         * Nested list setup happens here rather than in onBind because one holder serves many rows
         * over its life; per row, only adapters and visibility change.
         */
        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            listSentence.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
            listSentence.setItemAnimator(new DefaultItemAnimator());
            listSentence.setHasFixedSize(true);

            listIdm.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
            listIdm.setItemAnimator(new DefaultItemAnimator());
            listIdm.setHasFixedSize(true);

            // Only the English explanation reports word clicks; the Chinese text view has no
            // callback.
            tvExpEN.setOnWordClickCallback(s -> presenter.showWordSnackbar(s));
        }

        public void onBind(int position){
            OxfordItem item=oxfordItems.get(position);
            tvWordClass.setText(item.getWordClass());
            // The index is shown with a trailing period, so 2 becomes "2.".
            tvIndex.setText(item.getIndex()+".");
            // The flag is joined directly before the Chinese explanation, with no separator. By
            // Java string concatenation, a null flag appears as the text "null".
            tvExpCN.setText(item.getFlag()+item.getExpCN());
            tvExpEN.setText(item.getExpEN());

            // The row at position 0 shows the header, and positions 1 and beyond hide it. Both
            // states are set because a recycled holder keeps its previous visibility.
            haeder.setVisibility(position==0?View.VISIBLE:View.GONE);
            // A sense with index 1 shows its word class label, while index 2 and later hide it.
            tvWordClass.setVisibility(item.getIndex()==1?View.VISIBLE:View.GONE);


            // A null or empty sentence list hides the nested view. Its previous adapter is left
            // attached but not visible. Checking null first avoids calling size on null.
            if (item.getSentenceItems()==null||item.getSentenceItems().size()==0){
                listSentence.setVisibility(View.GONE);
            }else {
                listSentence.setAdapter(new OxfordSentenceAdapter(context,item.getSentenceItems(),presenter));
                listSentence.setVisibility(View.VISIBLE);
            }

            // Idioms follow the same rule: null or empty hides the nested view, and otherwise a
            // fresh OxfordIdmAdapter is built for this row.
            if (item.getIdmItems()==null||item.getIdmItems().size()==0){
                listIdm.setVisibility(View.GONE);
            }else {
                listIdm.setAdapter(new OxfordIdmAdapter(context,item.getIdmItems(),presenter));
                listIdm.setVisibility(View.VISIBLE);
            }

        }

    }

}
