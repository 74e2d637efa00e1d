/*
 * Binds the Japanese dictionary screen's six views by id: the app bar, tab strip, logo, name text,
 * refresh layout and pager. It stores each in the matching fragment field and throws if any id is
 * missing or has the wrong type. unbind nulls all six fields and the target, and a second call
 * throws IllegalStateException because the target is already gone.
 */
package com.valdenix.dict.module.dict.jp.valdenix;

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

public class ValdenixJpFragment_ViewBinding implements Unbinder {
  private ValdenixJpFragment target;

  public ValdenixJpFragment_ViewBinding(ValdenixJpFragment target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_dict_valdenix, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_dict_valdenix, "field 'tabLayout'", BaseTabLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_dict_valdenix_logo, "field 'imgLogo'", CircleImageView.class);
    target.tvDictName = Utils.findRequiredViewAsType(source, R.id.tv_dict_valdenix_name, "field 'tvDictName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refesh_dict_valdenix, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The pager id must exist and be a ViewPager, since initViews configures it before any adapter
    // is set.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_dict_valdenix, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ValdenixJpFragment target = this.target;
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
