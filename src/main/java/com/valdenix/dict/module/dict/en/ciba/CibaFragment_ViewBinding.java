/*
 * Binds the app bar, tab strip, logo, name label, refresh layout and pager of CibaFragment to
 * their ids in the given view, and clears them on unbind. Each lookup checks the view's type as
 * well as its presence, and unbind works only once for each binding.
 */
package com.valdenix.dict.module.dict.en.ciba;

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

public class CibaFragment_ViewBinding implements Unbinder {
  private CibaFragment target;

  public CibaFragment_ViewBinding(CibaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view cannot be cast to the named
    // class.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_dict_ciba, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_dict_ciba, "field 'tabLayout'", BaseTabLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_dict_ciba_logo, "field 'imgLogo'", CircleImageView.class);
    target.tvDictName = Utils.findRequiredViewAsType(source, R.id.tv_dict_ciba_name, "field 'tvDictName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refesh_dict_ciba, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_dict_ciba, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CibaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared first so that a repeat call fails the check above, and then each
    // field is released.
    this.target = null;

    target.appBarLayout = null;
    target.tabLayout = null;
    target.imgLogo = null;
    target.tvDictName = null;
    target.refreshLayout = null;
    target.viewPager = null;
  }
}
