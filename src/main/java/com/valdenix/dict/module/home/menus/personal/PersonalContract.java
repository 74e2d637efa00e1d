/*
 * Declares the two sides of the personal-info screen. The view supplies the context, the host
 * activity, the mutable row list and UI actions. The presenter fills the rows, reacts to clicks
 * and long clicks, and exposes the QQ login listener.
 */
package com.valdenix.dict.module.home.menus.personal;

import android.content.Context;

import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.personal.items.PersonalItem;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.tencent.tauth.IUiListener;

import java.util.List;

public class PersonalContract {
    interface View extends BaseView<Presenter> {
        Context getContext();

        HomeActivity getHomeActivity();

        /**
         * Returns the live list that the presenter clears and refills in place.
         */
        List<BaseItem> getItems();

        void updateRecyclerView();

        void showMessageSnackbar(String s);

        void startMyQRCodeActivity();
    }

    interface Presenter extends BasePresenter {
        void onloadItems();

        void handleItemClick(PersonalItem item);

        void handleItemLongClick(PersonalItem item);

        /**
         * Returns the listener that the fragment passes along with login activity results.
         */
        IUiListener getQQLoginListener();
    }

}
