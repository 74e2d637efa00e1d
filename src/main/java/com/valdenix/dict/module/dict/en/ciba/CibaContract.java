/*
 * Declares the contract between the Ciba dictionary presenter and its views: one Presenter, a
 * MainView for the page as a whole, and eleven section views. CibaFragment implements MainView and
 * creates the section fragments. Apart from BaseExplainView, each section view receives its
 * content through a single set...ListAdapter call that takes a list of items.
 */
package com.valdenix.dict.module.dict.en.ciba;

import android.content.Context;
import android.view.View;

import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.module.dict.en.ciba.items.analysis.adapter.item.AnalysisItem;
import com.valdenix.dict.module.dict.en.ciba.items.antonym.adapter.item.AntonymItem;
import com.valdenix.dict.module.dict.en.ciba.items.authority.adapter.AuthorityItem;
import com.valdenix.dict.module.dict.en.ciba.items.baseExplain.adapter.ExpEnItem;
import com.valdenix.dict.module.dict.en.ciba.items.bilingual.adapter.BilingualItem;
import com.valdenix.dict.module.dict.en.ciba.items.cet.adapter.CETItem;
import com.valdenix.dict.module.dict.en.ciba.items.collins.adapter.item.CollinsItem;
import com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.adapter.item.ExpEN2CNItem;
import com.valdenix.dict.module.dict.en.ciba.items.phrase.adapter.item.PhraseItem;
import com.valdenix.dict.module.dict.en.ciba.items.synonym.adapter.item.SynonymItem;
import com.valdenix.dict.module.dict.en.ciba.items.wordRoot.adapter.WordRootItem;

import java.util.List;

/**
 * 定义 Ciba 契约
 */
public class CibaContract {

    public interface Presenter extends BasePresenter {
        void onlaodAuthority();

        void onloadBilingual();

        void onloadAnalysis();

        void onloadAntonym();

        void onloadSynonym();

        void onloadPhrase();

        void onloadWordRoot();

        void onloadCET();

        void onloadExpEN2CN();

        void onloadCollins();

        void onloadBaseExplain();

        void onloadExplainEn();

        /**
         * CibaFragment calls this only once, the first time it is un-hidden, so that its pages get
         * filled.
         */
        void onloadPagers();

        String getWordText();

        void playSound(int type);

        void copyToClipboard(String text);

        void showWordSnackbar(String text);
    }

    /**
     * 视图接口：词霸词典主视图
     */
    public interface MainView extends BaseView<Presenter> {

        /**
         * CibaFragment drives its spinner only through these two calls, because pull-to-refresh is
         * disabled there.
         */
        void showRefreshView();

        void hideRefreshView();

        /**
         * CibaFragment forwards these to the hosting DictActivity, and they do nothing if the host
         * is another activity or there is none.
         */
        void showDictSelector();

        void hideDictSelector();

        /**
         * CibaFragment installs a new pager adapter over getFragments here, and the tabs follow
         * that adapter.
         */
        void updatePager();

        /**
         * CibaFragment returns the word given to newInstance.
         */
        String getWord();

        /**
         * CibaFragment hides the dictionary selector before it shows a WordSnackbar that queries
         * the word.
         */
        void showWordSnackbar(String word);

        void showMessageSnackbar(String msg);

        Context getContext();

        /**
         * The list is in tab order: base explanation, Collins, English-Chinese, CET, word root,
         * phrase, synonym, antonym, analysis, bilingual, authority.
         */
        List<BaseFragment> getFragments();

        View getRootView();
    }

    /**
     * 视图接口：基本解释
     */
    public interface BaseExplainView extends BaseView<Presenter> {

        void setWord(String word);

        void setPhoneticUs(String phonetic);

        void setPhoneticUk(String phonetic);

        void setShape(String shape);

        void setExpCN(String text);

        /**
         * Besides this list, the base explanation data arrives as separate strings through the
         * setters above, and the two show methods reveal its cards.
         */
        void setExpEnListAdapter(List<ExpEnItem> itemList);

        void showBaseExplainCard();

        void showExplainEnCard();
    }

    /**
     * 视图接口：柯林斯词典
     */
    public interface CollinsView extends BaseView<Presenter> {
        void setCollinsListAdapter(List<CollinsItem> itemList);
    }

    /**
     * 视图接口：英汉详解
     */
    public interface ExpEN2CNView extends BaseView<Presenter> {
        void setExpEN2CNListAdapter(List<ExpEN2CNItem> itemList);
    }

    /**
     * 视图接口：四六级词汇
     */
    public interface CETView extends BaseView<Presenter> {
        void setCetListAdapter(List<CETItem> itemList);
    }

    /**
     * 视图接口：词根记忆
     */
    public interface WordRootView extends BaseView<Presenter> {
        void setWordRootListAdapter(List<WordRootItem> itemList);
    }

    /**
     * 视图接口：常用词组
     */
    public interface PhraseView extends BaseView<Presenter> {
        void setPhraseListAdapter(List<PhraseItem> itemList);
    }

    /**
     * 视图接口：同义词
     */
    public interface SynonymView extends BaseView<Presenter> {
        void setSynonymListAdapter(List<SynonymItem> itemList);
    }

    /**
     * 视图接口：反义词
     */
    public interface AntonymView extends BaseView<Presenter> {
        void setAntonymListAdapter(List<AntonymItem> itemList);
    }

    /**
     * 视图接口：词语词源
     */
    public interface AnalysisView extends BaseView<Presenter> {
        void setAnalysisListAdapter(List<AnalysisItem> itemList);
    }

    /**
     * 视图接口：双语例句
     */
    public interface BilingualView extends BaseView<Presenter> {
        void setBilingualListAdapter(List<BilingualItem> itemList);
    }

    /**
     * 视图接口：权威例句
     */
    public interface AuthorityView extends BaseView<Presenter> {
        void setAuthorityListAdapter(List<AuthorityItem> itemList);
    }

}
