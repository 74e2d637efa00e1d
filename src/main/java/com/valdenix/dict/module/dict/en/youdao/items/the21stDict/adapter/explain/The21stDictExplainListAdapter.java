/*
 * Lists the numbered meanings of one entry, with the example sentences for each. Tapping a word in
 * an English example is passed to the presenter, which shows it in a snackbar. Parts whose text is
 * empty are hidden, and the word class appears only on the row whose index is "1". The outer
 * adapter creates one instance of this adapter for each entry.
 */
package com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.explain;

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

public class The21stDictExplainListAdapter extends RecyclerView.Adapter<The21stDictExplainListAdapter.ViewHolder> {

    Context context;

    List<The21stDictExplainItem> itemList;

    /**
     * Used only by the word-tap callback, so every tap in every row reaches the same presenter.
     */
    YoudaoContract.Presenter persenter;

    LayoutInflater inflater;

    public The21stDictExplainListAdapter(Context context, List<The21stDictExplainItem> itemList, YoudaoContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = persenter;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public The21stDictExplainListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; RecyclerView adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_list_youdao_the21st_explain, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull The21stDictExplainListAdapter.ViewHolder viewHolder, int position) {
        viewHolder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // The outer adapter builds this only for a non-null, non-empty list.
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_list_youdao_the21st_explain_wordClass)
        TextView tvTitle;
        @BindView(R.id.tv_item_list_youdao_the21st_explain_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_youdao_the21st_explain_explain)
        TextView tvExplain;
        @BindView(R.id.tv_item_list_youdao_the21st_explain_en_1)
        WordTextView tvEn1;
        @BindView(R.id.tv_item_list_youdao_the21st_explain_cn_1)
        TextView tvCn1;
        @BindView(R.id.tv_item_list_youdao_the21st_explain_en_2)
        WordTextView tvEn2;
        @BindView(R.id.tv_item_list_youdao_the21st_explain_cn_2)
        TextView tvCn2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The callback field is already assigned at this point, because Java runs field
            // initializers before the rest of the constructor body. Registering once here covers
            // every later bind of this holder.
            tvEn1.setOnWordClickCallback(onWordClickCallback);
            tvEn2.setOnWordClickCallback(onWordClickCallback);
        }

        public void onBind(int position) {
            // Index, explain, en1, cn1, en2 and cn2 are each compared with equals below, so each
            // must be non-null.
            The21stDictExplainItem item = itemList.get(position);

            tvTitle.setText(item.getWordClass());
            // The number gets a trailing dot, so an index of "2" is shown as "2.".
            tvIndex.setText(item.getIndex() + ".");
            tvExplain.setText(item.getExplain());

            tvEn1.setText(item.getEn1());
            tvCn1.setText(item.getCn1());
            tvEn2.setText(item.getEn2());
            tvCn2.setText(item.getCn2());

            // 只有当 index 为 1 时，才显示 title
            tvTitle.setVisibility(item.getIndex().equals("1") ? View.VISIBLE : View.GONE);

            // explain 为 "" 时隐藏序号和释义，其余各项为 "" 时隐藏对应 view
            tvIndex.setVisibility(item.getExplain().equals("") ? View.GONE : View.VISIBLE);
            tvExplain.setVisibility(item.getExplain().equals("") ? View.GONE : View.VISIBLE);
            tvEn1.setVisibility(item.getEn1().equals("") ? View.GONE : View.VISIBLE);
            tvCn1.setVisibility(item.getCn1().equals("") ? View.GONE : View.VISIBLE);
            tvEn2.setVisibility(item.getEn2().equals("") ? View.GONE : View.VISIBLE);
            tvCn2.setVisibility(item.getCn2().equals("") ? View.GONE : View.VISIBLE);
        }

        /**
         * Forwards the tapped word unchanged. Since it reads persenter when a tap happens, it uses
         * the adapter's presenter at that moment.
         */
        WordTextView.OnWordClickCallback onWordClickCallback = word -> persenter.showWordSnackbar(word);
    }
}
