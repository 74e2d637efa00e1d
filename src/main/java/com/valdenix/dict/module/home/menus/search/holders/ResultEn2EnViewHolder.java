/*
 * Shows an English-to-English result with the word, its phonetic and the explanation, each copied
 * from the item without changes. The fonts are chosen once in the constructor, and onBind only
 * sets the three texts.
 */
package com.valdenix.dict.module.home.menus.search.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.home.menus.search.items.ResultEn2EnItem;
import com.valdenix.dict.utils.FontUtil;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.util.List;

public class ResultEn2EnViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_item_list_search_en_en_word)
    TextView tvWord;
    @BindView(R.id.tv_item_list_search_en_en_phonetic)
    TextView tvPhonetic;
    @BindView(R.id.tv_item_list_search_en_en_explain)
    TextView tvExplain;


    public static ResultEn2EnViewHolder create(ViewGroup viewGroup, List<BaseItem> items) {
        View view = LayoutUtils.inflate(viewGroup, R.layout.item_list_search_result_en_en);
        return new ResultEn2EnViewHolder(view, items);
    }

    private ResultEn2EnViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);
        // The word font is applied whatever the settings say.
        FontUtil.setFont(tvWord, R.font.search, "search.ttf");
        // The setting is read only when a holder is created. Toggling it affects new holders only,
        // and existing ones keep their current phonetic font. When the setting is off, the
        // phonetic keeps the layout's typeface.
        if (SettingUtil.isFixPhoneticFont())
            FontUtil.setFont(tvPhonetic, R.font.lingoes, "lingoes.ttf");
    }

    @Override
    public void onBind(int position) {
        // The cast requires that the adapter binds this holder only to ResultEn2EnItem entries.
        ResultEn2EnItem item = (ResultEn2EnItem) getCurrenItem();
        tvWord.setText(item.getWord());
        tvPhonetic.setText(item.getPhonetic());
        tvExplain.setText(item.getExplain());
    }
}
