/*
 * Shows English explanation entries in a RecyclerView, one row per ExpENItem, inflating
 * item_list_dict_cn_base_explain for each holder. Each holder reads its item from the shared
 * expENItems list by position when bound, so getItemCount and onBind see whatever the list holds
 * at call time. Words tapped in the explanation or example sentence are handed to the presenter's
 * showWordSnackbar.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.baseExplain.adapter;

import android.annotation.SuppressLint;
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
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class ListExpENAdapter extends RecyclerView.Adapter<ListExpENAdapter.ViewHolder> {

    private Context context;//上下文
    private List<ExpENItem> expENItems;//数据源
    private DictCnContract.Presenter presenter;//逻辑层
    private LayoutInflater inflater;

    public ListExpENAdapter(Context context, List<ExpENItem> expENItems, DictCnContract.Presenter presenter) {
        this.context = context;
        this.expENItems = expENItems;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list_dict_cn_base_explain, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }


    @Override
    public int getItemCount() {
        return expENItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_list_dictCn_expEN_wordClass)
        TextView tvWordClass;//词性
        @BindView(R.id.tv_item_list_dictCn_expEN_index)
        TextView tvIndex;//序号
        @BindView(R.id.tv_item_list_dictCn_expEN_explain)
        WordTextView tvExplain;//解析
        @BindView(R.id.tv_item_list_dictCn_expEN_sentence)
        WordTextView tvSentence;//例句

        //点击查找事件
        private WordTextView.OnWordClickCallback callback = word -> presenter.showWordSnackbar(word);


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One callback instance serves both word views, set once per holder rather than on
            // every bind.
            tvExplain.setOnWordClickCallback(callback);
            tvSentence.setOnWordClickCallback(callback);
        }

        @SuppressLint("SetTextI18n")
        public void onBind(int position) {
            ExpENItem item = expENItems.get(position);
            tvWordClass.setText(item.getWordClass());
            tvIndex.setText(item.getIndex() + ".");
            tvExplain.setText(item.getExplain());
            tvSentence.setText(item.getSentence());
            // Word class shows only on the entry numbered 1, so entries numbered 1, 2, 3 display
            // it above entry 1 alone; visibility is set on every bind because holders are reused.
            tvWordClass.setVisibility(item.getIndex() == 1 ? View.VISIBLE : View.GONE);
            // An empty sentence hides the example line, and any other value makes it visible again
            // so a reused holder does not keep the previous row's state.
            tvSentence.setVisibility(item.getSentence().equals("") ? View.GONE : View.VISIBLE);
        }
    }
}
