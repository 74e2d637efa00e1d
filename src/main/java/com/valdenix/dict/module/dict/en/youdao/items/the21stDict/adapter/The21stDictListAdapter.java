/*
 * Renders each dictionary entry as one row that holds two nested vertical lists, explanations and
 * phrases. Each nested list gets its own adapter built from that entry's sub-items. The presenter
 * passes through to those nested adapters so their rows can act on word taps. onBind decides per
 * entry which section is shown, hiding a section whose list is null or empty.
 */
package com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter;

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
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.explain.The21stDictExplainListAdapter;
import com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.phrase.The21stDictPhraseListAdapter;

import java.util.List;

public class The21stDictListAdapter extends RecyclerView.Adapter<The21stDictListAdapter.ViewHolder> {

    Context context;

    List<The21DictItem> itemList;

    /**
     * Not used for row layout here; it is only handed on to each nested adapter.
     */
    YoudaoContract.Presenter persenter;

    LayoutInflater inflater;

    public The21stDictListAdapter(Context context, List<The21DictItem> itemList, YoudaoContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = persenter;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public The21stDictListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the layout params apply, and attachToRoot is false because
        // RecyclerView adds the view itself.
        return new ViewHolder(inflater.inflate(R.layout.item_list_youdao_the21st, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull The21stDictListAdapter.ViewHolder viewHolder, int position) {
        viewHolder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // itemList must be non-null; the fragment passes the list it receives straight through.
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_list_youdao_the21st_explainTitle)
        TextView tvExplainTitle;
        @BindView(R.id.list_item_list_youdao_the21st_explain)
        RecyclerView listExplain;
        @BindView(R.id.tv_item_list_youdao_the21st_phraseTitle)
        TextView tvPhraseTitle;
        @BindView(R.id.list_item_list_youdao_the21st_phrase)
        RecyclerView listPhrase;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The nested lists are configured once per holder, not on every bind, because a
            // recycled holder keeps its layout managers.
            initRecyclerView();
        }

        private void initRecyclerView() {
            listExplain.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            listExplain.setItemAnimator(new DefaultItemAnimator());
            // Nested scrolling is off, so these inner lists do not scroll on their own and
            // scrolling is left to the container around them.
            listExplain.setNestedScrollingEnabled(false);
            // setHasFixedSize tells each inner list that changes to adapter contents do not change
            // its own size.
            listExplain.setHasFixedSize(true);

            listPhrase.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            listPhrase.setItemAnimator(new DefaultItemAnimator());
            listPhrase.setNestedScrollingEnabled(false);
            listPhrase.setHasFixedSize(true);
        }

        public void onBind(int position) {
            // The position comes from RecyclerView and indexes the same list that getItemCount
            // measures.
            The21DictItem item = itemList.get(position);

            // Explain
            if (item.getExplainItemList() != null && item.getExplainItemList().size() > 0) {
                tvExplainTitle.setText(item.getExplainTitle());
                tvExplainTitle.setVisibility(View.VISIBLE);
                listExplain.setVisibility(View.VISIBLE);
                // A new adapter is created on every bind, so a recycled holder never shows the
                // previous entry's sub-items.
                listExplain.setAdapter(new The21stDictExplainListAdapter(context, item.getExplainItemList(), persenter));
            } else {
                tvExplainTitle.setVisibility(View.GONE);
                listExplain.setVisibility(View.GONE);
            }

            // Phrase
            if (item.getPhraseItemList() != null && item.getPhraseItemList().size() > 0) {
                // For phrases, only the list is filled from the item. tvPhraseTitle is touched
                // only to show or hide it.
                tvPhraseTitle.setVisibility(View.VISIBLE);
                // Visibility is set in both branches because a recycled holder may still show the
                // state of an earlier entry.
                listPhrase.setVisibility(View.VISIBLE);
                listPhrase.setAdapter(new The21stDictPhraseListAdapter(context, item.getPhraseItemList(), persenter));
            } else {
                // Hiding both views collapses the section entirely, so no blank header is left.
                tvPhraseTitle.setVisibility(View.GONE);
                listPhrase.setVisibility(View.GONE);
            }
        }
    }

}
