/*
 * Binds the title, message and checkbox views of a MessageDialog from its inflated layout. unbind
 * nulls all three fields and then refuses a second call by throwing, because target is already
 * cleared by then.
 */
package com.valdenix.dict.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  public MessageDialog_ViewBinding(MessageDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_messageDialog_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_messageDialog_content, "field 'tvContent'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_messageDialog, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.checkBox = null;
  }
}
