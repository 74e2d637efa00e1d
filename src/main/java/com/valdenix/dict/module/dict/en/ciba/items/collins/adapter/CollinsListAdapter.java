/*
 * Binds a list of Collins senses to RecyclerView rows. Each row shows a numbered sense, a flagged
 * Chinese explanation, an English explanation, and an optional nested list of example sentences.
 * All rows come from one layout. ViewHodler binds its views and sets up the nested list once, when
 * it is created. onBind then fills the row for a position by reading collinsItems. Word taps in
 * the English explanation, and the nested sentence adapter, both go to the shared presenter.
 */
package com.valdenix.dict.module.dict.en.ciba.items.collins.adapter;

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
import com.valdenix.dict.module.dict.en.ciba.items.collins.adapter.item.CollinsItem;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class CollinsListAdapter extends RecyclerView.Adapter<CollinsListAdapter.ViewHodler> {

    Context context;
    LayoutInflater inflater;
    List<CollinsItem> collinsItems;
    CibaContract.Presenter presenter;

    /**
     * The list is stored, not copied. Row count and binding read it live, so changes made
     * elsewhere need an adapter notify call before they show.
     */
    public CollinsListAdapter(Context context, List<CollinsItem> collinsItems, CibaContract.Presenter presenter) {
        this.context = context;
        this.collinsItems = collinsItems;
        this.presenter = presenter;
        // One inflater is created from the context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params without adding it
        // to the parent, since RecyclerView adds the row itself.
        return new ViewHodler(inflater.inflate(R.layout.item_list_ciba_collins, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return collinsItems.size();
    }

    /**
     * Holder for one sense row. Its setup runs once per holder, while onBind runs each time a
     * recycled holder is reused for another position.
     */
    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;

        @BindView(R.id.tv_item_list_ciba_collins_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_ciba_collins_expCN)
        TextView tvExpCN;
        @BindView(R.id.tv_item_list_ciba_collins_expEN)
        WordTextView tvExpEN;
        @BindView(R.id.list_item_list_ciba_collins_sentence)
        RecyclerView listSentence;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            listSentence.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            listSentence.setItemAnimator(new DefaultItemAnimator());
            listSentence.setHasFixedSize(true);
            // The callback is set once and reads the adapter's presenter, so it stays correct when
            // the holder is rebound to a different item.
            tvExpEN.setOnWordClickCallback(s -> presenter.showWordSnackbar(s));
        }

        public void onBind(int position) {
            CollinsItem item = collinsItems.get(position);

            // Index 3 shows as "3.". A flag "N" with Chinese text "x" shows as "[N] x".
            tvIndex.setText(item.getIndex() + ".");
            tvExpCN.setText("[" + item.getFlag() + "]" + " " + item.getExpCN());
            tvExpEN.setText(item.getExpEN());

            // The header is set to visible or gone on every bind, because a recycled holder may
            // have shown it at position 0.
            haeder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            // A null list and an empty list are both hidden. In that case the previous adapter
            // stays on the recycled view but is not shown.
            if (item.getSentenceItems() == null || item.getSentenceItems().size() == 0) {
                listSentence.setVisibility(View.GONE);
            } else {
                // Each bind with sentences gives the nested list a new adapter, so it never shows
                // the sentences of the holder's previous item.
                listSentence.setAdapter(new CollinsSentenceAdapter(context, item.getSentenceItems(), presenter));
                listSentence.setVisibility(View.VISIBLE);
            }
        }
    }
}
