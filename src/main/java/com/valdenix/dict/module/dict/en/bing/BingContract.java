/*
 * Declares the contract between one presenter and the views of a Bing dictionary lookup screen. A
 * host view controls the refresh indicator, the pager, the dictionary selector and snackbars.
 * Seven section views each accept text or a list of items for one part of an entry. All eight
 * views share the single Presenter type through BaseView<Presenter>. The presenter's onload
 * methods are the entry points for filling each section, and its remaining methods serve user
 * actions: reading the word, copying, playing sound and showing a word snackbar.
 */
package com.valdenix.dict.module.dict.en.bing;

import android.content.Context;
import android.view.View;

import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.module.dict.en.bing.items.antonym.adapter.AynonymItem;
import com.valdenix.dict.module.dict.en.bing.items.baseExplain.adapter.ExpEnItem;
import com.valdenix.dict.module.dict.en.bing.items.collocation.adapter.CollocationItem;
import com.valdenix.dict.module.dict.en.bing.items.expEN2CN.adapter.ExpCN2ENItem;
import com.valdenix.dict.module.dict.en.bing.items.oxford.adapter.item.OxfordItem;
import com.valdenix.dict.module.dict.en.bing.items.sentence.adapter.SentenceItem;
import com.valdenix.dict.module.dict.en.bing.items.synonym.adapter.SynonymItem;

import java.util.List;

public class BingContract {

    /**
     * Implemented by BingFragment, which owns the pager, tabs and refresh indicator that these
     * calls drive.
     */
    public interface BingView extends BaseView<Presenter> {

        void showRefreshView();

        void hideRefreshView();

        void showDictSelector();

        void hideDictSelector();

        void setPagerAdapter();

        void showWordSnackbar(String word);

        void showMessageSnackbar(String msg);

        View getRootView();

        Context getContext();
    }

    public interface BaseExplainView extends BaseView<Presenter> {

        /**
         * Each setter fills one text field of the basic explanation card; the two show methods
         * then reveal that card and the English explanation card.
         */
        void setPhoneticUk(String str);

        void setPhoneticUs(String str);

        void setExpCN(String str);

        void setWord(String str);

        void setShape(String str);

        void setExpEnListAdapter(List<ExpEnItem> itemList);

        void showBaseExplainCard();

        void showExplainEnCard();
    }

    public interface OxfordView extends BaseView<Presenter> {

        void setOxfordListAdapter(List<OxfordItem> itemList);
    }

    public interface ExpEN2CNView extends BaseView<Presenter> {

        void setExpCN2ENListAdapter(List<ExpCN2ENItem> itemList);
    }

    public interface CollocationView extends BaseView<Presenter> {

        void setCollocationListAdapter(List<CollocationItem> itemList);
    }

    public interface SynonymView extends BaseView<Presenter> {

        void setSynonymListAdapter(List<SynonymItem> itemList);
    }

    public interface AntonymView extends BaseView<Presenter> {

        void setAynonymListAdapter(List<AynonymItem> itemList);
    }

    public interface SentenceView extends BaseView<Presenter> {

        void setSentenceListAdapter(List<SentenceItem> itemList);
    }


    public interface Presenter extends BasePresenter {

        /**
         * BingFragment calls this once, the first time it is shown, passing the list that already
         * holds all seven section fragments in tab order.
         */
        void onloadPagerTitles(List<BaseFragment> fragmentList);

        void onloadBaseExplain();

        void onloadOxford();

        void onloadExpCN2EN();

        void onloadCollocation();

        void onloadSynonym();

        void onloadAynonym();

        void onloadSentence();

        void onloadExplainEN();

        String getWordText();

        void copyToClipboard(String content);

        void playSound(int sound);

        void showWordSnackbar(String excludedWord);
    }

}
