/*
 * Shows a dialog holding one image fetched from a URL. with() builds a new instance, inflates the
 * layout into the builder and binds imgQRCode, storing the instance in the static INSTANCE. url(),
 * cancelable() and onDismiss() record settings and return INSTANCE for chaining. show() creates
 * the dialog, starts loading the stored url into the bound image and then displays it, so url() is
 * read only at show time.
 */
package com.valdenix.dict.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.squareup.picasso.Picasso;

public class QRCodeDialog {

    public static QRCodeDialog INSTANCE;
    private AlertDialog.Builder builder;
    private Context context;
    private View contentView;
    private String url;
    @BindView(R.id.img_QRCodeDialog)
    public ImageView imgQRCode;

    public static QRCodeDialog with(Context context) {
        return INSTANCE = new QRCodeDialog(context);
    }

    private QRCodeDialog(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context, R.style.QRCodeDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_qrcode_dialog, null, false);
        builder.setView(contentView);
        // Runs the generated binding that assigns imgQRCode from contentView; show() relies on it
        // being set.
        ButterKnife.bind(this, contentView);
    }

    public QRCodeDialog url(String url) {
        this.url = url;
        return INSTANCE;
    }

    public QRCodeDialog cancelable(boolean flag) {
        builder.setCancelable(flag);
        return INSTANCE;
    }

    public QRCodeDialog onDismiss(DialogInterface.OnDismissListener onDismissListener) {
        builder.setOnDismissListener(onDismissListener);
        return INSTANCE;
    }

    public void show() {
        AlertDialog dialog = builder.create();
        Picasso.with(context).load(url).into(imgQRCode);
        dialog.show();
    }
}
