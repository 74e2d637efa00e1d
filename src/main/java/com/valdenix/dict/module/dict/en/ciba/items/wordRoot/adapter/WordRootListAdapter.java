/*
 * RecyclerView adapter that shows the words built on one root or affix, one row per WordRootItem.
 * onCreateViewHolder inflates a row and binds its views by id. onBindViewHolder hands the position
 * to the holder, which reads that item from the list and fills the texts. The type, value and
 * explanation appear only on the first row, so the whole list is read under the first item's
 * heading.
 */
package com.valdenix.dict.module.dict.en.ciba.items.wordRoot.adapter;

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

import java.util.List;

public class WordRootListAdapter extends RecyclerView.Adapter<WordRootListAdapter.ViewHodler> {

    Context context;
    List<WordRootItem> wordRootItems;
    CibaContract.Presenter presenter;
    LayoutInflater inflater;

    public WordRootListAdapter(Context context, List<WordRootItem> wordRootItems, CibaContract.Presenter presenter) {
        this.context = context;
        this.wordRootItems = wordRootItems;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_ciba_word_root, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return wordRootItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_list_ciba_wordRoot_typeValue)
        TextView tvTypeValue;
        @BindView(R.id.tv_item_list_ciba_wordRoot_explain)
        TextView tvexplain;
        @BindView(R.id.tv_item_list_ciba_wordRoot_wordClass)
        TextView tvWordClass;
        @BindView(R.id.tv_item_list_ciba_wordRoot_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_ciba_wordRoot_word)
        TextView tvWord;
        @BindView(R.id.tv_item_list_ciba_wordRoot_buile)
        TextView tvBuile;
        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(int position) {

            WordRootItem item = wordRootItems.get(position);
            // Joins type and value with a colon and the getEn and getCn values with a space; an
            // item with index 3 shows "3.", and a null part prints as "null".
            tvTypeValue.setText(item.getType() + ":" + item.getValue());
            tvexplain.setText(item.getExplain());
            tvWordClass.setText(item.getWordClass());
            tvIndex.setText(item.getIndex() + ".");
            tvWord.setText(item.getEn() + " " + item.getCn());
            tvBuile.setText(item.getBuile());

            haeder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Only row 0 shows the header, type-value and explanation; later rows hide them with
            // GONE, so their own type, value and explanation are never displayed. The word class
            // shows only when the index is 1, so indices 1, 2, 1 show it on the first and third
            // rows.
            tvTypeValue.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            tvexplain.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            tvWordClass.setVisibility(item.getIndex() == 1 ? View.VISIBLE : View.GONE);

        }
    }
}
