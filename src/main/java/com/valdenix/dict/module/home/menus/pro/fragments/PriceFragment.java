/*
 * Shows the Pro price grid and an optional discount banner, and runs the view side of buying Pro
 * while a ProContract presenter does the loading, ordering and checking. onLoadData asks the
 * presenter for prices and the discount, and the presenter's answers come back through the
 * PriceView methods here. A price tile or the discount banner opens the pay-method dialog. The
 * first option hands the item to the presenter, the confirm dialog from showAlipayDialog asks it
 * to create an order, and startAliPay opens the payment URL in another app. An order id saved
 * through setOrderId is checked once in onResume, when the user comes back.
 */
package com.valdenix.dict.module.home.menus.pro.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.objects.DiscountInfo;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.pro.ProContract;
import com.valdenix.dict.module.home.menus.pro.holders.FunctionViewHolder;
import com.valdenix.dict.module.home.menus.pro.holders.PriceViewHolder;
import com.valdenix.dict.module.home.menus.pro.items.PriceItem;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.AlipayDialog;
import com.valdenix.dict.widget.InputDialog;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.valdenix.dict.widget.base.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PriceFragment extends BaseFragment implements ProContract.PriceView {
    @BindView(R.id.list_pro_price) BaseRecyclerView recyclerView;
    @BindView(R.id.tv_pro_price_discount) TextView tvDiscount;
    /**
     * Set through setPresenter. Every load, click and dialog button in this class calls it, so it
     * must be set before onLoadData runs or the user can act.
     */
    ProContract.Persenter persenter;

    private SimpleRVHelper rvHelper;
    /**
     * The same list instance is given to rvHelper and to every holder created, and getItems
     * returns it too.
     */
    private List<BaseItem> items;
    /**
     * Id of an order still waiting for its result check. It starts empty, is set by setOrderId,
     * and is read and cleared in onResume.
     */
    private String orderId;

    public static PriceFragment newInstance(String title) {
        PriceFragment priceFragment = new PriceFragment();
        priceFragment.setTitle(title);
        priceFragment.setContentView(R.layout.fragment_pro_price);
        return priceFragment;
    }

    @Override
    public void initVariables() {
        orderId = "";
        items = new ArrayList<>();
        rvHelper = new SimpleRVHelper(getContext());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initRecyclerView uses rvHelper and items, so initVariables must already have run.
        initRecyclerView();
        // The banner stays hidden until showDiscountInfo receives an active discount.
        tvDiscount.setVisibility(View.GONE);
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void onLoadData() {
        persenter.loadPrices();
        persenter.loadDiscount();
    }

    @Override
    public void setPresenter(ProContract.Persenter presenter) {
        persenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 支付返回后，验证支付结果
        if (!orderId.equals("")) {
            persenter.validatePayResult(orderId);
            // Cleared right after the check, so a later resume does not check the same order
            // again.
            orderId = "";
        }

    }

    private void initRecyclerView() {
        // Three columns, with GridItemDecoration spacing taken from the x25 dimension.
        recyclerView.initGrid(3);
        recyclerView.addItemDecoration(new GridItemDecoration(3, (int) getResources().getDimension(R.dimen.x25)));
        // viewType 1 builds a PriceViewHolder and any other type builds a FunctionViewHolder, and
        // both read from items. A click casts the holder's current item to PriceItem, so any tile
        // that can be clicked must hold a PriceItem.
        rvHelper
                .target(recyclerView)
                .items(items)
                .onCreateHolder((parent, viewType) -> viewType == 1 ? PriceViewHolder.create(parent, items) : FunctionViewHolder.create(parent, items))
                .onItemClick(holder -> {
                    persenter.handleOnPriceItemClick((PriceItem) holder.getCurrenItem());
                })
                .apply();
    }

    @Override
    public void updateRecyclerView() {
        rvHelper.update();
    }

    @Override
    public void showDiscountInfo(DiscountInfo discount) {
        // An inactive discount returns at once and leaves the banner and its listener untouched.
        if (!discount.state) return;

        // Builds underlined HTML with the content, a line break, then the total and remaining
        // counts. For example, total 100 and remainder 37 put 100 and 37 into the second line.
        String text = "<u>" + discount.content + "<br/>" + "限量" + discount.total + "份，还剩 : " + discount.remainder + "份" + "</u>";
        tvDiscount.setText(Html.fromHtml("<u>" + text + "</u>"));
        tvDiscount.setVisibility(View.VISIBLE);

        tvDiscount.setOnClickListener(v -> {
            // Buying needs a logged-in user. With none, a snackbar offers a button that calls
            // showLoginAndRegisterFragment, which needs the host activity to be a HomeActivity.
            if (User.getUser() == null) {
                MessageSnackbar
                        .with(getView())
                        .message("请先登录")
                        .duration(0)
                        .btn("登录", v1 -> {
                            ((HomeActivity) getActivity()).showLoginAndRegisterFragment();
                        })
                        .show();
                return;
            }
            // Otherwise the discount becomes a one-off PriceItem with the discount's days and
            // price, and it goes through the same pay-method dialog as a grid tile.
            PriceItem priceItem = new PriceItem();
            priceItem.setDays(discount.days);
            priceItem.setPrice(discount.price);
            showSelectPayMethodDialog(priceItem);
        });
    }

    @Override
    public void hideDiscountInfo() {
        tvDiscount.setVisibility(View.GONE);
    }

    @Override
    public void showSelectPayMethodDialog(PriceItem priceItem) {
        // The positive button marks the item "aliPay" and asks the presenter for the current
        // price. The negative button only marks it "wechatPay" and shows a snackbar, and it does
        // not call the presenter.
        MessageDialog
                .with(getContext())
                .title("选择支付方式")
                .message("支付完成后，请返回到本页面进行支付结果验证！")
                .okBtn("支付宝(推荐)", (dialog, which) -> {
                    priceItem.setPayType("aliPay");
                    persenter.getCurrentPrice(priceItem);
                })
                .cancelBtn("微信", (dialog, which) -> {
                    priceItem.setPayType("wechatPay");
                    MessageSnackbar
                            .with(getView())
                            .message("请通过反馈联系开发者微信转账支付！")
                            .duration(0)
                            .show();
                })
                .show();

    }

    @Override
    public void showWechatPayDialog(PriceItem priceItem) {

    }

    @Override
    public void showAlipayDialog(PriceItem item) {
        // The dialog cannot be cancelled, so the user must pick a button. OK asks the presenter to
        // create the order, and cancel hands the item to enableCurrentPrice.
        AlipayDialog
                .with(getContext())
                .price(item.getPrice())
                .cancelable(false)
                .okBtn((dialog, which) -> {
                    persenter.createOrder(item);
                })
                .cancelBtn((dialog, which) -> {
                    persenter.enableCurrentPrice(item);
                })
                .show();
    }

    @Override
    public void startAliPay(PriceItem priceItem, String url) {
        try {
            String alipayqr = "alipayqr://platformapi/startapp?saId=10000007&qrcode=";
            // The server URL is appended as it is to the fixed alipayqr scheme prefix and opened
            // with ACTION_VIEW.
            String url2 = alipayqr + url;
            Uri uri = Uri.parse(url2);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            persenter.enableCurrentPrice(priceItem);
            MessageSnackbar
                    .with(getView())
                    .message("未安装支付宝客户端！")
                    .show();
        }
    }

    @Override
    public void startWeChatPay(PriceItem priceItem, String url) {

    }

    @Override
    public void showCdkeyDialog() {
        // OK reads the entered text from InputDialog.INSTANCE and passes it to validateCdkey.
        // Cancel has no listener.
        InputDialog
                .with(getContext())
                .hint("请输入兑换码")
                .okBtn("确定", (dialog, which) -> persenter.validateCdkey(InputDialog.INSTANCE.getContent()))
                .cancalBtn("取消", null)
                .show();
    }

    @Override
    public void showPaySuccessSnackbar(int days) {
        // Uses the activity's root view rather than getView, which needs the host to be a
        // HomeActivity.
        HomeActivity homeActivity = ((HomeActivity) getActivity());

        // 36500 days or more counts as lifetime. For example, days 30 gives the message with 30 in
        // it, and days 36500 gives the lifetime message.
        String message = days >= 36500
                ? "支付成功！已获得终身Pro会员，感谢支持！"
                : "支付成功！已获得" + days + "天Pro期限，感谢支持！";

        MessageSnackbar
                .with(homeActivity.getRootView())
                .message(message)
                .duration(-2)
                .show();
    }

    @Override
    public void showPayFailSnackbar() {
        MessageSnackbar
                .with(getView())
                .message("支付失败！(如果你已完成支付，但验证结果却显示失败，请通过“反馈”联系开发者进行解决！)")
                .duration(-2)
                .show();
    }

    @Override
    public void setOrderId(String id) {
        // onResume reads and clears this once the user returns.
        this.orderId = id;
    }

    @Override
    public List<BaseItem> getItems() {
        // Returns the live list, not a copy.
        return items;
    }
}
