/*
 * Renders ExpDetailItem entries as RecyclerView rows, each showing a word class label, a number
 * followed by a period, and the explanation text. The list passed to the constructor is read for
 * the item count and on every bind. Only items numbered 1 show the word class. The first and last
 * rows get larger outer margins than the rest.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.expDetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;

import java.util.List;

public class ExpDetailAdapter extends RecyclerView.Adapter<ExpDetailAdapter.ViewHodler> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so changes to it need a notify call before the rows reflect them.
     */
    private List<ExpDetailItem> expDetailItems;

    public ExpDetailAdapter(Context context, List<ExpDetailItem> expDetailItems) {
        this.context = context;
        this.expDetailItems = expDetailItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so layout params match it.
        return new ViewHodler(inflater.inflate(R.layout.item_list_dict_cn_exp_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return expDetailItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_item_list_rootView)
        LinearLayout rootView;
        @BindView(R.id.tv_item_list_dictCn_expDetail_wordClass)
        TextView tvWordClass;
        @BindView(R.id.tv_item_list_dictCn_expDetail_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_dictCn_expDetail_explain)
        TextView tvExplain;

        ExpDetailItem currentItem;

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(int position) {
            ExpDetailItem expDetailItem = expDetailItems.get(position);
            currentItem = expDetailItem;
            tvWordClass.setText(expDetailItem.getWorClass());
            // getIndex is an int, so an index of 3 is shown as "3.".
            tvIndex.setText(currentItem.getIndex() + ".");
            tvExplain.setText(currentItem.getExplain());

            // Only index 1 keeps the label, so a list numbered 1, 2, 1, 2 shows it on the first
            // and third rows. GONE also frees the label's space, and both branches are needed
            // because recycled rows keep their last visibility.
            tvWordClass.setVisibility(currentItem.getIndex() == 1 ? View.VISIBLE : View.GONE);
            // The cast holds only if the root's parent in the item layout is a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // Reset on each bind: position 0 gets y50 on top, the last position gets y50 below,
            // and every other edge gets y15. With one item, both margins are y50.
            layoutParams.topMargin = (int) context.getResources().getDimension(position == 0 ? R.dimen.y50 : R.dimen.y15);
            layoutParams.bottomMargin = (int) context.getResources().getDimension(position != expDetailItems.size() - 1 ? R.dimen.y15 : R.dimen.y50);
            rootView.setLayoutParams(layoutParams);
        }
    }
}
