/*
 * Binds English–Chinese explanation senses to RecyclerView rows. Each row shows a word class
 * label, a numbered Chinese explanation, and an optional nested list of example sentences.
 * ViewHodler binds its views and configures the nested list once, when it is created. onBind fills
 * the row from expItems for each position it is given. The presenter passes from the fragment
 * through this adapter into each nested sentence adapter.
 */
package com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.adapter.item.ExpEN2CNItem;

import java.util.List;

public class ExpEN2CNListAdapter extends RecyclerView.Adapter<ExpEN2CNListAdapter.ViewHodler> {

    Context context;
    LayoutInflater inflater;
    List<ExpEN2CNItem> expItems;
    CibaContract.Presenter presenter;

    /**
     * The list is kept as passed, and getItemCount and onBind read it directly. Outside changes to
     * it show only after a notify call.
     */
    public ExpEN2CNListAdapter(Context context, List<ExpEN2CNItem> expItems, CibaContract.Presenter presenter) {
        this.context = context;
        this.expItems = expItems;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, so it gets correct layout
        // params while RecyclerView stays in charge of adding it.
        return new ViewHodler(inflater.inflate(R.layout.item_list_ciba_exp_en2cn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return expItems.size();
    }

    /**
     * Holder for one sense row. Its constructor runs once per holder, and onBind runs again each
     * time the holder is recycled.
     */
    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;

        @BindView(R.id.tv_item_list_ciba_expEN2CN_wordClass)
        TextView tvWordClass;
        @BindView(R.id.tv_item_list_ciba_expEN2CN_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_ciba_expEN2CN_expCN)
        TextView tvExpCN;
        @BindView(R.id.list_item_list_ciba_expEN2CN_sentence)
        RecyclerView listSentence;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            listSentence.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            listSentence.setItemAnimator(new DefaultItemAnimator());
            // The nested list is a fixed-size vertical list, set up here so that binds only need
            // to swap its adapter.
            listSentence.setHasFixedSize(true);
        }

        public void onBind(int position) {
            ExpEN2CNItem item = expItems.get(position);

            tvWordClass.setText(item.getWordClass());
            // Index 2 shows as "2.".
            tvIndex.setText(item.getIndex() + ".");
            tvExpCN.setText(item.getExpCN());

            // Only the first row of the list shows the header. It is reset on each bind because
            // holders are reused.
            haeder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // The word class label appears only on rows whose index is 1. Senses numbered 1, 2, 3
            // under one class therefore show that class once, above the first.
            tvWordClass.setVisibility(item.getIndex() == 1 ? View.VISIBLE : View.GONE);

            // Null and empty sentence lists are both hidden. A hidden list keeps its previous
            // adapter, but it is not visible.
            if (item.getSentenceItems() == null || item.getSentenceItems().size() == 0) {
                listSentence.setVisibility(View.GONE);
            } else {
                // A new sentence adapter per bind keeps sentences from a holder's earlier item
                // from showing on its new one.
                listSentence.setAdapter(new ExpEN2CNSentenceAdapter(context, item.getSentenceItems(), presenter));
                listSentence.setVisibility(View.VISIBLE);
            }
        }
    }
}
