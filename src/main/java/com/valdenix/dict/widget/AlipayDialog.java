/*
 * Builds a payment dialog that shows a formatted price and marked-up instructions, with a button
 * that copies the price. with inflates the layout, binds its text views and marks phrases of the
 * tips on a new instance. price, okBtn, cancelBtn and cancelable configure it through the builder,
 * and show creates and displays the dialog. Configuration must come before show, since show builds
 * the dialog from the builder's state at that moment.
 */
package com.valdenix.dict.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.utils.ClipboardUtil;
import com.valdenix.dict.utils.SpannableHelper;
import com.valdenix.dict.utils.ToastUtil;

import java.text.DecimalFormat;

/**
 * 支付宝对话框
 */
public class AlipayDialog {

    /**
     * Set by each with call; the chained setters return this field, which is the latest instance.
     */
    private static AlipayDialog INSTANCE;

    @BindView(R.id.tv_alipayDialog_price)
    TextView tvPrice;
    @BindView(R.id.tv_alipayDialog_tips)
    TextView tvTips;

    private Context context;
    private AlertDialog.Builder builder;
    private View contentView;
    /**
     * Formatted price kept for the copy button; null until price is called.
     */
    private String currentPrice;

    public static AlipayDialog with(Context context) {
        INSTANCE = new AlipayDialog(context);
        return INSTANCE;
    }

    private AlipayDialog(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_alipay_dialog, null, false);
        ButterKnife.bind(this, contentView);
        builder = new AlertDialog.Builder(context, R.style.MyDialog);
        builder.setView(contentView);

        // The listener is null here and is attached in show, after the dialog exists.
        builder.setNeutralButton("复制当前售价", null);
        // Colors three phrases of the tip text, two red and one black.
        SpannableHelper.with(tvTips).content("请在“付款金额”一栏中填写当前售价的金额，并精确到小数点后两位(如下图所示)。付款成功后，请返回到本页面进行支付结果验证！")
                .span("当前售价", Color.RED, true)
                .span("精确到小数点后两位", Color.RED, true)
                .span("付款成功后，请返回到本页面进行支付结果验证！", Color.BLACK, true)
                .apply();
    }

    public AlipayDialog price(double price) {
        // Formats to at least one integer digit and exactly two decimals, so 9.5 becomes 9.50 and
        // 0.123 becomes 0.12.
        DecimalFormat df = new DecimalFormat("#0.00");
        currentPrice = df.format(price);
        // The start is just after the point, so for 9.50 the span covers 50, the decimal part.
        int startIndex = currentPrice.indexOf(".") + 1;
        int endIndex = currentPrice.length();

        SpannableHelper.with(tvPrice)
                .content("￥" + currentPrice)
                .span(currentPrice.substring(startIndex, endIndex), Color.RED, true)
                .apply();
        return INSTANCE;
    }

    public AlipayDialog okBtn(DialogInterface.OnClickListener onClickListener) {
        builder.setPositiveButton("前往支付", onClickListener);
        return INSTANCE;
    }

    public AlipayDialog cancelBtn(DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton("取消", onClickListener);
        return INSTANCE;
    }

    public AlipayDialog cancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return INSTANCE;
    }

    public void show() {
        try {
            AlertDialog dialog = builder.create();
            // The neutral button exists only once the dialog is shown, so its listener is set
            // here. Setting it on the button directly keeps a click from dismissing the dialog.
            dialog.setOnShowListener(dialog1 -> {
                AlertDialog alertDialog = (AlertDialog) dialog1;
                Button btn = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                btn.setOnClickListener(view -> {
                    // Copies the formatted price, such as 9.50, not the displayed text with the
                    // currency sign.
                    ClipboardUtil.copy(context, currentPrice);
                    ToastUtil.with(context).text("已复制到剪切板！").show();
                });
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
