/*
 * Defines the two sides of the home screen. View lists what the presenter may ask of the activity:
 * toolbar and drawer control, fragment switching, the user header, dialogs, snackbars, animations
 * and the dictionary flag icon. Presenter lists what the activity triggers: menu clicks, drawer
 * drags, update and notification checks, user and device syncing, Pro status, logout and the
 * language toggle. The view receives its presenter through the setPresenter it inherits from
 * BaseView.
 */
package com.valdenix.dict.module.home;

import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.module.home.items.MenuItem;

import java.util.Date;

public class HomeContract {
    /**
     * Package-private, so only code in this package can implement it. getActivity gives the
     * presenter the context it needs for dialogs, intents and the book database.
     */
    interface View extends BaseView<Presenter> {
        HomeActivity getActivity();

        /*
         * Activity * ↓
         */
        void setToolbarTitle(String title);
        void setCoverViewAlpha(float alpha);
        void setCoverViewClickable(boolean b);
        void setStatubarVisibility(boolean b);

        void openMenu(boolean animated);
        void closeMenu(boolean animated);

        void showOfflineDataFragment();
        void showSettingFragment();
        void showPersonalFragment();
        void showLoginAndRegisterFragment();
        void showProFragment();
        void showSeachFragment();
        void showCurrentFragment();

        /*
         * ↑ Activity ↓ Fragment
         */
        void setAvatar(int gender);
        void setUsername(String username);
        void setProState(String proState);
        void updateUserInfoUI();
        /*
         * ↑ Fragment ↓ System
         */
        void hintKeyboard();
        void startQQ();
        android.view.View getRootView();

        /*
         * ↑ System
         */
        void showUpdateDialog(String content, String downloadUrl, boolean isForce);
        void showMessageSnackbar(String message);
        void showFeedbackTipsSnackbar();
        void showClientKeyChangeDialog();
        void showLoginAnimation();

        void showLogoutSnackbar(String content);
        void showLogoutAnimation();
        void showAvatarAnimation();
        void showShareSnackbar();
        void showBannedDialog(Date unbannedTime);

        /**
         *  词典语言旗帜图标
         */
        void showFlagIcon();
        void hideFlagIcon();
        /**
         * res is a drawable id; HomePresenter passes the English flag for language 0 and the
         * Japanese flag for language 1.
         */
        void setFlagIcon(int res);
    }

    public interface Presenter extends BasePresenter {
        void handleOnMenuItemClick(MenuItem menuItem);

        /**
         * progress is the drawer's open fraction; HomePresenter treats exactly 0 as closed and
         * values above 0.8 as open enough for the cover to take clicks.
         */
        void handleOnSlidNavDrag(float progress);

        void checkAppUpdate(boolean isShowMsg);

        void checkNotification();

        /**
         * 同步用户
         */
        void syncUserFromServer();

        /**
         * 更新Pro状态
         */
        void updateProStatus();

        void syncDeviceInfo();

        void syncUserBookData();

        void updateUserInfo();

        /**
         * 后退退出程序
         */
        boolean back2Exit();

        /**
         * 退出登录
         */
        void logout();

        void updateLanguageSettingValue();

        void updateFlagIcon();
    }
}
