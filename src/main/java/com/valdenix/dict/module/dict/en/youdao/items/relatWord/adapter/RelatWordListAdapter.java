/*
 * Turns a list of RelatWordItem entries into rows in a RecyclerView. Each row is inflated from
 * item_list_youdao_relat_word and bound to its views once in the ViewHolder. onBind then refills
 * the row whenever RecyclerView assigns it a position. Taps on words in a row go to the
 * presenter's showWordSnackbar. The list is stored by reference, not copied, so itemList must be
 * non-null and its current size drives getItemCount.
 */
package com.valdenix.dict.module.dict.en.youdao.items.relatWord.adapter;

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

public class RelatWordListAdapter extends RecyclerView.Adapter<RelatWordListAdapter.ViewHolder> {
    Context context;
    List<RelatWordItem> itemList;
    LayoutInflater inflater;
    YoudaoContract.Presenter persenter;

    public RelatWordListAdapter(Context context, List<RelatWordItem> itemList, YoudaoContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = persenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        return new ViewHolder(inflater.inflate(R.layout.item_list_youdao_relat_word, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_list_youdao_relatWord_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_youdao_relatWord_word)
        WordTextView tvWord;
        @BindView(R.id.tv_item_list_youdao_relatWord_explain)
        TextView tvExplain;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder; the lambda reads the adapter's persenter field at tap time, so
            // recycled rows keep working without registering again.
            tvWord.setOnWordClickCallback(s -> persenter.showWordSnackbar(s));
        }

        /**
         * 绑定数据
         *
         * @param position
         */
        public void onBind(int position) {
            RelatWordItem item = itemList.get(position);
            // An index of 3, for example, is shown as "3.".
            tvIndex.setText(item.getIndex() + ".");
            tvWord.setText(item.getWord());
            tvExplain.setText(item.getExplain());
        }

    }
}
