/*
 * Fills OfflineDataFragment's tab layout, refresh layout and pager fields from a view tree, and
 * clears them on unbind. No click handlers are bound, so unbinding only nulls the three fields,
 * and a second unbind throws IllegalStateException.
 */
package com.valdenix.dict.module.home.menus.offlineData;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.google.android.material.tabs.TabLayout;

public class OfflineDataFragment_ViewBinding implements Unbinder {
  private OfflineDataFragment target;

  public OfflineDataFragment_ViewBinding(OfflineDataFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // supply all three.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_offlineDate, "field 'tabLayout'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refesh_offlineData, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_offlineData, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OfflineDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.tabLayout = null;
    target.refreshLayout = null;
    target.viewPager = null;
  }
}
