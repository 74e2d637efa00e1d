/*
 * Turns a list of WordGroupItem into numbered rows, each showing the index, the phrase and its
 * explanation. The list and presenter are kept as passed in. Rows read from the list by position
 * every time they bind. A word tapped inside a phrase is passed to the presenter's
 * showWordSnackbar.
 */
package com.valdenix.dict.module.dict.en.youdao.items.wordGroup.adapter;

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

public class WordGroupListAdapter extends RecyclerView.Adapter<WordGroupListAdapter.ViewHolder> {
    Context context;
    List<WordGroupItem> itemList;
    YoudaoContract.Presenter persenter;
    LayoutInflater inflater;

    public WordGroupListAdapter(Context context, List<WordGroupItem> itemList, YoudaoContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = persenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return new ViewHolder(inflater.inflate(R.layout.item_list_youdao_word_group, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // itemList must not be null, since its size is read directly.
        return itemList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_list_youdao_wordGroup_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_youdao_wordGroup_wordGroup)
        WordTextView tvWordGroup;
        @BindView(R.id.tv_item_list_youdao_wordGroup_explain)
        TextView tvExplain;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click callback is registered once per holder rather than per bind. It forwards
            // the tapped text, so it stays correct when the holder is reused for another position.
            tvWordGroup.setOnWordClickCallback(s -> {
                persenter.showWordSnackbar(s);
            });

        }

        public void onBind(int position) {
            WordGroupItem item = itemList.get(position);
            // An index of 3 shows as "3.".
            tvIndex.setText(item.getIndex() + ".");
            tvWordGroup.setText(item.getWordGroup());
            tvExplain.setText(item.getExplain());
        }

    }

}
