/*
 * Shows a list of ExpEnItem explanations in a RecyclerView, where each row has a lower-cased word
 * class, a numbered index and the explanation text in a WordTextView. Holders are built once per
 * inflated row and then bound by position against the shared itemList. A tap on a word in the
 * explanation is passed to the presenter's showWordSnackbar.
 */
package com.valdenix.dict.module.dict.en.bing.items.baseExplain.adapter;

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
import com.valdenix.dict.module.dict.en.bing.BingContract;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class ExpEnListAdapter
        extends RecyclerView.Adapter<ExpEnListAdapter.ViewHolder> {


    Context context;
    /**
     * The caller's list is held as given, not copied, and both bind and getItemCount read it, so
     * every bound position must stay below its current size.
     */
    List<ExpEnItem> itemList;
    BingContract.Presenter persenter;
    LayoutInflater inflater;

    public ExpEnListAdapter(Context context, List<ExpEnItem> itemList, BingContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = persenter;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list_bing_exp_en, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_item_list_bing_expEN_wordClass)
        TextView tvWordClass;

        @BindView(R.id.tv_item_list_bing_expEN_index)
        TextView tvIndex;

        @BindView(R.id.tv_item_list_bing_expEN_explain)
        WordTextView tvExplain;

        /**
         * Created once per holder and attached to the explanation view in the constructor, so a
         * recycled holder bound to new text keeps the same word-click handling.
         */
        WordTextView.OnWordClickCallback onWordClickCallback = (word) -> {
            persenter.showWordSnackbar(word);
        };

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            handleWordClickEvent();
        }

        private void handleWordClickEvent() {
            tvExplain.setOnWordClickCallback(onWordClickCallback);
        }

        public void bind(int positon) {

            ExpEnItem item = itemList.get(positon);

            tvWordClass.setText(item.getWordClass().toLowerCase());
            // Index 1 renders as "1.", which numbers the explanations within each group.
            tvIndex.setText(item.getIndex() + ".");
            tvExplain.setText(item.getExplain());

            // The word class is shown only on the first explanation of each group
            if (item.getWordClass().equals("") || item.getIndex() != 1) {
                // For example, items (N., 1) and (N., 2) show "n." on the first row and hide it on
                // the second, and an item with an empty word class never shows it. Both branches
                // set visibility because a recycled holder keeps the state of its last row.
                tvWordClass.setVisibility(View.GONE);
            } else {
                tvWordClass.setVisibility(View.VISIBLE);
            }
        }


    }


}
