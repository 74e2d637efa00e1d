/*
 * A RecyclerView adapter that renders DiscriminateItem rows: the index with a trailing period, the
 * title with commas shown as slashes, an optional subtitle and the content. Each holder forwards
 * taps on words in its title to the presenter's showWordSnackbar. The item list is kept by
 * reference, and both the count and the binding read it directly.
 */
package com.valdenix.dict.module.dict.en.youdao.items.discriminate.adapter;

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
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class DiscriminateListAdapter  extends RecyclerView.Adapter<DiscriminateListAdapter.ViewHolder> {

    Context context;
    List<DiscriminateItem> itemList;
    YoudaoContract.Presenter persenter;
    LayoutInflater inflater;

    public DiscriminateListAdapter(Context context, List<DiscriminateItem> itemList, YoudaoContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = persenter;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the layout params resolve.
        return new ViewHolder(inflater.inflate(R.layout.item_list_youdao_discriminate,parent,false));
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

        @BindView(R.id.tv_item_list_youdao_discriminate_index)
        TextView tvIndex;

        @BindView(R.id.tv_item_list_youdao_discriminate_title)
        WordTextView tvTitle;

        @BindView(R.id.tv_item_list_youdao_discriminate_subTitle)
        TextView tvSubTitle;

        @BindView(R.id.tv_item_list_youdao_discriminate_content)
        TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The callback is set once per holder, not per bind. It uses only the tapped word and
            // the presenter, so recycling does not make it stale.
            tvTitle.setOnWordClickCallback(word-> persenter.showWordSnackbar(word));
        }

        public void onBind(int position) {
            DiscriminateItem item = itemList.get(position);
            // An index of "2" shows as "2.".
            tvIndex.setText(item.getIndex()+".");
            // Every comma becomes a slash, for example "affect,effect" displays as
            // "affect/effect".
            tvTitle.setText(item.getTitle().replace(",","/"));
            tvSubTitle.setText(item.getSubTitle());
            tvContent.setText(item.getCotent());

            // Visibility is set on every bind because recycled holders may still hide a row's
            // subtitle. Only an exactly empty string hides it, and whitespace still shows.
            tvSubTitle.setVisibility(item.getSubTitle().equals("")?View.GONE:View.VISIBLE);
        }
    }
}
