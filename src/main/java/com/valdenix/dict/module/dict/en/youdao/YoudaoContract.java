/*
 * Declares the contract between one presenter and the views of a word page. YoudaoView is the
 * container view, and there is one view per dictionary section. Each section view receives its
 * rows as a typed list through a set…ListAdapter call, and several also have show calls for their
 * cards. Every view is typed with the same Presenter, which offers a load method per section plus
 * helpers for pager titles, snackbars, the clipboard and the word text.
 */
package com.valdenix.dict.module.dict.en.youdao;

import android.content.Context;
import android.view.View;

import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.module.dict.en.youdao.items.authority.adapter.AuthorityItem;
import com.valdenix.dict.module.dict.en.youdao.items.baseExplain.adapter.ExpEnItem;
import com.valdenix.dict.module.dict.en.youdao.items.bilingual.adapter.BilingualItem;
import com.valdenix.dict.module.dict.en.youdao.items.collins.adapter.CollinsItem;
import com.valdenix.dict.module.dict.en.youdao.items.discriminate.adapter.DiscriminateItem;
import com.valdenix.dict.module.dict.en.youdao.items.originalSound.adapter.OriginalSoundItem;
import com.valdenix.dict.module.dict.en.youdao.items.relatWord.adapter.RelatWordItem;
import com.valdenix.dict.module.dict.en.youdao.items.synonym.adapter.SynonymItem;
import com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.The21DictItem;
import com.valdenix.dict.module.dict.en.youdao.items.wordGroup.adapter.WordGroupItem;

import java.util.List;

public class YoudaoContract {

    /**
     * Container view: it controls the page-wide refresh indicator, the two snackbar kinds, the
     * dictionary selector in the hosting screen and building the section pager.
     */
    public interface YoudaoView extends BaseView<Presenter> {

        Context getContext();

        void showDictSelector();

        void hideDictSelector();

        void showWordSnackbar(String word);

        void showMessageSnackbar(String msg);

        View getRootView();

        void hideRefreshView();

        void showRefreshView();

        /**
         * In YoudaoFragment this sets a fresh pager adapter over the section fragments on every
         * call.
         */
        void updatePager();
    }

    public interface WordGroupView extends BaseView<Presenter>{

        void showWordGroupCard();

        void setWordGroupListAdapter(List<WordGroupItem> wordGroupItems);
    }

    /**
     * The21stDict, Collins, Bilingual, OriginalSound and Authority views have only an adapter
     * setter. WordGroup, Synonym, RelatWord, Discriminate and BaseExplain also have card show
     * calls.
     */
    public interface The21stDictView extends BaseView<Presenter>{

        void setThe21stDictListAdapter(List<The21DictItem> the21DictItems);

    }

    public interface CollinsView extends BaseView<Presenter>{

        void setCollinsListAdapter(List<CollinsItem> collinsItems);

    }

    /**
     * Besides its adapter, this view takes the word, its shape, both phonetics and a Chinese
     * explanation as separate strings, and it has two cards to show.
     */
    public interface BaseExplainView extends BaseView<Presenter> {

        void showBaseExplainCard();

        void showExplainEnCard();

        void setWord(String word);

        void setShape(String shape);

        void setPhoneticUs(String phoneticUs);

        void setPhoneticUk(String phoneticUk);

        void setExpCN(String expCN);

        void setExpEnListAdapter(List<ExpEnItem> expEnItems);

    }

    /**
     * The section load methods pair by name with the section views above; their spellings must be
     * kept exactly when implementing or calling them.
     */
    public interface Presenter extends BasePresenter {

        void onloadBaseExplain();

        void onloadExplainEN();

        void onloadCollins();

        void onloadThe21stDict();

        void onloadWordGroup();

        void onloadSynonym();

        void onloadRelatWord();

        void onloadDiscriminate();

        void onlaodBilingual();

        void onlaodOriginalSound();

        void onlaodAuthority();

        /**
         * Receives the section fragments in the order YoudaoFragment adds them, which is also the
         * tab order of its pager.
         */
        void onloadPagerTitles(List<BaseFragment> fragments);

        void showWordSnackbar(String word);

        void copyToClipboard(String text);

        String getWordText();

    }

    public interface SynonymView extends BaseView<Presenter>{

        void showSynonymCard();

        void setSynonymListAdapter(List<SynonymItem> synonymItems);
    }

    public interface RelatWordView extends BaseView<Presenter>{

        void showRelatWordCard();

        void setRelatWordListAdapter(List<RelatWordItem> relatWordItems);
    }

    public interface DiscriminateView extends BaseView<Presenter> {

        void showDiscriminateCard();

        void setDiscriminateListAdapter(List<DiscriminateItem> discriminateItems);
    }

    public interface BilingualView extends BaseView<Presenter> {

        void setBilingualListAdapter(List<BilingualItem> bilingualItems);
    }

    public interface OriginalSoundView extends BaseView<Presenter>{

        void setOriginalSoundListAdapter(List<OriginalSoundItem> originalSoundItems);

    }

    public interface AuthorityView extends BaseView<Presenter>{

        void setAuthorityListAdapter(List<AuthorityItem> authorityItems);

    }
}
