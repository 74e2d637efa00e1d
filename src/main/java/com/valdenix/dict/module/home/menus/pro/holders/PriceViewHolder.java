/*
 * Grid tile that shows a PriceItem as a discount label, a price and a period, all read from the
 * holder's current item.
 */
package com.valdenix.dict.module.home.menus.pro.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.home.menus.pro.items.PriceItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class PriceViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_item_list_pro_price_off) TextView tvOff;
    @BindView(R.id.tv_item_list_pro_price_price) TextView tvPrice;
    @BindView(R.id.tv_item_list_pro_price_days) TextView tvDays;

    public static PriceViewHolder create(ViewGroup parent, List<BaseItem> items) {
        View view = LayoutUtils.inflate(parent, R.layout.item_list_pro_price);
        return new PriceViewHolder(view, items);
    }

    private PriceViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);
    }

    @Override
    public void onBind(int position) {
        // The cast is not checked, so this holder must only be bound to PriceItem entries.
        PriceItem priceItem = (PriceItem) getCurrenItem();
        // 36500 days is the lifetime case and takes priority over the discount. Otherwise an off
        // value of 1 or more shows the fixed label, and a lower value shows a percentage. For
        // example, off 0.5 becomes (int) 50.0, which shows "50% off".
        String off = priceItem.getDays() == 36500 ? "终身版" :
                priceItem.getOff() >= 1 ? "限时折扣" :
                        (int) (priceItem.getOff() * 100) + "% off";
        tvOff.setText(off);
        // "#0.00" keeps two decimals and a leading zero. For example, 12.5 shows as "¥ 12.50" and
        // 0.5 shows as "¥ 0.50".
        tvPrice.setText("¥ " + new DecimalFormat("#0.00").format(priceItem.getPrice()));
        // For example, 30 shows "30 days" and 36500 shows "100 years".
        tvDays.setText(priceItem.getDays() == 36500 ? "100 years" : priceItem.getDays() + " days");
    }
}
