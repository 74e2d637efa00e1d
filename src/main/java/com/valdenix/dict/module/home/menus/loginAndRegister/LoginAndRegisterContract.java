/*
 * Defines the contract between one presenter and three views. The host view supplies the
 * HomeActivity, the progress dialog and the snackbar, while the login and register views only
 * receive the presenter through setPresenter. The presenter covers QQ login, account login,
 * registration and password reset.
 */
package com.valdenix.dict.module.home.menus.loginAndRegister;

import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.module.home.HomeActivity;
import com.tencent.tauth.IUiListener;

public class LoginAndRegisterContract {

    public interface View extends BaseView<Presenter> {

        HomeActivity getHomeActivity();

        void showProgressDialog();
        void hideProgressDialog();

        void showSnackbar(String tips);
    }

    public interface LoginView extends BaseView<Presenter> {}
    public interface RegisterView extends BaseView<Presenter> {}

    public interface Presenter extends BasePresenter {

        void loginQQ(IUiListener qqLoginListener);

        IUiListener getQQLoginListener();

        void login(String account, String password);

        void register(String account, String password);

        void restPassword(String email);
    }
}
