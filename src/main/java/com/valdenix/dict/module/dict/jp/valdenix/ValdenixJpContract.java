/*
 * Declares the contract between the Japanese dictionary presenter and its screens. The contract
 * has one presenter interface and four view interfaces: the main pager screen, the base
 * explanation page, the JC explanation list and the sentence list. Each view receives the same
 * Presenter type through BaseView.
 */
package com.valdenix.dict.module.dict.jp.valdenix;

import android.content.Context;
import android.view.View;

import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.utils.rvHelper.BaseItem;

import java.util.List;

public class ValdenixJpContract {

    public interface Presenter extends BasePresenter {

        /**
         * Receives the pager's page fragments. ValdenixJpFragment passes its three pages the first
         * time it is shown.
         */
        void onloadPagerTitles(List<BaseFragment> fragmentList);

        void onloadBaseExplain();

        void onloadExpJC();

        void onloadSentence();

        void copyToClipboard(String text);
    }

    public interface MainView extends BaseView<ValdenixJpContract.Presenter> {

        void setPagerAdapter(List<BaseFragment> fragmentList);

        void showRefreshView();

        void hideRefreshView();

        void showDictSelector();

        void hideDictSelector();

        void showMessageSnackbar(String msg);

        /**
         * The main view exposes its Context and root view for the presenter's use.
         */
        Context getContext();

        View getRootView();
    }

    public interface BaseExplainView extends BaseView<ValdenixJpContract.Presenter> {
        void setAccent(String accent);

        void setWord(String word);

        void setKana(String kana);

        void setRomaji(String romaji);

        void setExpJP(String expJP);

        void setExpBase(String expBase);
    }

    public interface ExpJCView extends BaseView<ValdenixJpContract.Presenter> {

        /**
         * The two list views each expose a BaseItem list alongside an update method, both declared
         * here for the presenter.
         */
        List<BaseItem> getExpJCItems();

        void updateExpJCList();
    }

    public interface SentenceView extends BaseView<ValdenixJpContract.Presenter> {
        void updateSentenceList();

        List<BaseItem> getSentenceItems();
    }
}
