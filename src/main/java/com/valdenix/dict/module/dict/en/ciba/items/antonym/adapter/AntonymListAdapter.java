/*
 * Shows antonym entries in a RecyclerView, one row per AntonymItem. Each holder inflates
 * item_list_ciba_antonym and fills itself in onBind from the adapter's shared antonymItems list by
 * position. A word tapped in the antonym text goes to the presenter's showWordSnackbar, so the
 * presenter passed to the constructor must not be null.
 */
package com.valdenix.dict.module.dict.en.ciba.items.antonym.adapter;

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
import com.valdenix.dict.module.dict.en.ciba.items.antonym.adapter.item.AntonymItem;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class AntonymListAdapter extends RecyclerView.Adapter<AntonymListAdapter.ViewHodler> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The field keeps the caller's list, not a copy. getItemCount and onBind both read it, so the
     * item count and the row contents always come from the same list.
     */
    private List<AntonymItem> antonymItems;
    private CibaContract.Presenter presenter;

    public AntonymListAdapter(Context context, List<AntonymItem> antonymItems, CibaContract.Presenter presenter) {
        this.context = context;
        this.antonymItems = antonymItems;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_ciba_antonym, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return antonymItems.size();
    }

    /**
     * This is an inner class, not a static one, so it can read antonymItems and presenter from the
     * enclosing adapter.
     */
    class ViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;
        @BindView(R.id.tv_item_list_ciba_antonym_wordClass)
        TextView tvWordClass;
        @BindView(R.id.tv_item_list_ciba_antonym_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_ciba_antonym_explain)
        TextView tvExplain;
        @BindView(R.id.tv_item_list_ciba_antonym_antWords)
        WordTextView tvAntWords;

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The callback is set once per holder, not on every bind, because it only passes the
            // tapped word on and needs no row data.
            tvAntWords.setOnWordClickCallback(word -> presenter.showWordSnackbar(word));
        }

        public void onBind(int position) {
            AntonymItem antonymItem = antonymItems.get(position);

            tvWordClass.setText(antonymItem.getWordClass());
            tvIndex.setText(antonymItem.getIndex()+".");
            tvExplain.setText(antonymItem.getExplain());
            tvAntWords.setText(antonymItem.getAntWords());

            // The header shows only above the first row. The word class shows only where index is
            // 1, so it heads each group: indexes 1, 2, 1 show it on rows 0 and 2, and the index
            // texts read "1.", "2.", "1.".
            haeder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            tvWordClass.setVisibility(antonymItem.getIndex() == 1 ? View.VISIBLE : View.GONE);
        }

    }
}
