/*
 * Binds BingFragment's six view fields to views looked up by id in the source view, and implements
 * Butterknife's Unbinder. The constructor casts each found view to its field's type and throws if
 * a view is missing or has another type. unbind nulls the same fields and works only once; a
 * second call throws IllegalStateException.
 */
package com.valdenix.dict.module.dict.en.bing;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class BingFragment_ViewBinding implements Unbinder {
  private BingFragment target;

  public BingFragment_ViewBinding(BingFragment target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_dict_bing, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_dict_bing, "field 'tabLayout'", BaseTabLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_dict_bing_logo, "field 'imgLogo'", CircleImageView.class);
    target.tvDictName = Utils.findRequiredViewAsType(source, R.id.tv_dict_bing_name, "field 'tvDictName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refesh_dict_bing, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_dict_bing, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BingFragment target = this.target;
    // target doubles as the unbound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in BingFragment throws NullPointerException until views
    // are bound again.
    target.appBarLayout = null;
    target.tabLayout = null;
    target.imgLogo = null;
    target.tvDictName = null;
    target.refreshLayout = null;
    target.viewPager = null;
  }
}
