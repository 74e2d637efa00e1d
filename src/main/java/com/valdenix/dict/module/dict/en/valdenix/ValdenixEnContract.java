/*
 * Holds the MVP interfaces for the English dictionary screen: one Presenter and six view roles,
 * the host ValdenixView plus five page views. Every view type is parameterised on the same
 * Presenter. The presenter's onload methods feed the page views. DictExplainView and PhraseView
 * hand out their item lists and get an update call, while SentenceView and GlobalPronView are
 * given fresh lists.
 */
package com.valdenix.dict.module.dict.en.valdenix;

import android.content.Context;
import android.view.View;

import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain.adapter.DictExplainItem;
import com.valdenix.dict.module.dict.en.valdenix.pages.globalPron.adapter.GlobalPronItem;
import com.valdenix.dict.module.dict.en.valdenix.pages.phrase.adapter.PhraseItem;
import com.valdenix.dict.module.dict.en.valdenix.pages.sentence.adapter.SentenceItem;

import java.util.List;

/**
 * 大同英语字典 MVP
 */
public class ValdenixEnContract {

    public interface Presenter extends BasePresenter {

        void onloadBaseExplain();

        void onloadDictExplain();

        void onloadPhrase();

        void onloadSentence();

        void onloadGlobalPron();

        void onloadTestLable();

        /**
         * Takes the page fragments in tab order. ValdenixEnFragment calls this once, the first time
         * it is shown.
         */
        void onloadPagerTitles(List<BaseFragment> fragments);

        void copyToClipboard(String text);

        void showWordSnackbar(String word);

        /**
         * Returns the word the presenter is working on, held outside the views.
         */
        String getWordText();

    }

    /**
     * Host view role, implemented by ValdenixEnFragment, which forwards the dictionary selector
     * calls to DictActivity.
     */
    public interface ValdenixView extends BaseView<Presenter> {

        Context getContext();

        void setPagerAdapter(List<BaseFragment> fragments);

        void showRefreshView();

        void hideRefreshView();

        void showDictSelector();

        void hideDictSelector();

        View getRootView();

        /**
         * In ValdenixEnFragment this hides the dictionary selector before the snackbar appears.
         */
        void showWordSnackbar(String word);

        /**
         * In ValdenixEnFragment the selector is hidden while the message shows and comes back when
         * the snackbar is dismissed.
         */
        void showMessageSnackbar(String msg);
    }

    public interface ExplainView extends BaseView<Presenter> {

        void setWord(String word);

        void setPhoneticUs(String phoneticUs);

        void setPhoneticUk(String phoneticUk);

        void setExpCN(String expCN);

        void setExpEN(String expEN);

        void setSynonym(String synonym);

        void setAntonym(String antonym);

        void setSyllable(String syllable);

        void setShape(String shape);

        void setTestLable(String testLable);

        void setwordLevel(String wordLevel);
    }

    /**
     * The presenter reads the item list through getExplainItems, then calls updateDictExplainList
     * to redraw.
     */
    public interface DictExplainView extends BaseView<Presenter> {

        void updateDictExplainList();

        List<DictExplainItem> getExplainItems();
    }

    public interface PhraseView extends BaseView<Presenter> {

        void updatePhraseList();

        List<PhraseItem> getPhraseItems();

    }

    public interface SentenceView extends BaseView<Presenter> {

        void setSentenceListAdapter(List<SentenceItem> sentenceItems);

    }

    public interface GlobalPronView extends BaseView<Presenter> {

        void setWord(String word);

        void setGlobalPronList(List<GlobalPronItem> globalPronItems);

    }

}
