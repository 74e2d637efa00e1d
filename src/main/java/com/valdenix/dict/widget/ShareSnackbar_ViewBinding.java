/*
 * Generated binding that finds the five share buttons in the snackbar layout and forwards each
 * click to the matching ShareSnackbar method. Views are held in fields so unbind() can detach
 * their listeners and drop both the views and the target.
 */
package com.valdenix.dict.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class ShareSnackbar_ViewBinding implements Unbinder {
  private ShareSnackbar target;

  private View wechatView;
  private View friendsView;
  private View qqView;
  private View qzoneView;
  private View weiboView;

  public ShareSnackbar_ViewBinding(final ShareSnackbar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.img_share_wechat, "method 'shareToWeChat'");
    wechatView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts, so rapid taps trigger one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWeChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_friends, "method 'shareToFriends'");
    friendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_qq, "method 'shareToQQFriends'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToQQFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_qzone, "method 'shareToQzone'");
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToQzone();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_weibo, "method 'shareToWeibo'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWeibo();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind() twice throws because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing listeners stops late clicks from reaching the target after unbinding.
    wechatView.setOnClickListener(null);
    wechatView = null;
    friendsView.setOnClickListener(null);
    friendsView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
  }
}
