/*
 * Turns a list of phrase items into rows. onCreateViewHolder inflates one row layout per holder,
 * and ButterKnife binds its three views. onBindViewHolder passes the position to the holder, which
 * reads the item from the list the adapter was given and fills the views. The constructor keeps
 * that list by reference, so changes to it show only after the adapter is notified.
 */
package com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.phrase;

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

/**
 * Lists the phrases of one entry: number, phrase and its meanings. Clicking a word of the phrase
 * asks the presenter to show that word in a snackbar.
 */
public class The21stDictPhraseListAdapter extends RecyclerView.Adapter<The21stDictPhraseListAdapter.ViewHolder> {

    Context context;

    List<The21stDictPhraseItem> itemList;

    YoudaoContract.Presenter persenter;

    LayoutInflater inflater;

    public The21stDictPhraseListAdapter(Context context, List<The21stDictPhraseItem> itemList, YoudaoContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = persenter;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public The21stDictPhraseListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve against it.
        return new ViewHolder(inflater.inflate(R.layout.item_list_youdao_the21st_phrase, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull The21stDictPhraseListAdapter.ViewHolder viewHolder, int position) {
        viewHolder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // itemList must be non-null, because its size is read on every layout pass.
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_list_youdao_the21st_phrase_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_youdao_the21st_phrase_phrase)
        WordTextView tvPhrase;
        @BindView(R.id.tv_item_list_youdao_the21st_phrase_explain)
        TextView tvExplain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // This must run before the callback line, since tvPhrase stays null until ButterKnife
            // binds it.
            ButterKnife.bind(this, itemView);

            // The callback is set once per holder, not on each bind. It reads the presenter field
            // only when a word is clicked, so it keeps working while the holder is reused for
            // other positions.
            tvPhrase.setOnWordClickCallback(word -> persenter.showWordSnackbar(word));
        }

        public void onBind(int position) {
            The21stDictPhraseItem item = itemList.get(position);

            // For example, index "2" is shown as "2.".
            tvIndex.setText(item.getIndex() + ".");
            tvPhrase.setText(item.getPhrase());
            // The meanings come one per line ("1. a\n2. b"); a phrase without them hides the view.
            tvExplain.setText(item.getExplain());
            // Visibility is set again on every bind because a reused holder keeps the previous
            // row's state. GONE, rather than INVISIBLE, means a phrase without meanings takes no
            // space.
            tvExplain.setVisibility(item.getExplain().equals("") ? View.GONE : View.VISIBLE);
        }
    }
}
