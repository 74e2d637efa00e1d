/*
 * Presents the email/password login form and forwards each user action to the presenter injected
 * through setPresenter. The companion binding class wires views and click handlers, so the fields
 * are usable only after binding. Login, QQ login and password reset each read their input and call
 * one presenter method. QQ activity results are sent back to the presenter's QQ listener.
 */
package com.valdenix.dict.module.home.menus.loginAndRegister.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.home.menus.loginAndRegister.LoginAndRegisterContract;
import com.valdenix.dict.widget.InputDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class LoginFragment extends BaseFragment implements LoginAndRegisterContract.LoginView {
    @BindView(R.id.et_login_email)
    EditText etEmail;
    @BindView(R.id.et_login_password)
    EditText etPassword;
    @BindView(R.id.btn_login_login)
    Button btnLogin;
    @BindView(R.id.btn_login_qqLogin)
    Button btnQQLogin;

    /**
     * Layout and title are set on the new instance rather than by the constructor, so an instance
     * made with new LoginFragment() carries neither; use this factory.
     */
    public static LoginFragment newInstance(String title) {
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setContentView(R.layout.fragment_login);
        loginFragment.setTitle(title);
        return loginFragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void handleEvents() {
    }

    @Override
    public void onLoadData() {

    }

    @OnClick(R.id.btn_login_login)
    public void onBtnLoginClick() {
        // Both fields are read as they are, with no trimming or empty check; an empty field yields
        // an empty string, and any validation is left to presenter.login.
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        presenter.login(email, password);
    }

    @OnClick(R.id.btn_login_qqLogin)
    public void onBtnQQLoginClick() {
        presenter.loginQQ(qqLoginListener);
    }

    @OnClick(R.id.tv_login_resetPassword)
    public void onBtnResetPasswordClick() {
        InputDialog.with(getContext())
                .hint("请输入你的邮箱")
                .cancalBtn("取消", null)
                .okBtn("继续", (dialog, which) -> {
                    // The text is read from the shared InputDialog.INSTANCE at the moment OK is
                    // pressed. The cancel button gets a null listener and triggers nothing
                    // further.
                    String retrieveEmail = InputDialog.INSTANCE.getContent();
                    presenter.restPassword(retrieveEmail);
                })
                .show();
    }


    /**
     * Null until setPresenter runs; every click handler dereferences it, so the presenter must be
     * attached before the user can interact.
     */
    LoginAndRegisterContract.Presenter presenter;

    @Override
    public void setPresenter(LoginAndRegisterContract.Presenter presenter) {
        this.presenter = presenter;
    }


    ////////////sdk 需要的方法/////////////

    IUiListener qqLoginListener = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: QQ 登录请求码
        if (requestCode == 11101) {
            // Hands the result to the Tencent SDK together with the presenter's listener, so the
            // QQ login outcome reaches the presenter; other request codes skip this step.
            Tencent.onActivityResultData(requestCode, resultCode, data, presenter.getQQLoginListener());
        }

        // The superclass call runs for every request code, including QQ login, so other result
        // handling still happens.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
