/*
 * Shows collocation entries in a RecyclerView, where each CollocationItem is one numbered phrase
 * with its explanation, and the group title and subtitle appear only on entry 1. Holders bind
 * their item from the shared list by position, pass tapped phrase words to the presenter's
 * showWordSnackbar, and widen the row margins at the list's first and last positions.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.collocation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class CollocationListAdapter extends RecyclerView.Adapter<CollocationListAdapter.ViewHodler> {


    private Context context;//上下文
    private List<CollocationItem> collocationItems;//数据源
    private DictCnContract.Presenter presenter;//逻辑层
    private LayoutInflater inflater;

    public CollocationListAdapter(Context context, List<CollocationItem> collocationItems, DictCnContract.Presenter presenter) {
        this.context = context;
        this.collocationItems = collocationItems;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_dict_cn_collocation, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        holder.onBind(position);
    }


    @Override
    public int getItemCount() {
        return collocationItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_item_list_rootView)
        LinearLayout rootView;//根视图布局
        @BindView(R.id.tv_item_list_dictCn_collocation_title)
        TextView tvTitle;//标题
        @BindView(R.id.tv_item_list_dictCn_collocation_subTitle)
        TextView tvSubTitle;//副标题
        @BindView(R.id.tv_item_list_dictCn_collocation_index)
        TextView tvIndex;//序号
        @BindView(R.id.tv_item_list_dictCn_collocation_phrase)
        WordTextView tvPhrase;//短语
        @BindView(R.id.tv_item_list_dictCn_collocation_explain)
        TextView tvExplain;//解析

        CollocationItem currentItem;


        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Registered once per holder; the lambda reaches the adapter's presenter through the
            // enclosing instance.
            tvPhrase.setOnWordClickCallback(word -> presenter.showWordSnackbar(word));
        }


        @SuppressLint("SetTextI18n")
        public void onBind(int position) {
            currentItem = collocationItems.get(position);
            tvTitle.setText(currentItem.getTitle());
            tvSubTitle.setText(currentItem.getSubTitle());
            tvIndex.setText(currentItem.getIndex() + ".");
            tvPhrase.setText(currentItem.getPhrase());
            tvExplain.setText(currentItem.getExplain());
            // The title needs both a non-empty value and index 1, so index 2 with a title, or
            // index 1 with an empty title, hides it.
            tvTitle.setVisibility(!currentItem.getTitle().equals("") && currentItem.getIndex() == 1 ? View.VISIBLE : View.GONE);
            // The same rule in inverted form for the subtitle: hidden when empty or when index is
            // not 1.
            tvSubTitle.setVisibility(currentItem.getSubTitle().equals("") || currentItem.getIndex() != 1 ? View.GONE : View.VISIBLE);

            // The cast requires the row's root to sit in a FrameLayout; params of any other parent
            // type would throw ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // getDimension yields float pixels, truncated by the cast; with three rows, position 0
            // gets a y50 top margin and positions 1 and 2 get y15.
            layoutParams.topMargin = (int) context.getResources().getDimension(position == 0 ? R.dimen.y50 : R.dimen.y15);
            // Position 2 of three gets y50 at the bottom, and a lone row gets y50 on both sides;
            // both margins are rewritten on every bind so a recycled holder drops its old values.
            layoutParams.bottomMargin = (int) context.getResources().getDimension(position == collocationItems.size() - 1 ? R.dimen.y50 : R.dimen.y15);
            rootView.setLayoutParams(layoutParams);
        }

    }
}
