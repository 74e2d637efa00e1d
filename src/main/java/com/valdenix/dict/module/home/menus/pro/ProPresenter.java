/*
 * Presenter shared by the Pro screen's three views. It fills the privilege and price lists from
 * Parse queries, shows or hides discount info, and runs payment and redeem-code flows through
 * Parse cloud functions. Each background callback writes into the view lists or calls view
 * methods. The PriceItem passed between calls carries payType and price from getCurrentPrice to
 * createOrder, and the order id from createOrder is stored in the price view for
 * validatePayResult.
 */
package com.valdenix.dict.module.home.menus.pro;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.R;
import com.valdenix.dict.base.objects.DiscountInfo;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.module.home.menus.personal.myQRCode.MyQRCodeActivity;
import com.valdenix.dict.module.home.menus.pro.items.FunctionItem;
import com.valdenix.dict.module.home.menus.pro.items.PriceItem;
import com.valdenix.dict.module.home.menus.pro.items.PrivilegeItem;
import com.valdenix.dict.utils.AppUtil;
import com.valdenix.dict.utils.DateUtil;
import com.valdenix.dict.utils.NetworkUtil;
import com.valdenix.dict.widget.CircleProgressDialog;
import com.google.gson.Gson;
import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.HashMap;
import java.util.Map;

public class ProPresenter implements ProContract.Persenter {

    ProContract.MainView mainView;
    ProContract.PrivilegeView privilegeView;
    ProContract.PriceView priceView;

    /**
     * Registers itself with all three views before returning, so every view holds this presenter
     * before it can trigger any load.
     */
    public ProPresenter(ProContract.MainView mainView, ProContract.PrivilegeView privilegeView, ProContract.PriceView payView) {
        this.mainView = mainView;
        this.privilegeView = privilegeView;
        this.priceView = payView;

        mainView.setPresenter(this);
        privilegeView.setPresenter(this);
        payView.setPresenter(this);
    }

    @Override
    public void loadProFunctions() {
        // When the network is unusable it returns silently: no spinner and no message.
        if(!NetworkUtil.isUsable()) {
            return;
        }

        mainView.showRefreshView();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ProFunction");
        query.addAscendingOrder("position");
        // The spinner is hidden before the error check so that it never stays up after a failure.
        // Items are appended rather than replacing the list, so a second load duplicates them.
        query.findInBackground((objects, e) -> {
            mainView.hideRefreshView();
            if(e != null)
                return;

            for(ParseObject parseObject : objects) {
                PrivilegeItem item = new PrivilegeItem();
                item.setTitle(parseObject.getString("title"));
                item.setImgUrl(parseObject.getString("imgUrl"));
                privilegeView.getItems().add(item);
            }

            privilegeView.updateRecyclerView();
        });
    }

    @Override
    public void loadPrices() {
        if(!NetworkUtil.isUsable()) {
            return;
        }

        mainView.showRefreshView();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ProPrice");
        query.addAscendingOrder("day");
        query.findInBackground((objects, e) -> {
            mainView.hideRefreshView();
            if(e != null)
                return;

            for(ParseObject parseObject : objects) {
                PriceItem item = new PriceItem();
                item.setPriceId(parseObject.getObjectId());
                item.setPrice(parseObject.getDouble("price"));
                item.setOff(parseObject.getDouble("off"));
                item.setDays(parseObject.getInt("day"));
                // View type 1 marks a paid option and matches case 1 in handleOnPriceItemClick.
                item.setViewType(1);
                priceView.getItems().add(item);
            }

            // The list ends with the prices (ascending by day), then the redeem-code entry (type
            // 2), then the free entry (type 3), which is added only on an authorized device.
            FunctionItem cdKeyItem = new FunctionItem();
            cdKeyItem.setResId(R.drawable.img_flower);
            cdKeyItem.setViewType(2);
            cdKeyItem.setTitle("兑换码");
            priceView.getItems().add(cdKeyItem);

            FunctionItem freePayItem = new FunctionItem();
            freePayItem.setViewType(3);
            freePayItem.setResId(R.drawable.img_shake_hands);
            freePayItem.setTitle("免费获取");
            if(AppUtil.isDeviceAuthorized(mainView.getContext())) {
                priceView.getItems().add(freePayItem);
            }

            priceView.updateRecyclerView();
        });
    }

    @Override
    public void loadDiscount() {
        User user = User.getUser();
        // Takes the first four characters of the formatted pro time, which is the year, as an
        // integer. Users whose year is above 2118 get the discount hidden and no query is made. A
        // missing user always falls through to the query.
        if(user != null && Integer.valueOf(DateUtil.getDateStr(user.getProTime(), "yyyy-MM-dd").substring(0, 4)) > 2118) {
            priceView.hideDiscountInfo();
            return;
        }

        ParseQuery<ParseObject> query = ParseQuery.getQuery("Values");
        query.whereEqualTo("key", "DISCOUNT_INFO");
        query.getFirstInBackground((object, e) -> {
            // Discount info is shown only when a row was found and no error came back. A value
            // that Gson cannot parse is printed and leaves the view unchanged.
            if (object != null && e == null) {
                try {
                    Gson gson = new Gson();
                    DiscountInfo discountInfo = gson.fromJson(object.getString("value"), DiscountInfo.class);
                    priceView.showDiscountInfo(discountInfo);

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @Override
    public void handleOnPriceItemClick(PriceItem item) {
        // Login is checked before the item type is looked at. A view type other than 1, 2 or 3
        // does nothing.
        if(User.getUser() == null) {
            mainView.showLoginSnackbar();
            return;
        }

        // 1: 付费项, 2: 兑换码, 3: 免费获取
        switch (item.getViewType()) {
            case 2:
                priceView.showCdkeyDialog();
                break;
            case 3:
                mainView.getContext().startActivity(new Intent(mainView.getContext(), MyQRCodeActivity.class));
                break;
            case 1:
                priceView.showSelectPayMethodDialog(item);
                break;
        }
    }

    @Override
    public void getCurrentPrice(PriceItem item) {
        // The server price for this payType and number of days overwrites item's price, so the
        // later createOrder sends that price. On success the Alipay dialog opens for any payType.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("payType", item.getPayType());
        parameters.put("days", item.getDays());
        ParseCloud.callFunctionInBackground("getCurrentPrice", parameters, (FunctionCallback<Double>) (price, e) -> {
            if(e != null) {
                mainView.showMessageSnackbar("服务器繁忙，请稍后再试！");
                return;
            }

            item.setPrice(price);
            priceView.showAlipayDialog(item);
        });
    }

    @Override
    public void enableCurrentPrice(PriceItem item) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("payType", item.getPayType());
        parameters.put("currentPrice", item.getPrice());
        // No callback is passed, so the result and any failure go unreported.
        ParseCloud.callFunctionInBackground("enableCurrentPrice", parameters);
    }

    @Override
    public void createOrder(PriceItem item) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("priceId", item.getPriceId());
        parameters.put("currentPrice", item.getPrice());
        parameters.put("payType", item.getPayType());
        ParseCloud.callFunctionInBackground("createOrder", parameters, (FunctionCallback<HashMap>) (result, e) -> {
            if(e != null) {
                mainView.showMessageSnackbar("服务器繁忙，请稍后再试！");
                return;
            }

            String orderId = (String) result.get("orderId");
            String qrCodeUrl = (String) result.get("qrCodeUrl");

            priceView.setOrderId(orderId);

            // Only the exact string "aliPay" selects Alipay; any other payType goes to WeChat.
            // setOrderId runs first, so the order id is stored before payment starts.
            if(item.getPayType().equals("aliPay")) {
                priceView.startAliPay(item, qrCodeUrl);
            } else {
                priceView.startWeChatPay(item, qrCodeUrl);
            }
        });
    }

    @Override
    public void validatePayResult(String orderId) {
        // The progress dialog appears at once. The cloud call runs after 1000 * 2 = 2000 ms, and
        // the callback dismisses the dialog on both success and error.
        CircleProgressDialog.with(mainView.getContext())
                .message("正在验证支付结果......")
                .show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("orderId", orderId);
            ParseCloud.callFunctionInBackground("validatePayResult", parameters, (FunctionCallback<Map>) (result, e) -> {
                CircleProgressDialog.dismiss();
                if(e != null) {
                    priceView.showPayFailSnackbar();
                    return;
                }

                // The result map must hold "days" and "isPay". On success, loadDiscount runs
                // again, which may now hide the discount, and HomeActivity's presenter refreshes
                // the pro status.
                int days = (int) result.get("days");
                boolean isPay = (boolean) result.get("isPay");
                if(isPay) {
                    loadDiscount();
                    priceView.showPaySuccessSnackbar(days);
                    mainView.getHomeActivity().presenter.updateProStatus();
                } else {
                    priceView.showPayFailSnackbar();
                }
            });
        }, 1000 * 2);
    }

    @Override
    public void validateCdkey(String cdkey) {
        // Only spaces and newlines are removed before the blank check. For example, "  \n" returns
        // without any feedback.
        if(cdkey.replace(" ", "").replace("\n", "").equals("")) {
            return;
        }

        User user = User.getUser();
        if(user == null) {
            mainView.showLoginSnackbar();
            return;
        }

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("cdkey", cdkey);
        ParseCloud.callFunctionInBackground("validateCdkey", parameters, (FunctionCallback<Object>) (result, e) -> {
            if(e != null) {
                // The server's error message is shown to the user as-is.
                mainView.showMessageSnackbar(e.getMessage());
                return;
            }

            // The user is re-fetched before the status update so that the local user reflects the
            // redeemed code. The fetch error e1 is not checked, so the status update and the
            // server's result text are shown either way.
            user.fetchInBackground((GetCallback<ParseObject>) (object, e1) -> {
                mainView.getHomeActivity().presenter.updateProStatus();
                mainView.showMessageSnackbar(result.toString());
            });
        });
    }

    @Override
    public void toLogin() {
        mainView.getHomeActivity().showLoginAndRegisterFragment();
    }
}
