/*
 * Binds one sentence row of a RecyclerView list. create inflates the row layout and builds the
 * holder. The constructor tints the sound icon and wires its click to speak the row's text. onBind
 * fills index, example and translation from the SentenceItem at the bound position. The
 * constructor body relies on the view fields being bound by the time the super call returns.
 */
package com.valdenix.dict.module.dict.jp.valdenix.pages.sentence.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.jp.valdenix.pages.sentence.items.SentenceItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.util.List;

public class SentenceViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_item_list_valdenix_jp_sentence_index)
    TextView tvIndex;
    @BindView(R.id.tv_item_list_valdenix_jp_sentence_jp)
    TextView tvJP;
    @BindView(R.id.tv_item_list_valdenix_jp_sentence_cn)
    TextView tvCN;
    @BindView(R.id.img_item_list_valdenix_jp_sentence_sound)
    ImageView imgSound;
    @BindView(R.id.item_list_header)
    View header;
    @BindView(R.id.item_list_footer)
    View footer;

    public static SentenceViewHolder create(ViewGroup parent, List<BaseItem> items) {
        View itemView = LayoutUtils.inflate(parent, R.layout.item_list_valdenix_jp_sentence);
        return new SentenceViewHolder(itemView, items);
    }

    private SentenceViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);

        imgSound.setColorFilter(context.getResources().getColor(R.color.red_valdenix));
        // The text is read from tvJP when the icon is clicked, not when the holder is built, so a
        // recycled holder speaks whatever row it shows at that moment.
        imgSound.setOnClickListener(v ->
                SoundUtil.getInstance()
                        .text(tvJP.getText().toString())
                        .url("")
                        .soundType(2)
                        .languageType(4)
                        .play()
        );
    }

    @Override
    public void onBind(int position) {
        // The cast assumes this holder is only given SentenceItem entries; any other BaseItem type
        // throws ClassCastException here.
        SentenceItem currenItem = (SentenceItem) getCurrenItem();
        // The index is shown with a trailing period, e.g. index 3 shows as "3.".
        tvIndex.setText(currenItem.getIndex() + ".");
        tvJP.setText(currenItem.getExample());
        tvCN.setText(currenItem.getTrans());

        // Only the last row shows the footer; with 5 items, position 4 is VISIBLE and 0 to 3 are
        // GONE. GONE is set explicitly because holders are recycled, and a former last row would
        // otherwise keep its footer.
        footer.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
