/*
 * Turns a list of SynonymItem entries into RecyclerView rows. Each row has an index, an
 * explanation and a tappable synonym text, plus a header view that is shown only above the first
 * row. Rows are inflated from item_list_youdao_synonym and bound to their views once in the
 * ViewHolder. onBind refills them for each position RecyclerView assigns. Word taps go to the
 * presenter's showWordSnackbar. The list is stored by reference, so it must be non-null.
 */
package com.valdenix.dict.module.dict.en.youdao.items.synonym.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class SynonymListAdapter extends RecyclerView.Adapter<SynonymListAdapter.ViewHolder> {
    Context context;
    List<SynonymItem> itemList;
    LayoutInflater inflater;
    YoudaoContract.Presenter persenter;

    public SynonymListAdapter(Context context, List<SynonymItem> itemList, YoudaoContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = persenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list_youdao_synonym, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;
        @BindView(R.id.tv_item_list_youdao_synonym_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_youdao_synonym_explain)
        TextView tvExplain;
        @BindView(R.id.tv_item_list_youdao_synonym_synonym)
        WordTextView tvSynonym;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registered once per holder; the lambda reads persenter at tap time, so recycled rows
            // need no new callback.
            tvSynonym.setOnWordClickCallback(s -> persenter.showWordSnackbar(s));
        }

        /**
         * 绑定数据
         *
         * @param position
         */
        public void onBind(int position) {
            SynonymItem item = itemList.get(position);
            // An index of 2 is shown as "2.".
            tvIndex.setText(item.getIndex() + ".");
            tvExplain.setText(item.getExplain());
            tvSynonym.setText(item.getSynonym());
            // Both branches are needed because holders are recycled: a holder first bound at
            // position 0 and later reused at position 5 would otherwise keep its header visible.
            haeder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }

    }
}
