/*
 * Binds the dialog's two text views by id on construction and clears them on unbind. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.valdenix.dict.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class AlipayDialog_ViewBinding implements Unbinder {
  private AlipayDialog target;

  public AlipayDialog_ViewBinding(AlipayDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent; the string names the field for that message.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_alipayDialog_price, "field 'tvPrice'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_alipayDialog_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    AlipayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvTips = null;
  }
}
