/*
 * Row holder for one translation history entry. create() inflates either the dialog or the regular
 * row layout, the constructor tints the icon black once, and onBind shows the stored content of
 * the HistoryItem at the bound position.
 */
package com.valdenix.dict.module.functions.translate.holders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.functions.translate.items.HistoryItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.util.List;

public class HistoryViewHolder extends BaseViewHolder {

    @BindView(R.id.img_item_list_translate_history_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_item_list_translate_history_content)
    TextView tvContent;

    /**
     * isDialog only chooses the layout; both layouts must contain the two ids bound to the fields
     * above.
     */
    public static HistoryViewHolder create(ViewGroup viewGroup, List<BaseItem> items,boolean isDialog) {
        View view = isDialog?
                LayoutUtils.inflate(viewGroup, R.layout.item_list_translate_history_dialog)
                :LayoutUtils.inflate(viewGroup, R.layout.item_list_translate_history);
        return new HistoryViewHolder(view,items);
    }

    private HistoryViewHolder(View itemView,List<BaseItem> items) {
        super(itemView, items);
        // imgIcon is used right after super(...), so the bound fields have to be filled during
        // that call.
        imgIcon.setColorFilter(Color.BLACK);
    }

    @Override
    public void onBind(int position) {
        // The cast requires this holder to be used only for lists holding a HistoryItem at each
        // position; the position argument itself is not read.
        HistoryItem currenItem = (HistoryItem) getCurrenItem();
        tvContent.setText(currenItem.getHistory().getContent());
    }
}
