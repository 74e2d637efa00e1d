/*
 * Connects a HomeActivity to the views of its layout. The constructor finds each required view by
 * id under a source view and stores it in the activity's fields. It gives the cover, the avatar
 * and the toolbar back image debounced click listeners that call the activity's handlers. It keeps
 * its own references to those three views so that unbind can detach their listeners after clearing
 * the activity's fields; unbind may run only once.
 */
package com.valdenix.dict.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity_ViewBinding;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  private View coverViewRef;

  private View avatarViewRef;

  /**
   * The toolbar back image is bound for clicks only and has no activity field, so this reference
   * is the only handle unbind has on it.
   */
  private View btnMenuViewRef;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and puts the quoted description in the error,
    // so a layout missing one of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.view_home_cover, "field 'coverView' and method 'handleOnCoverViewClick'");
    target.coverView = view;
    coverViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnCoverViewClick();
      }
    });
    target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.list_menu, "field 'recyclerMenu'", BaseRecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.relat_home_rootView, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_menu_avatar, "field 'imgAvatar' and method 'handleOnAvatarClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_menu_avatar, "field 'imgAvatar'", ImageView.class);
    avatarViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnAvatarClick();
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_menu_username, "field 'tvUsername'", TextView.class);
    target.tvProState = Utils.findRequiredViewAsType(source, R.id.tv_menu_proState, "field 'tvProState'", TextView.class);
    target.relatUserInfo = Utils.findRequiredViewAsType(source, R.id.relat_menu_userInfo, "field 'relatUserInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_back, "method 'handleOnBtnMenuClick'");
    btnMenuViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnBtnMenuClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverView = null;
    target.recyclerMenu = null;
    target.rootView = null;
    target.imgAvatar = null;
    target.tvUsername = null;
    target.tvProState = null;
    target.relatUserInfo = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // stop holding it.
    coverViewRef.setOnClickListener(null);
    coverViewRef = null;
    avatarViewRef.setOnClickListener(null);
    avatarViewRef = null;
    btnMenuViewRef.setOnClickListener(null);
    btnMenuViewRef = null;

    super.unbind();
  }
}
