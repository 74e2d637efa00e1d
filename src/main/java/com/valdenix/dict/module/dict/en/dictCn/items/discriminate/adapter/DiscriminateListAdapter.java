/*
 * Renders DiscriminateItem entries as RecyclerView rows. Each row shows a title, a number followed
 * by a period, and a content block. Holders are inflated once and then rebound by position from
 * the list passed to the constructor. Words tapped in a title are forwarded to the presenter's
 * showWordSnackbar. On each bind the punctuation is adjusted for display, and the first and last
 * rows get larger outer margins than the rest.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.discriminate.adapter;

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

public class DiscriminateListAdapter extends RecyclerView.Adapter<DiscriminateListAdapter.ViewHodler> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored by reference and read by both getItemCount and onBind. Changes to this list need a
     * notify call before the rows reflect them.
     */
    private List<DiscriminateItem> discriminateItems;
    private DictCnContract.Presenter presenter;

    public DiscriminateListAdapter(Context context, List<DiscriminateItem> discriminateItems, DictCnContract.Presenter presenter) {
        this.context = context;
        this.discriminateItems = discriminateItems;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so that the row's layout params are built for it. attachToRoot is
        // false because RecyclerView adds the view itself.
        return new ViewHodler(inflater.inflate(R.layout.item_list_dict_cn_discriminate, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return discriminateItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_item_list_rootView)
        LinearLayout rootView;
        @BindView(R.id.tv_item_list_dictCn_discriminate_title)
        WordTextView tvTitle;
        @BindView(R.id.tv_item_list_dictCn_discriminate_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_dictCn_discriminate_content)
        TextView tvContent;

        DiscriminateItem currentItem;

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Registered once per holder rather than in onBind, because the callback uses only the
            // tapped word and not the bound item.
            tvTitle.setOnWordClickCallback(s -> presenter.showWordSnackbar(s));
        }

        public void onBind(int position) {
            DiscriminateItem discriminateItem = discriminateItems.get(position);
            currentItem = discriminateItem;
            // Puts a space between a comma and an opening parenthesis and turns full-width commas
            // into ", ". For example, "look,(at)" becomes "look, (at)".
            tvTitle.setText(discriminateItem.getTitle().replace(",(", ", (").replace("，", ", "));
            tvIndex.setText(currentItem.getIndex() + ".");
            // Turns double bars into line breaks and ASCII commas and semicolons into full-width
            // ones. For example, "a,b||c;d" becomes "a，b", a new line, then "c；d".
            tvContent.setText(currentItem.getContent().replace("||", "\n").replace(",", "，").replace(";", "；"));

            // The cast holds only if the row root's parent in the item layout is a FrameLayout;
            // any other parent type throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // Margins are set on every bind because recycled rows keep their previous values. With
            // three items, row 0 gets y50 top and y15 bottom, row 1 gets y15 on both sides, and
            // row 2 gets y15 top and y50 bottom. A single item gets y50 on both sides.
            // getDimension returns pixels as a float, and the cast truncates them.
            layoutParams.topMargin = (int) context.getResources().getDimension(position == 0 ? R.dimen.y50 : R.dimen.y15);
            layoutParams.bottomMargin = (int) context.getResources().getDimension(position != discriminateItems.size() - 1 ? R.dimen.y15 : R.dimen.y50);
            rootView.setLayoutParams(layoutParams);
        }
    }
}
