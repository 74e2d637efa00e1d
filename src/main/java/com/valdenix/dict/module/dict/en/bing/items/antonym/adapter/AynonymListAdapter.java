/*
 * Lists antonym items, each row showing a title and a phrase whose single words can be tapped.
 * Every row is inflated from one layout. Each ViewHolder binds its views with ButterKnife and
 * attaches a word-click callback once, when it is created. bind then fills those views for a
 * position from itemList, which is the list the caller passed in. A tapped word is handed to the
 * presenter's showWordSnackbar.
 */
package com.valdenix.dict.module.dict.en.bing.items.antonym.adapter;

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

public class AynonymListAdapter extends RecyclerView.Adapter<AynonymListAdapter.ViewHolder> {
    Context context;
    List<AynonymItem> itemList;
    LayoutInflater inflater;

    BingContract.Presenter persenter;

    public AynonymListAdapter(Context context, List<AynonymItem> itemList, BingContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = persenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, since RecyclerView attaches rows itself.
        return new ViewHolder(inflater.inflate(R.layout.item_list_bing_aynonym, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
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
        @BindView(R.id.tv_item_list_bing_aynonym_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_list_bing_aynonym_phrase)
        WordTextView tvPhrase;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The callback is set here, once per holder, rather than in bind, so rebinding a
            // recycled holder only changes its text.
            handleWordClickEvent();
        }

        private void handleWordClickEvent() {
            tvPhrase.setOnWordClickCallback(onWordClickCallback);
        }

        WordTextView.OnWordClickCallback onWordClickCallback = s -> {
            persenter.showWordSnackbar(s);
        };

        public void bind(int position) {
            AynonymItem item = itemList.get(position);

            tvTitle.setText(item.getTitle());
            tvPhrase.setText(item.getPhrase());
            // Only the last row shows the footer. With three items, positions 0 and 1 hide it and
            // position 2 shows it.
            footer.setVisibility(position == itemList.size() - 1 ? View.VISIBLE : View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) haeder.getLayoutParams();
            // The first row gets the taller y50 top spacer and every later row gets y15, so the
            // list starts with a larger gap. The cast requires the header's parent to be a
            // LinearLayout.
            layoutParams.height = (int) context.getResources().getDimension(position == 0 ? R.dimen.y50 : R.dimen.y15);
            haeder.setLayoutParams(layoutParams);
        }
    }
}
