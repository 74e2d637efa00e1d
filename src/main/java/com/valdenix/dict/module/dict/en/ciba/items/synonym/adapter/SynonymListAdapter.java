/*
 * RecyclerView adapter that shows synonym groups, one row per SynonymItem in the list it is given.
 * onCreateViewHolder inflates a row, and the new holder binds its views and sends word taps in the
 * synonym text to the presenter's showWordSnackbar. onBindViewHolder then delegates to the holder,
 * which reads the item at that position from the shared list.
 */
package com.valdenix.dict.module.dict.en.ciba.items.synonym.adapter;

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
import com.valdenix.dict.module.dict.en.ciba.items.synonym.adapter.item.SynonymItem;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class SynonymListAdapter extends RecyclerView.Adapter<SynonymListAdapter.ViewHodler> {

    private Context context;
    /**
     * Kept by reference and read on every count and bind, so it must be non-null; the next bind
     * sees any changes made to it.
     */
    private List<SynonymItem> synonymItems;
    private CibaContract.Presenter presenter;
    private LayoutInflater inflater;

    public SynonymListAdapter(Context context, List<SynonymItem> synonymItems, CibaContract.Presenter presenter) {
        this.context = context;
        this.synonymItems = synonymItems;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_ciba_synonym, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {

        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return synonymItems.size();
    }


    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_list_ciba_synonym_wordClass)
        TextView tvWordClass;
        @BindView(R.id.tv_item_list_ciba_synonym_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_ciba_synonym_explain)
        TextView tvExplain;
        @BindView(R.id.tv_item_list_ciba_synonym_synWords)
        WordTextView tvSynWords;
        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The tap callback is set once per holder rather than on each bind, since it only
            // forwards the tapped word and needs no row data.
            tvSynWords.setOnWordClickCallback(word -> {
                presenter.showWordSnackbar(word);

            });
        }

        public void onBind(int position) {
            SynonymItem item = synonymItems.get(position);
            tvWordClass.setText(item.getWordClass());
            tvIndex.setText(item.getIndex() + ".");
            tvExplain.setText(item.getExplain());
            tvSynWords.setText(item.getSynWords());

            // The header appears only above the first row. The word class appears only on items
            // whose index is 1, so for indices 1, 2, 1 the class shows on the first and third
            // rows, marking where each word-class group starts.
            haeder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            tvWordClass.setVisibility(item.getIndex() == 1 ? View.VISIBLE : View.GONE);

        }
    }
}
