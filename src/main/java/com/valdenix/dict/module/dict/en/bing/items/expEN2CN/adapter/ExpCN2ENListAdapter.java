/*
 * Shows a list of explanation entries in a RecyclerView, inflating one row per item. Each
 * ViewHolder binds its views with ButterKnife when it is created and routes word clicks in the
 * explanation text to the presenter's snackbar. bind(position) fills the row from the item at that
 * position and decides which decorations appear. The word class shows only on entries with index
 * 1, the footer only on the last row, and the first row gets a taller header spacer.
 */
package com.valdenix.dict.module.dict.en.bing.items.expEN2CN.adapter;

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

public class ExpCN2ENListAdapter extends RecyclerView.Adapter<ExpCN2ENListAdapter.ViewHolder> {

    Context context;

    List<ExpCN2ENItem> itemList;

    LayoutInflater inflater;

    BingContract.Presenter persenter;
    /**
     * The list is stored as given, and getItemCount and bind read it on every call, so it must not
     * be null.
     */
    public ExpCN2ENListAdapter(Context context, List<ExpCN2ENItem> itemList,BingContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter=persenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list_bing_exp_en_2_cn,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;


        @BindView(R.id.tv_item_list_bing_expEN2CN_wordClass)
        TextView tvWordClass;
        @BindView(R.id.tv_item_list_bing_expEN2CN_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_bing_expEN2CN_explain)
        WordTextView tvExplain;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            handleWordClickEvent();
        }

        private void handleWordClickEvent(){
            tvExplain.setOnWordClickCallback(onWordClickCallback);
        }

        /**
         * This is a field initializer, so it runs before the constructor body and already exists
         * when handleWordClickEvent registers it.
         */
        WordTextView.OnWordClickCallback onWordClickCallback=s->{
            persenter.showWordSnackbar(s);
        };


        public void bind(int position){
            ExpCN2ENItem item=itemList.get(position);
            tvWordClass.setText(item.getWordClass());
            // A period is appended to the index, so index 3 shows as "3.".
            tvIndex.setText(item.getIndex()+".");
            tvExplain.setText(item.getExpCN());

            // Index 1 shows the word class label, and indexes 2, 3 and so on hide it. Both states
            // are set because recycled holders keep the visibility of their previous row.
            tvWordClass.setVisibility(item.getIndex()==1? View.VISIBLE:View.GONE);

            // With 4 items, only position 3 shows the footer, and positions 0 to 2 hide it.
            footer.setVisibility(position!=itemList.size()-1?View.GONE:View.VISIBLE);

            // The first item gets a taller header than the rest
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) haeder.getLayoutParams();
            // getDimension returns a float, and the cast truncates it to whole pixels. Both
            // branches assign a height because the params object belongs to a reused view.
            layoutParams.height= (int) context.getResources().getDimension(position==0?R.dimen.y50:R.dimen.y15);
            haeder.setLayoutParams(layoutParams);

        }

    }


}
