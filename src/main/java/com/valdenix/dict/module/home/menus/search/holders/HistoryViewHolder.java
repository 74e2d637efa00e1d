/*
 * Shows a past search as a row with the word, how many times it was looked up, and its
 * explanation, all read from the item's history record. The constructor tints the icon once. Each
 * bind fills the texts and then reads SettingUtil to decide whether the count and explanation are
 * shown, so a changed setting appears on the next bind.
 */
package com.valdenix.dict.module.home.menus.search.holders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.home.menus.search.items.HistoryItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.NotNullUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.util.List;

public class HistoryViewHolder extends BaseViewHolder {

    @BindView(R.id.img_item_list_search_history_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_item_list_search_history_word)
    TextView tvWord;
    @BindView(R.id.tv_item_list_search_history_explain)
    TextView tvExplain;
    @BindView(R.id.tv_item_list_search_history_count)
    TextView tvCount;

    public static HistoryViewHolder create(ViewGroup viewGroup, List<BaseItem> items) {
        View view = LayoutUtils.inflate(viewGroup, R.layout.item_list_search_history);
        return new HistoryViewHolder(view, items);
    }

    private HistoryViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);
        // This relies on the superclass constructor having bound the views, since imgIcon is used
        // here. The tint is set once for each holder and not on each bind.
        imgIcon.setColorFilter(Color.parseColor("#000000"));
    }

    @Override
    public void onBind(int position) {
        HistoryItem item = (HistoryItem) getCurrenItem();
        tvWord.setText(item.getHistory().getWord());
        // Joining with "" selects the String overload of setText. An int argument would be read as
        // a string resource id.
        tvCount.setText(item.getHistory().getCount() + "");
        tvExplain.setText(NotNullUtil.getString(item.getHistory().getExp()));
        // Both visibilities are set on every bind because holders are reused, and otherwise a
        // previous bind's state would remain. GONE also removes the view's space, so the row
        // shrinks when a part is hidden.
        tvCount.setVisibility(SettingUtil.isShowSearchHistoryTimes() ? View.VISIBLE : View.GONE);
        tvExplain.setVisibility(SettingUtil.isShowSearchHistoryExplain() ? View.VISIBLE : View.GONE);
    }
}
