/*
 * Turns a list of ExpDoubleItem entries into list rows. onCreateViewHolder inflates the row
 * layout, and the holder's constructor binds its views and sends clicked English words to the
 * presenter's showWordSnackbar. onBindViewHolder passes the position to the holder, which reads
 * that item from the shared list and fills the row. The list is kept by reference; its size drives
 * both getItemCount and the check for the last row's margin.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.expDouble.adapter;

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
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class ExpDoubleAdapter extends RecyclerView.Adapter<ExpDoubleAdapter.ViewHodler> {

    private Context context;
    private LayoutInflater inflater;

    private List<ExpDoubleItem> expDoubleItems;
    private DictCnContract.Presenter presenter;

    public ExpDoubleAdapter(Context context, List<ExpDoubleItem> expDoubleItems, DictCnContract.Presenter presenter) {
        this.context = context;
        this.expDoubleItems = expDoubleItems;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's params be resolved while
        // leaving it to RecyclerView to add the row.
        return new ViewHodler(inflater.inflate(R.layout.item_list_dict_cn_exp_double, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list makes this throw NullPointerException.
        return expDoubleItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_item_list_rootView) LinearLayout rootView;
        @BindView(R.id.tv_item_list_dictCn_expDouble_wordClass) TextView tvWordClass;
        @BindView(R.id.tv_item_list_dictCn_expDouble_index) TextView tvIndex;
        @BindView(R.id.tv_item_list_dictCn_expDouble_expCN) TextView tvExpCN;
        @BindView(R.id.tv_item_list_dictCn_expDouble_expEN) WordTextView tvExpEN;

        /**
         * Replaced on every onBind, because a recycled holder shows different items over time.
         */
        ExpDoubleItem currentItem;

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Registered once per holder rather than on every bind; the clicked word s goes to the
            // presenter to be shown.
            tvExpEN.setOnWordClickCallback(s -> presenter.showWordSnackbar(s));
        }

        public void onBind(int position) {
            currentItem = expDoubleItems.get(position);

            tvWordClass.setText(currentItem.getWorClass());
            // An index of 3 is shown as "3.".
            tvIndex.setText(currentItem.getIndex() + ".");
            // Turns ASCII semicolons and commas into full-width ones, so "a;b,c" becomes "a；b，c";
            // a null expCN throws NullPointerException here.
            tvExpCN.setText(currentItem.getExpCN().replace(";", "；").replace(",", "，"));
            tvExpEN.setText(currentItem.getExpEN());

            // Word class is shown only on the first explanation of a group
            tvWordClass.setVisibility(currentItem.getIndex() == 1 ? View.VISIBLE : View.GONE);

            // First and last items get a larger outer margin
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // Both margins are set on every bind, so a recycled row never keeps the margins of its
            // earlier position. With five items, position 0 gets y60 on top and y20 below,
            // position 4 gets y20 on top and y60 below, and a single item gets y60 on both sides.
            // The cast assumes the row root sits in a FrameLayout, and the float dimension is
            // truncated to whole pixels.
            layoutParams.topMargin = (int) context.getResources().getDimension(position == 0 ? R.dimen.y60 : R.dimen.y20);
            layoutParams.bottomMargin = (int) context.getResources().getDimension(position == expDoubleItems.size() - 1 ? R.dimen.y60 : R.dimen.y20);
            // Setting the params again makes the view lay itself out with the new margins.
            rootView.setLayoutParams(layoutParams);
        }
    }
}
