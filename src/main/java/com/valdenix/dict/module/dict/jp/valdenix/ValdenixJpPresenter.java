/*
 * Presents one dictionary word, identified by wordId, across a main pager view and three page
 * views. The constructor registers itself as presenter on all four views. Each onload method asks
 * the repository for the same word and pushes part of it to one view through a callback. Callbacks
 * return early when the main view has no context, so results that arrive after the screen is gone
 * are dropped. Explanation and example data arrive as JSON strings and are parsed with Gson into
 * display text or item lists. The main view's refresh indicator surrounds the pager,
 * Japanese-Chinese and sentence loads.
 */
package com.valdenix.dict.module.dict.jp.valdenix;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.dictionary.jp.ValdenixJapRepository;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.ValdenixJapWord;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.data.dictionary.jp.source.ValdenixJapDateSource;
import com.valdenix.dict.module.dict.jp.valdenix.pages.expJC.ExpJCFragment;
import com.valdenix.dict.module.dict.jp.valdenix.pages.expJC.items.ExpJCitem;
import com.valdenix.dict.module.dict.jp.valdenix.pages.sentence.SentenceFragment;
import com.valdenix.dict.module.dict.jp.valdenix.pages.sentence.items.SentenceItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ValdenixJpPresenter implements ValdenixJpContract.Presenter {

    /**
     * Key passed to every repository.getWord call; only the constructor assigns it.
     */
    private String wordId;

    private ValdenixJpContract.MainView mainView;
    private ValdenixJpContract.BaseExplainView explainView;
    private ValdenixJpContract.ExpJCView expJCView;
    private ValdenixJpContract.SentenceView sentenceView;
    private ValdenixJapRepository repository;

    public ValdenixJpPresenter(String wordId,
                             ValdenixJpContract.MainView mainView,
                             ValdenixJpContract.BaseExplainView explainView,
                             ValdenixJpContract.ExpJCView expJCView,
                             ValdenixJpContract.SentenceView sentenceView,
                             ValdenixJapRepository repository) {
        this.wordId = wordId;
        this.mainView = mainView;
        this.explainView = explainView;
        this.expJCView = expJCView;
        this.sentenceView = sentenceView;
        this.repository = repository;

        // Each view gets this presenter here, so views can call back into it only after
        // construction; all four views must be non-null or the constructor throws
        // NullPointerException.
        mainView.setPresenter(this);
        explainView.setPresenter(this);
        expJCView.setPresenter(this);
        sentenceView.setPresenter(this);
    }

    /**
     * Removes the Japanese-Chinese page from the caller's list when the word has no expCJ content,
     * and the sentence page when it has no example, then hands the shortened list to the pager.
     * The list passed in is changed in place.
     */
    @Override
    public void onloadPagerTitles(List<BaseFragment> fragments) {
        mainView.showRefreshView();

        repository.getWord(wordId, new ValdenixJapDateSource.GetWordCallback() {
            @Override
            public void onload(ValdenixJapWord word) {
                if (mainView.getContext() == null) {
                    return;
                }
                try {
                    // Removals are collected first and applied after the loop, because removing
                    // from fragments while a for-each loop walks it would throw
                    // ConcurrentModificationException.
                    List<BaseFragment> baseFragments = new ArrayList<>();
                    for (BaseFragment baseFragment : fragments) {
                        if (baseFragment instanceof ExpJCFragment
                                && TextUtils.isEmpty(word.getContent().getExpCJ())) {
                            baseFragments.add(baseFragment);
                        }
                        if (baseFragment instanceof SentenceFragment
                                && TextUtils.isEmpty(word.getContent().getExample())) {
                            baseFragments.add(baseFragment);
                        }
                    }
                    for(BaseFragment baseFragment : baseFragments) {
                        fragments.remove(baseFragment);
                    }
                    baseFragments.clear();

                    mainView.hideRefreshView();
                    mainView.setPagerAdapter(fragments);
                } catch (Exception e) {
                    e.printStackTrace();
                    mainView.hideRefreshView();
                }
            }

            @Override
            public void error() {
                mainView.hideRefreshView();
            }
        });
    }

    /**
     * Fills the base explanation page. Word and kana are passed as they are. Accent gets a leading
     * space and romaji is upper-cased behind " / ". A blank accent or romaji becomes an empty
     * string so the view hides it. No refresh indicator is shown for this load.
     */
    @Override
    public void onloadBaseExplain() {
        repository.getWord(wordId, new ValdenixJapDateSource.GetWordCallback() {
            @Override
            public void onload(ValdenixJapWord word) {
                if (mainView.getContext() == null) {
                    return;
                }
                Index index = word.getIndex();

                /* Word、Kana */
                explainView.setWord(index.getWord());
                explainView.setKana(index.getKana());
                /* Accent */
                explainView.setAccent(TextUtils.isEmpty(index.getAccent()) ? "" : " " + index.getAccent());
                /* Romaji */
                explainView.setRomaji(TextUtils.isEmpty(index.getRomaji()) ? "" : " / " + index.getRomaji().toUpperCase());
                try {
                    /* ExpBase */
                    List<String> expBase = new Gson().fromJson(index.getExpBase(), List.class);
                    String result = "";
                    for (int i = 0; i < expBase.size(); i++) {
                        result += (i + 1) + ". " + expBase.get(i) + (i == expBase.size() - 1 ? "" : "\n");
                    }
                    explainView.setExpBase(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    /* ExpJP */
                    List<String> expJP = new Gson().fromJson(index.getExpJP(), List.class);
                    String result = "";
                    for (int i = 0; i < expJP.size(); i++) {
                        result += (i + 1) + ". " + expJP.get(i) + (i == expJP.size() - 1 ? "" : "\n");
                    }
                    explainView.setExpJP(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Load failures are ignored here because this load shows no refresh indicator.
            @Override
            public void error() {

            }
        });

    }

    /**
     * Clears the view's item list and refills it in place from the parsed expCJ array, numbering
     * items within each run of equal word class.
     */
    @Override
    public void onloadExpJC() {
        mainView.showRefreshView();

        repository.getWord(wordId, new ValdenixJapDateSource.GetWordCallback() {
            @Override
            public void onload(ValdenixJapWord word) {
                if (mainView.getContext() == null) {
                    return;
                }

                try {
                    expJCView.getExpJCItems().clear();
                    ExpJCitem[] expJCitems = new Gson().fromJson(word.getContent().getExpCJ(), ExpJCitem[].class);
                    int index = 0;
                    for (int i = 0; i < expJCitems.length; i++) {
                        ExpJCitem item = expJCitems[i];
                        // Numbering restarts at 1 whenever the word class differs from the
                        // previous item's; the classes noun, noun, verb, noun get indices 1, 2, 1,
                        // 1.
                        if (i > 0 && item.getWordClass().equals(expJCitems[i - 1].getWordClass())) {
                            index++;
                        } else {
                            index = 1;
                        }
                        item.setIndex(index);
                        expJCView.getExpJCItems().add(item);
                    }
                    expJCView.updateExpJCList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs both after a normal load and after a caught failure, so the indicator is
                // hidden either way.
                mainView.hideRefreshView();
            }

            @Override
            public void error() {
                mainView.hideRefreshView();
            }
        });

    }

    /**
     * Same pattern as onloadExpJC, except that examples are simply numbered 1 to n in array order.
     */
    @Override
    public void onloadSentence() {
        mainView.showRefreshView();

        repository.getWord(wordId, new ValdenixJapDateSource.GetWordCallback() {
            @Override
            public void onload(ValdenixJapWord word) {
                if (mainView.getContext() == null) {
                    return;
                }
                try {
                    sentenceView.getSentenceItems().clear();
                    SentenceItem[] sentenceItems = new Gson().fromJson(word.getContent().getExample(), SentenceItem[].class);
                    for (int i = 0; i < sentenceItems.length; i++) {
                        SentenceItem item = sentenceItems[i];
                        item.setIndex(i + 1);
                        sentenceView.getSentenceItems().add(item);
                    }
                    sentenceView.updateSentenceList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainView.hideRefreshView();
            }

            @Override
            public void error() {
                mainView.hideRefreshView();
            }
        });
    }

    @Override
    public void copyToClipboard(String text) {
        // The clipboard service is taken from the context of the main view's root view, so that
        // view must be attached when a copy is requested.
        ClipboardManager manager = (ClipboardManager) mainView.getRootView().getContext().getSystemService(mainView.getRootView().getContext().CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text/plain", text);
        manager.setPrimaryClip(clip);
        mainView.showMessageSnackbar("已复制到剪切板！");
    }


}
