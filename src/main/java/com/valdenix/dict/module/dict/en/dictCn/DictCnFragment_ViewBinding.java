/*
 * Finds the six views of the dictionary fragment in the given root view and stores each one in the
 * matching fragment field, and clears those fields again on unbind. Each lookup uses
 * Utils.findRequiredViewAsType, which throws an exception naming the field when the id is missing
 * or the view has the wrong type. The binding keeps the fragment until unbind, and unbind may run
 * only once.
 */
package com.valdenix.dict.module.dict.en.dictCn;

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

public class DictCnFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. Unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private DictCnFragment target;

    /**
     * The source must be the inflated root that contains every listed id. All six fields are
     * assigned here, before the fragment can use any of them.
     */
    public DictCnFragment_ViewBinding(DictCnFragment target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_dict_dictCn, "field 'appBarLayout'", AppBarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_dict_dictCn, "field 'tabLayout'", BaseTabLayout.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_dict_dictCn_logo, "field 'imgLogo'", CircleImageView.class);
        target.tvDictName = Utils.findRequiredViewAsType(source, R.id.tv_dict_dictCn_name, "field 'tvDictName'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refesh_dict_dictCn, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_dict_dictCn, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DictCnFragment target = this.target;
        // A repeated call finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no references to views from the bound tree.
        target.appBarLayout = null;
        target.tabLayout = null;
        target.imgLogo = null;
        target.tvDictName = null;
        target.refreshLayout = null;
        target.viewPager = null;
    }
}
