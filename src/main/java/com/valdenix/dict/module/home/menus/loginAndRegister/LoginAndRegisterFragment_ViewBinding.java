/*
 * Connects a LoginAndRegisterFragment to its tab strip and pager. The constructor looks each view
 * up by id in source, checks its type and stores it in the fragment's field, and unbind clears
 * both fields.
 */
package com.valdenix.dict.module.home.menus.loginAndRegister;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseTabLayout;

public class LoginAndRegisterFragment_ViewBinding implements Unbinder {
    private LoginAndRegisterFragment target;

    public LoginAndRegisterFragment_ViewBinding(LoginAndRegisterFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_login_and_register, "field 'tabLayout'", BaseTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_login_and_register, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LoginAndRegisterFragment target = this.target;
        // A second unbind finds target already nulled and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
