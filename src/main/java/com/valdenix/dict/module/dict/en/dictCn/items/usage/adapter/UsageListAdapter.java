/*
 * Turns a list of UsageItem into RecyclerView rows. onCreateViewHolder inflates one row per
 * holder, and the holder's constructor binds the row's views. onBindViewHolder delegates to the
 * holder's onBind, which reads the adapter's list and context directly because ViewHodler is an
 * inner class. Rows at the two ends of the list get larger outer margins than rows in the middle.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.usage.adapter;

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

import java.util.List;

public class UsageListAdapter extends RecyclerView.Adapter<UsageListAdapter.ViewHodler> {

    private LayoutInflater inflater;

    private Context context;

    private List<UsageItem> usageItems;

    public UsageListAdapter(Context context,List<UsageItem> usageItems){
        this.context=context;
        this.usageItems=usageItems;
        this.inflater=LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params sized for the parent
        // and leaves attaching the row to RecyclerView.
        return new ViewHodler(inflater.inflate(R.layout.item_list_dict_cn_usage,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return usageItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder{

        @BindView(R.id.linear_item_list_rootView)
        LinearLayout rootView;

        @BindView(R.id.tv_item_list_dictCn_usage_wordClass)
        TextView tvWordClass;

        @BindView(R.id.tv_item_list_dictCn_usage_index)
        TextView tvIndex;

        @BindView(R.id.tv_item_list_dictCn_usage_usage)
        TextView tvUsage;

        UsageItem currentItem;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void onBind(int position) {
            // Holders are reused, so currentItem always refers to the row most recently bound to
            // this holder.
            currentItem = usageItems.get(position);

            tvWordClass.setText(currentItem.getWorClass());

            tvIndex.setText(currentItem.getIndex()+".");

            tvUsage.setText(currentItem.getUsage());

            // Only rows with index 1 show the word-class label; other rows use GONE so they take
            // no space. For example, indexes 1, 2, 3 show the label once, above the first row.
            tvWordClass.setVisibility(currentItem.getIndex()==1?View.VISIBLE:View.GONE);

            // The cast needs the row root's layout params to be FrameLayout params; any other
            // parent type throws ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // Top margin is y50 for the first row and y15 otherwise; bottom margin is y50 for the
            // last row and y15 otherwise. With three rows: y50/y15, y15/y15, y15/y50. A single row
            // gets y50 on both sides.
            params.topMargin = (int) context.getResources().getDimension(position == 0 ? R.dimen.y50 : R.dimen.y15);
            params.bottomMargin = (int) context.getResources().getDimension(position != usageItems.size() - 1 ? R.dimen.y15 : R.dimen.y50);
            rootView.setLayoutParams(params);
        }
    }
}
