/*
 * Fills YoudaoFragment's six view fields from the given source view by id and type, and sets them
 * back to null on unbind. After unbind those fields are null, and a second unbind throws.
 */
package com.valdenix.dict.module.dict.en.youdao;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseTabLayout;
import com.valdenix.dict.widget.base.BaseViewPager;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class YoudaoFragment_ViewBinding implements Unbinder {
  private YoudaoFragment target;

  @UiThread
  public YoudaoFragment_ViewBinding(YoudaoFragment target, View source) {
    this.target = target;

    // Any missing id or wrong view type stops binding with an exception that names the field, and
    // the fields after it stay unset. E.g. a layout without the tab layout id fails on tabLayout
    // before imgLogo and the rest are bound.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_dict_youdao, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_dict_youdao, "field 'tabLayout'", BaseTabLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_dict_youdao_logo, "field 'imgLogo'", CircleImageView.class);
    target.tvDictName = Utils.findRequiredViewAsType(source, R.id.tv_dict_youdao_name, "field 'tvDictName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refesh_dict_youdao, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_dict_youdao, "field 'viewPager'", BaseViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoudaoFragment target = this.target;
    // The target is checked and dropped before the fields are cleared, so only the first unbind
    // reaches the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.tabLayout = null;
    target.imgLogo = null;
    target.tvDictName = null;
    target.refreshLayout = null;
    target.viewPager = null;
  }
}
