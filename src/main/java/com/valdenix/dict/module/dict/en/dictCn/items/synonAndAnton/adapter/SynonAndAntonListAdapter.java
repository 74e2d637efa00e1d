/*
 * Lists synonym and antonym groups for an entry in a RecyclerView, one row per SynonAndAntonItem
 * with a title and a content line. Holders come from one row layout and are bound by position from
 * the shared list. Tapping a word in the content passes it to the presenter's showWordSnackbar.
 * Each bind resets the row's vertical margins, so the outer edges of the list get wider spacing
 * than the gaps between rows.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.synonAndAnton.adapter;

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

/**
 * @Function: 近反义词列表
 */
public class SynonAndAntonListAdapter extends RecyclerView.Adapter<SynonAndAntonListAdapter.ViewHodler> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored by reference and read on every bind and count, so edits to it need an adapter notify.
     */
    private List<SynonAndAntonItem> synonAndAntonItems;
    private DictCnContract.Presenter presenter;

    public SynonAndAntonListAdapter(Context context, List<SynonAndAntonItem> synonAndAntonItems, DictCnContract.Presenter presenter) {
        this.context = context;
        this.synonAndAntonItems = synonAndAntonItems;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_dict_cn_synon_and_anton, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler viewHodler, int i) {
        viewHodler.onBind(i);
    }

    @Override
    public int getItemCount() {
        return synonAndAntonItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_item_list_rootView)
        LinearLayout rootView;

        @BindView(R.id.tv_item_list_dictCn_synonAndAnton_title)
        TextView tvTitle;

        @BindView(R.id.tv_item_list_dictCn_synonAndAnton_content)
        WordTextView tvContent;

        SynonAndAntonItem currentItem;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Registered once at creation; it carries only the word, so it stays valid when the
            // holder shows another item.
            tvContent.setOnWordClickCallback(word -> {
                presenter.showWordSnackbar(word);
            });
        }

        public void onBind(int position) {
            currentItem = synonAndAntonItems.get(position);

            tvTitle.setText(currentItem.getTitle());
            tvContent.setText(currentItem.getContent());

            // Works only while rootView's parent in the row layout is a FrameLayout; otherwise the
            // cast throws.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // In a list of four, position 0 gets y50 above and y15 below, positions 1 and 2 get
            // y15 on both sides, and position 3 gets y15 above and y50 below.
            layoutParams.topMargin = (int)context.getResources().getDimension(position == 0 ? R.dimen.y50 : R.dimen.y15);
            layoutParams.bottomMargin = (int)context.getResources().getDimension(position == synonAndAntonItems.size() - 1 ? R.dimen.y50 : R.dimen.y15);
            rootView.setLayoutParams(layoutParams);
        }

    }

}
