/*
 * Binds ProFragment's tab bar, refresh layout and pager to the views with matching ids in the
 * fragment's layout, and clears those fields again on unbind.
 */
package com.valdenix.dict.module.home.menus.pro;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.google.android.material.tabs.TabLayout;

public class ProFragment_ViewBinding implements Unbinder {
  private ProFragment target;

  public ProFragment_ViewBinding(ProFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout mismatch fails here at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_pro, "field 'tabLayout'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refesh_pro, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_pro, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProFragment target = this.target;
    // Unbinding twice throws, because the first call nulls out target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.refreshLayout = null;
    target.viewPager = null;
  }
}
