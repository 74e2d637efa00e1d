/*
 * Defines the contract for the Pro screen. One presenter is shared by three views: a host view
 * that owns the refresh spinner, snackbars and login prompt; a privilege list view; and a price
 * list view that also drives the redeem-code and payment dialogs.
 */
package com.valdenix.dict.module.home.menus.pro;

import android.content.Context;

import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.base.objects.DiscountInfo;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.pro.items.PriceItem;
import com.valdenix.dict.utils.rvHelper.BaseItem;

import java.util.List;

/**
 * 提供统一描述功能模块的契约类
 */
public class ProContract {
    /**
     * Host view. The presenter uses it for the context, the progress spinner and messages that are
     * not tied to one page.
     */
    public interface MainView extends BaseView<Persenter> {
        Context getContext();
        HomeActivity getHomeActivity();
        void showRefreshView();
        void hideRefreshView();
        void showMessageSnackbar(String msg);
        void showLoginSnackbar();
    }

    public interface PrivilegeView extends BaseView<Persenter> {
        /**
         * The presenter appends loaded items straight into this list, then calls
         * updateRecyclerView, so the list must be the one the adapter reads.
         */
        List<BaseItem> getItems();
        void updateRecyclerView();
    }

    /**
     * Price page. Besides the list, it opens the dialogs of the payment flow and keeps the order
     * id that is later passed to validatePayResult.
     */
    public interface PriceView extends BaseView<Persenter> {
        List<BaseItem> getItems();
        void updateRecyclerView();
        void showCdkeyDialog();
        void showSelectPayMethodDialog(PriceItem item);
        void showAlipayDialog(PriceItem item);
        void showWechatPayDialog(PriceItem item);
        void setOrderId(String orderId);
        void startAliPay(PriceItem item, String url);
        void startWeChatPay(PriceItem item, String url);
        void showPaySuccessSnackbar(int days);
        void showPayFailSnackbar();
        void showDiscountInfo(DiscountInfo discountInfo);
        void hideDiscountInfo();
    }

    /**
     * Payment calls run in this order: handleOnPriceItemClick, getCurrentPrice, createOrder,
     * validatePayResult.
     */
    public interface Persenter extends BasePresenter {
        void loadProFunctions();
        void loadPrices();
        void loadDiscount();
        void handleOnPriceItemClick(PriceItem item);
        void getCurrentPrice(PriceItem item);
        void enableCurrentPrice(PriceItem item);
        void createOrder(PriceItem item);
        void validatePayResult(String orderId);
        void validateCdkey(String cdkey);
        void toLogin();
    }
}
