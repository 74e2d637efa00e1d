/*
 * Binds the content container, title, message and both button views of a NotificationView. The
 * one-argument constructor passes the view as both target and source, because NotificationView
 * inflates its layout into itself, so the lookups search the view's own children. unbind nulls all
 * five fields and throws if it is called a second time.
 */
package com.valdenix.dict.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class NotificationSnackbar$NotificationView_ViewBinding implements Unbinder {
  private NotificationSnackbar.NotificationView target;

  public NotificationSnackbar$NotificationView_ViewBinding(NotificationSnackbar.NotificationView target) {
    // Lookups search the target's own subtree here.
    this(target, target);
  }

  public NotificationSnackbar$NotificationView_ViewBinding(NotificationSnackbar.NotificationView target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.linear_notification_view_contentView, "field 'contentView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_view_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_notification_view_content, "field 'tvContent'", TextView.class);
    target.tvBtnOk = Utils.findRequiredViewAsType(source, R.id.tv_notification_view_btnOk, "field 'tvBtnOk'", TextView.class);
    target.tvBtnCancel = Utils.findRequiredViewAsType(source, R.id.tv_notification_view_btnCancel, "field 'tvBtnCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationSnackbar.NotificationView target = this.target;
    // target is nulled before the fields are cleared, so any later call takes this branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvBtnOk = null;
    target.tvBtnCancel = null;
  }
}
