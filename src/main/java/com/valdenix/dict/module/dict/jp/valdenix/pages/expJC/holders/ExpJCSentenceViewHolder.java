/*
 * Displays one example sentence row with the Japanese text, its Chinese translation and a sound
 * icon. Clicking the icon plays the Japanese text through SoundUtil. These rows are created by the
 * nested sentence list inside ExpJCViewHolder.
 */
package com.valdenix.dict.module.dict.jp.valdenix.pages.expJC.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.jp.valdenix.pages.expJC.items.ExpJCSentenceItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.util.List;

public class ExpJCSentenceViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_item_list_valdenix_jp_expJC_sentence_jp)
    TextView tvJP;
    @BindView(R.id.tv_item_list_valdenix_jp_expJC_sentence_cn)
    TextView tvCN;
    @BindView(R.id.img_item_list_valdenix_jp_expJC_sentence_sound)
    ImageView imgSound;

    public static ExpJCSentenceViewHolder create(ViewGroup parent, List<BaseItem> items) {
        View view = LayoutUtils.inflate(parent, R.layout.item_list_valdenix_jp_expjc_sentence);
        return new ExpJCSentenceViewHolder(view, items);
    }

    private ExpJCSentenceViewHolder(View view, List<BaseItem> items) {
        super(view, items);
        // The tint doesn't depend on the bound item, so it is applied once when the holder is
        // built rather than in onBind.
        imgSound.setColorFilter(context.getResources().getColor(R.color.red_valdenix));
        // The text is read from tvJP at click time, so a recycled holder speaks whichever sentence
        // it was last bound to.
        imgSound.setOnClickListener((View v) -> SoundUtil.getInstance()
                .text(tvJP.getText().toString())
                .url("")
                .soundType(2)
                .languageType(4)
                .play());
    }

    @Override
    public void onBind(int position) {
        // Assumes every entry in the holder's list is an ExpJCSentenceItem; any other item type
        // would fail this cast.
        ExpJCSentenceItem item = (ExpJCSentenceItem) getCurrenItem();
        tvJP.setText(item.getJp());
        tvCN.setText(item.getCn());
    }
}
