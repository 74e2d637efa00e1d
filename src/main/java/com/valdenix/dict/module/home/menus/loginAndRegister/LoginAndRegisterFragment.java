/*
 * Hosts the login and register pages as two tabs over a ViewPager and creates the presenter shared
 * with both. initVariables builds the page list and the presenter, and initViews links the tab
 * strip to the pager. The pager gets its adapter only the first time the fragment is shown after
 * being hidden, followed by a fade-in and a notice dialog. The fragment also acts as the
 * presenter's host view for progress, snackbar and activity access, and passes activity results on
 * to the login page.
 */
package com.valdenix.dict.module.home.menus.loginAndRegister;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.loginAndRegister.fragments.LoginFragment;
import com.valdenix.dict.module.home.menus.loginAndRegister.fragments.RegisterFragment;
import com.valdenix.dict.utils.AnimatorHelper;
import com.valdenix.dict.utils.SpannableHelper;
import com.valdenix.dict.widget.CircleProgressDialog;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.base.BasePagerAdapter;
import com.valdenix.dict.widget.base.BaseTabLayout;

import java.util.ArrayList;
import java.util.List;

public class LoginAndRegisterFragment extends BaseFragment implements LoginAndRegisterContract.View {

    @BindView(R.id.tabLayout_login_and_register)
    BaseTabLayout tabLayout;
    @BindView(R.id.pager_login_and_register)
    ViewPager viewPager;

    List<BaseFragment> fragmentList;
    LoginAndRegisterContract.Presenter presenter;

    public static LoginAndRegisterFragment newInstance() {
        LoginAndRegisterFragment fragment = new LoginAndRegisterFragment();
        fragment.setContentView(R.layout.fragment_login_and_register);
        return fragment;
    }

    @Override
    public void initVariables() {
        fragmentList = new ArrayList<>();
        // List order sets tab order: index 0 is the login page, which onActivityResult relies on,
        // and index 1 is the register page.
        LoginFragment loginFragment = LoginFragment.newInstance("登录");
        RegisterFragment registerFragment = RegisterFragment.newInstance("邮箱注册");
        fragmentList.add(loginFragment);
        fragmentList.add(registerFragment);
        // The presenter's constructor calls setPresenter on this fragment and on both pages, so
        // the new instance needs no local variable.
        new LoginAndRegisterPresenter(this, loginFragment, registerFragment);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTabLayout();
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The adapter-null check makes the pager setup run once, on the first show, and not on
        // later hide and show toggles.
        if (!hidden && viewPager.getAdapter() == null) {
            initViewPager();
        }
    }

    private void initTabLayout() {
        tabLayout.setBackgroundColor(getResources().getColor(R.color.red_valdenix));
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        tabLayout.setTabTextColors(Color.parseColor("#fafafa"), Color.WHITE);
        // The tabs are linked before the pager has an adapter; they pick up the pages once
        // initViewPager sets one.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initViewPager() {
        // After 350 ms the adapter is attached and the pager fades from alpha 0 to 1 over 300 ms.
        // The non-cancelable notice dialog appears only when that animation ends.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            BasePagerAdapter adapter = new BasePagerAdapter(fragmentList, getChildFragmentManager());
            viewPager.setAdapter(adapter);
            AnimatorHelper.target(viewPager).type(1).propertyName("Alpha").duration(300).apply(0f, 1f).onEnd(animator -> {
                SpannableHelper.with(MessageDialog.with(getContext())
                        .title("重要提示")
                        .cancelable(false)
                        .cancelBtn("取消", null)
                        .okBtn("知道了", null)
                        .show())
                        .content("如果忘记密码，请通过反馈联系开发者找回密码！")
                        .apply();
            });
        }, 350);
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

    @Override
    public void showProgressDialog() {
        CircleProgressDialog.with(getContext())
                .message("登录中，请稍候......")
                .show();
    }

    @Override
    public void hideProgressDialog() {
        CircleProgressDialog.dismiss();
    }

    @Override
    public void showSnackbar(String tips) {
        MessageSnackbar.with(getView())
                .message(tips)
                .duration(0)
                .show();
    }

    @Override
    public void setPresenter(LoginAndRegisterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the first page, the login fragment; the register page never
        // receives them.
        fragmentList.get(0).onActivityResult(requestCode, resultCode, data);
    }
}
