/*
 * Generated binding that assigns QRCodeDialog.imgQRCode from the inflated layout and clears it
 * again on unbind.
 */
package com.valdenix.dict.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class QRCodeDialog_ViewBinding implements Unbinder {
  private QRCodeDialog target;

  public QRCodeDialog_ViewBinding(QRCodeDialog target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an ImageView.
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.img_QRCodeDialog, "field 'imgQRCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    QRCodeDialog target = this.target;
    // A second unbind() throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgQRCode = null;
  }
}
