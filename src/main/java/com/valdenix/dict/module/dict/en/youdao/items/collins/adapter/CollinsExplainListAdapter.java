/*
 * Adapter for the inner list of numbered senses inside one Collins entry. Each row shows the
 * index, the definition and two example pairs. The English sentences are passed through
 * SpannableUtil.span along with presenter.getWordText(). Taps on words in the definition or the
 * English examples go to presenter.showWordSnackbar. Example lines with empty text collapse, so a
 * sense with one example or none takes less space.
 */
package com.valdenix.dict.module.dict.en.youdao.items.collins.adapter;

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
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class CollinsExplainListAdapter extends RecyclerView.Adapter<CollinsExplainListAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<CollinsExplainItem> itemList;
    YoudaoContract.Presenter presenter;

    /**
     * itemList must not be null, because getItemCount calls size on it and onBind indexes into it.
     */
    public CollinsExplainListAdapter(Context context, List<CollinsExplainItem> itemList, YoudaoContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.presenter = persenter;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params resolve.
        return new ViewHolder(inflater.inflate(R.layout.item_list_youdao_collins_explain, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_list_youdao_collins_explain_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_youdao_collins_explain_explain)
        WordTextView tvExplain;

        @BindView(R.id.tv_item_list_youdao_collins_explain_en_1)
        WordTextView tvEn1;
        @BindView(R.id.tv_item_list_youdao_collins_explain_cn_1)
        TextView tvCn1;

        @BindView(R.id.tv_item_list_youdao_collins_explain_en_2)
        WordTextView tvEn2;
        @BindView(R.id.tv_item_list_youdao_collins_explain_cn_2)
        TextView tvCn2;


        /**
         * One callback per holder is shared by the three WordTextViews. It reads the adapter's
         * presenter when a tap happens, not when the holder is created.
         */
        WordTextView.OnWordClickCallback onWordClickCallback = word -> presenter.showWordSnackbar(word);

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Callbacks are installed once at creation rather than on every bind, because they do
            // not depend on which item the row shows.
            tvExplain.setOnWordClickCallback(onWordClickCallback);
            tvEn1.setOnWordClickCallback(onWordClickCallback);
            tvEn2.setOnWordClickCallback(onWordClickCallback);
        }

        public void onBind(int position) {
            CollinsExplainItem item = itemList.get(position);
            tvIndex.setText(item.getIndex() + ".");
            tvExplain.setText(item.getExplain());
            tvCn1.setText(item.getCn1());
            tvCn2.setText(item.getCn2());
            // The default color of tvEn1 is passed to SpannableUtil.span as the content color for
            // both English examples, together with the current word from the presenter.
            int contentColor = tvEn1.getTextColors().getDefaultColor();
            SpannableUtil.span(tvEn1, item.getEn1(), presenter.getWordText(), contentColor);
            SpannableUtil.span(tvEn2, item.getEn2(), presenter.getWordText(), contentColor);
            // Visibility is reset on every bind because holders are recycled: a line hidden for
            // one sense must reappear for the next sense that has text. A null field would throw
            // here.
            tvEn1.setVisibility(item.getEn1().equals("") ? View.GONE : View.VISIBLE);
            tvCn1.setVisibility(item.getCn1().equals("") ? View.GONE : View.VISIBLE);
            tvEn2.setVisibility(item.getEn2().equals("") ? View.GONE : View.VISIBLE);
            tvCn2.setVisibility(item.getCn2().equals("") ?  View.GONE: View.VISIBLE);
        }
    }
}
