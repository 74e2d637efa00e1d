/*
 * Shows the Bing synonym entries as a RecyclerView list, one row for each SynonymItem with a title
 * and a phrase. Each row's holder is bound to its views when it is created. Binding a position
 * sets the texts and sizes the header and footer spacers by where the row sits. Tapping a word
 * inside a phrase hands that word to the presenter's showWordSnackbar.
 */
package com.valdenix.dict.module.dict.en.bing.items.synonym.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.bing.BingContract;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

/**
 * 同义词 Adapter
 */
public class SynonymListAdapter extends RecyclerView.Adapter<SynonymListAdapter.ViewHolder> {

    /**
     * getItemCount and each holder's bind read this list directly, so the first-row and last-row
     * checks use its current size.
     */
    List<SynonymItem> itemList;
    Context context;
    BingContract.Presenter persenter;
    LayoutInflater inflater;

    /**
     * 构造器
     */
    public SynonymListAdapter(Context context, List<SynonymItem> itemList, BingContract.Presenter presenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = presenter;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_list_bing_synonym, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_list_bing_synonym_title)
        TextView tvTitle;

        @BindView(R.id.tv_item_list_bing_synonym_phrase)
        WordTextView tvPhrase;

        @BindView(R.id.item_list_header)
        View haeder;

        @BindView(R.id.item_list_footer)
        View footer;

        /**
         * 构造器
         */
        public ViewHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

            handleWordClickEvent();
        }

        /**
         * 处理单词点击事件
         */
        private void handleWordClickEvent() {

            // The callback field initialiser runs before the constructor body, so the callback is
            // already set when the constructor calls this.
            tvPhrase.setOnWordClickCallback(onWordClickCallback);
        }

        /**
         * 词组单词点击事件回调函数
         */
        WordTextView.OnWordClickCallback onWordClickCallback = word -> persenter.showWordSnackbar(word);

        /**
         * 绑定数据
         */
        public void bind(int position) {

            SynonymItem item = itemList.get(position);

            tvTitle.setText(item.getTitle());
            tvPhrase.setText(item.getPhrase());


            // Only the last row shows the footer: with 3 items, position 2 shows it and positions
            // 0 and 1 hide it.
            footer.setVisibility(position == itemList.size() - 1 ? View.VISIBLE : View.GONE);

            // The cast requires the header's parent in item_list_bing_synonym to be a
            // LinearLayout. The first row gets the taller y50 gap and every other row gets y15, so
            // in a one-item list the only row has both the y50 header and the footer.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) haeder.getLayoutParams();
            params.height = (int) context.getResources().getDimension(position == 0 ? R.dimen.y50 : R.dimen.y15);
            haeder.setLayoutParams(params);
        }
    }
}
