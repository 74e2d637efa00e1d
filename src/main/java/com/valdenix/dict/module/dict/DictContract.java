/*
 * Declares both sides of the dictionary screen: View is what the screen exposes to the presenter,
 * and Presenter is what the screen calls on user actions and lifecycle steps. The View offers two
 * ways to change dictionary: setCurrentFragmentIs* only records the choice, while show*Fragment
 * also switches what is visible.
 */
package com.valdenix.dict.module.dict;

import android.content.Context;

import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.module.dict.adapter.SelectorItem;

import java.util.List;

public class DictContract {


    interface View extends BaseView<Presenter> {
        void setToolbarTitle(String title);

        void setDictSelectorColor(int color);

        void setCollectState(boolean isCollected);

        void setCurrentFragmentIsValdenixEn();

        void setCurrentFragmentIsValdenixJp();

        void setCurrentFragmentIsYoudao();

        void setCurrentFragmentIsCiba();

        void setCurrentFragmentIsBing();

        void setCurrentFragmentIsDictCn();

        void showDictMenu();

        void showValdenixEnFragment();

        void showYoudaoFragment();

        void showCibaFragment();

        void showBingFragment();

        void showDictCnFragment();

        void showCollectBottomSheet();

        void showMessageSnackbar(String msg);

        void showDictSelector();

        void hideDictSelector();

        List<SelectorItem> getSelectorItems();

        Context getContext();

        android.view.View getRootView();

        String getWord();

        String getWordId();

    }

    /**
     * Word and wordId are passed in on each call, even though View also exposes getWord and
     * getWordId.
     */
    interface Presenter extends BasePresenter {

        void handleOnSelectorItemClick(SelectorItem item);

        void handleMenuItemClick(String item);

        /**
         * DictActivity passes its language intent extra here, for example "jp".
         */
        void setCurrentFragment(String dictType);

        void addSearchHistory(String word, String wordId);

        void collectWhenClick(String word, String wordId);

        void collectWhenQuery(String word, String wordId);

        void updateCollectState();

        void deleteAllCollected(String word);

        void onloadSelectorItems();

        void autoPlaySound(String word);

        /**
         * Returns labels, and handleMenuItemClick later receives one of these same strings.
         */
        String[] getMenuItems(BaseFragment currentFragment);

    }
}
