package com.valdenix.dict.module.dict.en.valdenix;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.crawler.dict.en.HJDict;
import com.valdenix.dict.data.crawler.sound.Forvo;
import com.valdenix.dict.data.dictionary.en.ValdenixEnRepository;
import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;
import com.valdenix.dict.data.dictionary.en.source.ValdenixEnDateSource;
import com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain.DictExplainFragment;
import com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain.adapter.DictExplainItem;
import com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain.adapter.DictExplainSentenceItem;
import com.valdenix.dict.module.dict.en.valdenix.pages.globalPron.GlobalPronFragment;
import com.valdenix.dict.module.dict.en.valdenix.pages.globalPron.adapter.GlobalPronItem;
import com.valdenix.dict.module.dict.en.valdenix.pages.phrase.PhraseFragment;
import com.valdenix.dict.module.dict.en.valdenix.pages.phrase.adapter.PhraseItem;
import com.valdenix.dict.module.dict.en.valdenix.pages.sentence.SentenceFragment;
import com.valdenix.dict.module.dict.en.valdenix.pages.sentence.adapter.SentenceItem;
import com.valdenix.dict.utils.ClipboardUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Presenter shared by the Valdenix English container and its five pages. The header, the English
 * explanation, forms, synonyms, antonyms and the sentences come from the repository entry; the
 * dictionary explanation, the exam-tag label and the phrases from the HJDict page; the world
 * pronunciations from the Forvo page. Both pages are fetched at most once per presenter, on a
 * worker thread, and every view update is posted back to the main looper.
 */
public class ValdenixEnPresenter implements ValdenixEnContract.Presenter {

    private String word;

    private ValdenixEnContract.ValdenixView view;
    private ValdenixEnContract.ExplainView explainView;
    private ValdenixEnContract.DictExplainView dictExplainView;
    private ValdenixEnContract.PhraseView phraseView;
    private ValdenixEnContract.SentenceView sentenceView;
    private ValdenixEnContract.GlobalPronView globalPronView;

    private ValdenixEnRepository repository;

    /**
     * Fetched on first use by a worker thread; the getters are synchronized so concurrent pages
     * share one fetch.
     */
    private HJDict hjDict;
    private List<GlobalPronItem> globalPronItems;

    private Handler handler = new Handler(Looper.getMainLooper());

    public ValdenixEnPresenter(String word,
                               ValdenixEnContract.ValdenixView view,
                               ValdenixEnContract.ExplainView explainView,
                               ValdenixEnContract.DictExplainView dictExplainView,
                               ValdenixEnContract.PhraseView phraseView,
                               ValdenixEnContract.SentenceView sentenceView,
                               ValdenixEnContract.GlobalPronView globalPronView,
                               ValdenixEnRepository repository) {
        this.word = word;
        this.view = view;
        this.explainView = explainView;
        this.dictExplainView = dictExplainView;
        this.phraseView = phraseView;
        this.sentenceView = sentenceView;
        this.globalPronView = globalPronView;
        this.repository = repository;

        view.setPresenter(this);
        explainView.setPresenter(this);
        dictExplainView.setPresenter(this);
        phraseView.setPresenter(this);
        sentenceView.setPresenter(this);
        globalPronView.setPresenter(this);
    }

    @Override
    public void onloadPagerTitles(List<BaseFragment> fragments) {
        view.showRefreshView();
        repository.getWord(word, new ValdenixEnDateSource.GetWordCallback() {
            @Override
            public void onLoad(ValdenixEnWord enWord) {
                // The crawlers block on the network, so the pages are checked on a worker thread.
                new Thread(() -> {
                    filterPagerTitles(enWord, fragments);
                    handler.post(() -> {
                        if (view.getContext() == null) return;
                        view.hideRefreshView();
                        view.setPagerAdapter(fragments);
                    });
                }).start();
            }

            @Override
            public void onError() {
                view.hideRefreshView();
            }
        });
    }

    /**
     * Removes the pages that have nothing to show for this word. The base explanation page always
     * stays.
     */
    private void filterPagerTitles(ValdenixEnWord enWord, List<BaseFragment> fragments) {
        try {
            List<BaseFragment> removalList = new ArrayList<>();
            for (BaseFragment fragment : fragments) {
                if (fragment instanceof DictExplainFragment && getDictExplainItems().isEmpty() ||
                    fragment instanceof PhraseFragment && getPhraseItems().isEmpty() ||
                    fragment instanceof SentenceFragment && getSentenceItems(enWord).isEmpty() ||
                    fragment instanceof GlobalPronFragment && getGlobalPronItems().isEmpty()) {
                    removalList.add(fragment);
                }
            }
            for (BaseFragment fragment : removalList) {
                fragments.remove(fragment);
            }
            removalList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onloadBaseExplain() {
        repository.getWord(word, new ValdenixEnDateSource.GetWordCallback() {
            @Override
            public void onLoad(ValdenixEnWord enWord) {
                if (view.getContext() == null) return;
                explainView.setWord(nullToEmpty(enWord.getWord()));
                explainView.setPhoneticUs("美 " + nullToEmpty(enWord.getPhoneticUs()));
                explainView.setPhoneticUk("英 " + nullToEmpty(enWord.getPhoneticUk()));
                explainView.setSyllable(nullToEmpty(enWord.getSyllable()));
                // Level 0 means the entry has no level.
                explainView.setwordLevel(enWord.getWordLevel() == 0 ? "" : String.valueOf(enWord.getWordLevel()));
                explainView.setExpCN(nullToEmpty(enWord.getExpCN()));
                // These four hide their card for "" and call equals on the value, so never null.
                explainView.setExpEN(nullToEmpty(enWord.getExpEN()));
                explainView.setShape(nullToEmpty(enWord.getShape()));
                explainView.setSynonym(nullToEmpty(enWord.getSynonym()));
                explainView.setAntonym(nullToEmpty(enWord.getAntonym()));
                // The exam-tag label comes from another page and follows when it arrives.
                onloadTestLable();
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void onloadTestLable() {
        new Thread(() -> {
            String testTag = "";
            try {
                testTag = Jsoup.parse(getHJDict().getDictExplain()).getElementsByTag("testTag").text();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String lable = testTag;
            handler.post(() -> {
                if (view.getContext() == null) return;
                // The label stays hidden when the word has no exam tag.
                if (!lable.equals("")) {
                    explainView.setTestLable(lable);
                }
            });
        }).start();
    }

    @Override
    public void onloadDictExplain() {
        view.showRefreshView();
        new Thread(() -> {
            List<DictExplainItem> items = getDictExplainItems();
            handler.post(() -> {
                view.hideRefreshView();
                if (view.getContext() == null) return;
                dictExplainView.getExplainItems().clear();
                dictExplainView.getExplainItems().addAll(items);
                dictExplainView.updateDictExplainList();
            });
        }).start();
    }

    @Override
    public void onloadPhrase() {
        view.showRefreshView();
        new Thread(() -> {
            List<PhraseItem> items = getPhraseItems();
            handler.post(() -> {
                view.hideRefreshView();
                if (view.getContext() == null) return;
                phraseView.getPhraseItems().clear();
                phraseView.getPhraseItems().addAll(items);
                phraseView.updatePhraseList();
            });
        }).start();
    }

    @Override
    public void onloadSentence() {
        view.showRefreshView();
        repository.getWord(word, new ValdenixEnDateSource.GetWordCallback() {
            @Override
            public void onLoad(ValdenixEnWord enWord) {
                view.hideRefreshView();
                if (view.getContext() == null) return;
                sentenceView.setSentenceListAdapter(getSentenceItems(enWord));
            }

            @Override
            public void onError() {
                view.hideRefreshView();
            }
        });
    }

    @Override
    public void onloadGlobalPron() {
        view.showRefreshView();
        new Thread(() -> {
            List<GlobalPronItem> items = getGlobalPronItems();
            handler.post(() -> {
                view.hideRefreshView();
                if (view.getContext() == null) return;
                globalPronView.setWord(word);
                globalPronView.setGlobalPronList(items);
            });
        }).start();
    }

    @Override
    public void copyToClipboard(String text) {
        ClipboardUtil.copy(view.getContext(), text);
        view.showMessageSnackbar("已复制到剪切板！");
    }

    @Override
    public void showWordSnackbar(String word) {
        view.showWordSnackbar(word);
    }

    @Override
    public String getWordText() {
        return this.word;
    }

    /**
     * Blocks on the network the first time; call it off the main thread.
     */
    private synchronized HJDict getHJDict() {
        if (hjDict == null) {
            hjDict = new HJDict(word);
        }
        return hjDict;
    }

    /**
     * Blocks on the network the first time; call it off the main thread. A failed fetch gives an
     * empty list.
     */
    private synchronized List<GlobalPronItem> getGlobalPronItems() {
        if (globalPronItems == null) {
            globalPronItems = new Forvo(word).getGlobalPron();
        }
        return globalPronItems;
    }

    /**
     * Parses getDictExplain of the HJDict page:
     * dictExplain > testTag, item > wordClass, phonetic, explainItem > index, explain,
     * sentenceItem > en, cn, soundUrl. Senses are numbered from 1 for each word class, so only the
     * first sense of a class shows its word class and phonetic.
     */
    private List<DictExplainItem> getDictExplainItems() {
        List<DictExplainItem> result = new ArrayList<>();
        try {
            Element root = Jsoup.parse(getHJDict().getDictExplain()).body();
            String testTag = root.getElementsByTag("testTag").text();
            for (Element item : root.getElementsByTag("item")) {
                String wordClass = item.getElementsByTag("wordClass").text();
                String phonetic = item.getElementsByTag("phonetic").text();
                for (Element explainItem : item.getElementsByTag("explainItem")) {
                    List<DictExplainSentenceItem> sentenceItems = new ArrayList<>();
                    for (Element sentence : explainItem.getElementsByTag("sentenceItem")) {
                        DictExplainSentenceItem sentenceItem = new DictExplainSentenceItem();
                        sentenceItem.setEn(sentence.getElementsByTag("en").text());
                        sentenceItem.setCn(sentence.getElementsByTag("cn").text());
                        sentenceItems.add(sentenceItem);
                    }
                    DictExplainItem explain = new DictExplainItem();
                    explain.setIndex(parseIndex(explainItem.getElementsByTag("index").text()));
                    explain.setTestTag(testTag);
                    explain.setWordClass(wordClass);
                    explain.setPhonetic(phonetic);
                    explain.setExplain(explainItem.getElementsByTag("explain").text());
                    explain.setSentenceItems(sentenceItems);
                    result.add(explain);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses getPhrase of the HJDict page: phrase > item > index, en, cn.
     */
    private List<PhraseItem> getPhraseItems() {
        List<PhraseItem> result = new ArrayList<>();
        try {
            Elements items = Jsoup.parse(getHJDict().getPhrase()).getElementsByTag("item");
            for (Element item : items) {
                PhraseItem phraseItem = new PhraseItem();
                phraseItem.setIndex(parseIndex(item.getElementsByTag("index").text()));
                phraseItem.setEn(item.getElementsByTag("en").text());
                phraseItem.setCn(item.getElementsByTag("cn").text());
                result.add(phraseItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The entry's sentence field holds the examples either as a JSON array of
     * {"en": ..., "zn": ...} (read with Gson, as the Japanese presenter reads its examples) or as
     * plain lines, English and Chinese alternating ("en1\ncn1\nen2\ncn2"). An empty or unreadable
     * field gives an empty list.
     */
    private List<SentenceItem> getSentenceItems(ValdenixEnWord enWord) {
        List<SentenceItem> result = new ArrayList<>();
        if (enWord == null || TextUtils.isEmpty(enWord.getSentence())) return result;
        String sentence = enWord.getSentence().trim();
        try {
            if (sentence.startsWith("[")) {
                SentenceItem[] items = new Gson().fromJson(sentence, SentenceItem[].class);
                if (items != null) {
                    for (SentenceItem item : items) {
                        if (item != null) result.add(item);
                    }
                }
            } else {
                String[] lines = sentence.split("\n");
                for (int i = 0; i < lines.length; i++) {
                    if (lines[i].trim().equals("")) continue;
                    SentenceItem item = new SentenceItem();
                    item.setEn(lines[i].trim());
                    item.setZn(i + 1 < lines.length ? lines[i + 1].trim() : "");
                    i++;
                    result.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private int parseIndex(String index) {
        try {
            return Integer.parseInt(index.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
