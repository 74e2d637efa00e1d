/*
 * Shows CollocationItem entries in the collocation RecyclerView, each row with a title and a
 * phrase between spacer header and footer views whose size and visibility depend on the row's
 * position. Holders bind by position against the shared itemList. A tapped word in the phrase is
 * passed to the presenter's showWordSnackbar.
 */
package com.valdenix.dict.module.dict.en.bing.items.collocation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.bing.BingContract;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class CollocationListAdapter
        extends RecyclerView.Adapter<CollocationListAdapter.ViewHolder> {


    Context context;
    List<CollocationItem> itemList;
    BingContract.Presenter persenter;
    LayoutInflater inflater;

    /**
     * The context is kept for dimension lookups during bind, as well as for building the inflater.
     */
    public CollocationListAdapter(Context context, List<CollocationItem> itemList, BingContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = persenter;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list_bing_collocation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;
        @BindView(R.id.tv_item_list_bing_collocation_title)
        TextView tvTitle;

        @BindView(R.id.tv_item_list_bing_collocation_phrase)
        WordTextView tvPhrase;

        /**
         * Created once per holder and attached to the phrase view in the constructor, so it stays
         * in place when the holder is rebound to other rows.
         */
        WordTextView.OnWordClickCallback onWordClickCallback = (word) -> {
            persenter.showWordSnackbar(word);
        };
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            handleWordClickEvent();
        }

        private void handleWordClickEvent() {
            tvPhrase.setOnWordClickCallback(onWordClickCallback);
        }

        public void bind(int position) {
            CollocationItem item = itemList.get(position);
            tvTitle.setText(item.getTitle());
            tvPhrase.setText(item.getPhrase());



            // Footer only under the last item; the first item gets a taller header
            footer.setVisibility(position == itemList.size()-1? View.VISIBLE: View.GONE);
            // The cast requires the header's parent in item_list_bing_collocation to be a
            // LinearLayout, or it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) haeder.getLayoutParams();
            // For example, with three items position 0 gets the y50 height and positions 1 and 2
            // get y15, while only position 2 shows the footer. Both are set on every bind because
            // a recycled holder carries the previous row's values.
            layoutParams.height = (int) context.getResources().getDimension(position ==0? R.dimen.y50: R.dimen.y15);
            haeder.setLayoutParams(layoutParams);

        }


    }


}
