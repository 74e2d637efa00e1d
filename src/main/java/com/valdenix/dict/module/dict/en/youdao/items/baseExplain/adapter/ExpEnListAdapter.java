/*
 * Shows a list of ExpEnItem entries in a RecyclerView, one inflated row per item.
 * onCreateViewHolder inflates a row, and the ViewHolder constructor binds its views and gives one
 * shared word-click callback to the three WordTextViews. onBindViewHolder then fills those views
 * from itemList at the given position. Tapped words go to the presenter's showWordSnackbar, so
 * persenter must be non-null by the time a word is clicked.
 */
package com.valdenix.dict.module.dict.en.youdao.items.baseExplain.adapter;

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
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class ExpEnListAdapter extends RecyclerView.Adapter<ExpEnListAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * The list is stored as given, and both getItemCount and bind read it directly.
     */
    List<ExpEnItem> itemList;
    YoudaoContract.Presenter persenter;

    public ExpEnListAdapter(Context context, List<ExpEnItem> itemList, YoudaoContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = persenter;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so that RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params are applied.
        return new ViewHolder(inflater.inflate(R.layout.item_list_youdao_exp_en, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.bind(i);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_list_youdao_expEN_wordClass)
        TextView tvWordClass;
        @BindView(R.id.tv_item_list_youdao_expEN_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_youdao_expEN_explain)
        WordTextView tvExplain;
        @BindView(R.id.tv_item_list_youdao_expEN_sentence)
        WordTextView tvSentence;
        @BindView(R.id.tv_item_list_youdao_expEN_synonyms)
        WordTextView tvSynonyms;
        /**
         * Each holder creates one lambda and shares it across its three word views. The lambda
         * reads persenter from the enclosing adapter at tap time.
         */
        WordTextView.OnWordClickCallback onWordClickCallback = word -> persenter.showWordSnackbar(word);

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This must run after ButterKnife.bind, otherwise the three word view fields would
            // still be null.
            handleWordClickEvent();
        }

        private void handleWordClickEvent() {
            tvExplain.setOnWordClickCallback(onWordClickCallback);
            tvSentence.setOnWordClickCallback(onWordClickCallback);
            tvSynonyms.setOnWordClickCallback(onWordClickCallback);
        }

        public void bind(int positon) {
            ExpEnItem item = itemList.get(positon);
            tvWordClass.setText(item.getWordClass());
            // The index gets a trailing period, so an index of "2" shows as "2.".
            tvIndex.setText(item.getIndex() + ".");
            tvExplain.setText(item.getExplain());
            tvSentence.setText(item.getSentence());
            tvSynonyms.setText("同义词 : " + item.getSynonyms());
            // An empty sentence or empty synonyms text hides its view. Visibility is set on every
            // bind because holders are reused and would otherwise keep the previous row's state. A
            // null from getSentence or getSynonyms would throw here.
            tvSentence.setVisibility(item.getSentence().equals("") ? View.GONE : View.VISIBLE);
            tvSynonyms.setVisibility(item.getSynonyms().equals("") ? View.GONE : View.VISIBLE);
            // word class is only shown on the first explanation of a group
            if (item.getWordClass().equals("") || !item.getIndex().equals("1"))
                tvWordClass.setVisibility(View.GONE);
            else
                tvWordClass.setVisibility(View.VISIBLE);
        }
    }
}
