/*
 * Presents the email and password registration form. The register button reads both fields and
 * hands them to the presenter set through setPresenter. Views and the click handler are wired from
 * the layout by a binding step, so the fields are filled only after it.
 */
package com.valdenix.dict.module.home.menus.loginAndRegister.fragments;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.home.menus.loginAndRegister.LoginAndRegisterContract;

public class RegisterFragment extends BaseFragment implements LoginAndRegisterContract.RegisterView {
    @BindView(R.id.et_register_email)
    EditText etEmail;
    @BindView(R.id.et_register_password)
    EditText etPassword;
    @BindView(R.id.btn_register_register)
    Button btnRegister;

    /**
     * As with the login form, layout and title are set on the instance, so use this factory rather
     * than the constructor.
     */
    public static RegisterFragment newInstance(String title) {
        RegisterFragment registerFragment = new RegisterFragment();
        registerFragment.setContentView(R.layout.fragment_register);
        registerFragment.setTitle(title);
        return registerFragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void handleEvents() {
    }

    @OnClick(R.id.btn_register_register)
    public void onBtnRegisterClick() {
        // Raw text goes to the presenter untrimmed and unchecked; an empty field becomes an empty
        // string.
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        presenter.register(email, password);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void onLoadData() {

    }

    /**
     * Must be set before the register button is clicked, since onBtnRegisterClick dereferences it.
     */
    LoginAndRegisterContract.Presenter presenter;

    @Override
    public void setPresenter(LoginAndRegisterContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
