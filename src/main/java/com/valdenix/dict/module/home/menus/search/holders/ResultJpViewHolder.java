/*
 * Shows a Japanese result from the item's Index: the word, a cleaned explanation, and a kana line
 * with its accent. The constructor picks the fonts once, with the kana font depending on a
 * setting. onBind rewrites the stored explanation text into readable form. Each bind sets the kana
 * line, which is blank when there is no kana.
 */
package com.valdenix.dict.module.home.menus.search.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.module.home.menus.search.items.ResultJapItem;
import com.valdenix.dict.utils.FontUtil;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.util.List;

public class ResultJpViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_item_list_search_jp_word)
    TextView tvWord;
    @BindView(R.id.tv_item_list_search_jp_kana)
    TextView tvKana;
    @BindView(R.id.tv_item_list_search_jp_explain)
    TextView tvExplain;


    public static ResultJpViewHolder create(ViewGroup viewGroup, List<BaseItem> items) {
        View view = LayoutUtils.inflate(viewGroup, R.layout.item_list_search_result_jp);
        return new ResultJpViewHolder(view, items);
    }

    private ResultJpViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);
        FontUtil.setFont(tvWord, R.font.search, "search.ttf");
        // This is read only when the holder is created, so a change to the setting affects only
        // holders created afterwards.
        if (SettingUtil.isFixPhoneticFont())
            FontUtil.setFont(tvKana, R.font.lingoes, "lingoes.ttf");
    }

    @Override
    public void onBind(int position) {
        ResultJapItem item = (ResultJapItem) getCurrenItem();
        Index index = item.getIndex();
        tvWord.setText(index.getWord());
        tvExplain.setText(index.getExpBase()
                .replace("[", "")
                .replace("]", "")
                .replace("\"", "")
                .replace(",", "")
                .replace("\\u003c", "<")
                .replace("\\u003e", ">"));
        // Example: kana "たべる" with accent "2" gives "|  たべる 2". An empty kana clears the view, so
        // a reused holder does not show the previous item's kana.
        if (!index.getKana().equals("")) {
            tvKana.setText("|  " + index.getKana() + " " + index.getAccent());
        } else { tvKana.setText(""); }
    }
}
