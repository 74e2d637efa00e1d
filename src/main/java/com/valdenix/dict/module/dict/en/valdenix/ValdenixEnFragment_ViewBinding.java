/*
 * Binds the views of ValdenixEnFragment's layout to its six @BindView fields and clears them
 * again. The constructor looks up each id under the given root view and assigns it, cast to the
 * field's type. unbind sets the same six fields to null so the fragment no longer holds the views.
 * It can run only once per binding.
 */
package com.valdenix.dict.module.dict.en.valdenix;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseTabLayout;
import com.valdenix.dict.widget.base.BaseViewPager;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ValdenixEnFragment_ViewBinding implements Unbinder {
  private ValdenixEnFragment target;

  /**
   * Each lookup fails with an error naming the field if the id is missing from the layout or has
   * another view type.
   */
  public ValdenixEnFragment_ViewBinding(ValdenixEnFragment target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_dict_valdenix, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_dict_valdenix, "field 'tabLayout'", BaseTabLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_dict_valdenix_logo, "field 'imgLogo'", CircleImageView.class);
    target.tvDictName = Utils.findRequiredViewAsType(source, R.id.tv_dict_valdenix_name, "field 'tvDictName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refesh_dict_valdenix, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_dict_valdenix, "field 'viewPager'", BaseViewPager.class);
  }

  @Override
  public void unbind() {
    ValdenixEnFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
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
