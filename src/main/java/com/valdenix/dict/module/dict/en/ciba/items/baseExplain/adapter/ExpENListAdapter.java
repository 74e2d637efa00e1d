/*
 * Adapts a list of ExpEnItem to RecyclerView rows showing word class, index, English explanation
 * and example sentence. The adapter holds the caller's list itself, so getItemCount and bind read
 * it live. Each row holder binds its views once in its constructor and registers a callback on
 * both word-aware text views. Any word tapped there is forwarded to the presenter's
 * showWordSnackbar.
 */
package com.valdenix.dict.module.dict.en.ciba.items.baseExplain.adapter;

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
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class ExpENListAdapter extends RecyclerView.Adapter<ExpENListAdapter.ViewHolder> {

    Context context;
    CibaContract.Presenter persenter;
    List<ExpEnItem> itemList;
    LayoutInflater inflater;

    public ExpENListAdapter(Context context, List<ExpEnItem> itemList, CibaContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = persenter;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only provides
        // layout parameters.
        return new ViewHolder(inflater.inflate(R.layout.item_list_ciba_exp_en,parent,false));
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

        @BindView(R.id.tv_item_list_ciba_expEN_wordClass)
        TextView tvWordClass;

        @BindView(R.id.tv_item_list_ciba_expEN_index)
        TextView tvIndex;

        @BindView(R.id.tv_item_list_ciba_expEN_explain)
        WordTextView tvExplain;

        @BindView(R.id.tv_item_list_ciba_expEN_sentence)
        WordTextView tvSentence;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come before handleWordClickEvent, which dereferences tvExplain and
            // tvSentence.
            ButterKnife.bind(this,itemView);
            handleWordClickEvent();
        }

        private void handleWordClickEvent(){
            tvExplain.setOnWordClickCallback(onWordClickCallback);
            tvSentence.setOnWordClickCallback(onWordClickCallback);
        }

        /**
         * Field initializers run before the constructor body after super, so this callback is
         * already set when handleWordClickEvent runs. It reaches the adapter's presenter through
         * the enclosing instance.
         */
        WordTextView.OnWordClickCallback onWordClickCallback = text -> persenter.showWordSnackbar(text);

        public void bind(int positon){
            ExpEnItem item = itemList.get(positon);
            // Word class, explanation and sentence must be non-null, because toLowerCase and
            // equals are called on them.
            tvWordClass.setText(item.getWordClass().toLowerCase());
            // Index is rendered with a trailing dot, e.g. index 2 becomes "2.".
            tvIndex.setText(item.getIndex() + ".");
            tvExplain.setText(item.getExplain());
            tvSentence.setText(item.getSentence());

            // Word class is shown only on a row with index 1 and a non-empty class. For example,
            // with rows of index 1, 2 and 3 and class "Noun", row 1 shows "noun" and rows 2 and 3
            // hide it.
            tvWordClass.setVisibility(item.getWordClass().equals("") || item.getIndex() != 1 ? View.GONE : View.VISIBLE);
            // Visibility is reset on every bind, because recycled holders carry the state of the
            // previous item.
            tvSentence.setVisibility(item.getSentence().equals("") ? View.GONE : View.VISIBLE);

        }
    }
}
