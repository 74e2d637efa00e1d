/*
 * Holder for one logo in the source selector strip: create() picks the dialog or regular layout,
 * and onBind sets the logo resource of the SelectorItem at the bound position.
 */
package com.valdenix.dict.module.functions.translate.holders;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.functions.translate.items.SelectorItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SelectorViewHolder extends BaseViewHolder {

    @BindView(R.id.img_item_list_translate_selector_logo)
    CircleImageView imgLogo;

    public static SelectorViewHolder create(ViewGroup viewGroup, List<BaseItem> items,boolean isDialog) {
        View view = isDialog?
                LayoutUtils.inflate(viewGroup, R.layout.item_list_translate_selector_dialog)
                :LayoutUtils.inflate(viewGroup, R.layout.item_list_translate_selector);
        return new SelectorViewHolder(view,items);
    }

    private SelectorViewHolder(View itemView,List<BaseItem> items) {
        super(itemView, items);
    }

    @Override
    public void onBind(int position) {
        // Selector items carry only a logo, copied from the matching result entry by
        // onloadSelectorItems, so the strip shows sources in the same order as the results.
        SelectorItem currenItem = (SelectorItem) getCurrenItem();
        imgLogo.setImageResource(currenItem.getLogo());
    }
}
