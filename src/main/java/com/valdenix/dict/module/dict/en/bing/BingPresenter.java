/*
 * Loads one word's dictionary entry from the repository and spreads its sections over a pager host
 * view and seven section views. Each load method calls getWord for the word fixed at construction.
 * Its callback parses the section's markup string with Jsoup into item lists, on a new worker
 * thread everywhere except the basic explanation. The result is posted back to the main looper,
 * sometimes after a fixed delay. The host view's getContext() is checked for null before section
 * views are touched, and its refresh indicator brackets most loads. The constructor must register
 * the presenter with every view before any view calls back in.
 */
package com.valdenix.dict.module.dict.en.bing;

import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.dictionary.en.BingRepository;
import com.valdenix.dict.data.dictionary.en.local.entity.BingWord;
import com.valdenix.dict.data.dictionary.en.source.BingDataSource;
import com.valdenix.dict.module.dict.en.bing.items.antonym.AntonymFragment;
import com.valdenix.dict.module.dict.en.bing.items.antonym.adapter.AynonymItem;
import com.valdenix.dict.module.dict.en.bing.items.baseExplain.adapter.ExpEnItem;
import com.valdenix.dict.module.dict.en.bing.items.collocation.CollocationFragment;
import com.valdenix.dict.module.dict.en.bing.items.collocation.adapter.CollocationItem;
import com.valdenix.dict.module.dict.en.bing.items.expEN2CN.ExpEN2CNFragment;
import com.valdenix.dict.module.dict.en.bing.items.expEN2CN.adapter.ExpCN2ENItem;
import com.valdenix.dict.module.dict.en.bing.items.oxford.OxfordFragment;
import com.valdenix.dict.module.dict.en.bing.items.oxford.adapter.item.OxfordIdmItem;
import com.valdenix.dict.module.dict.en.bing.items.oxford.adapter.item.OxfordItem;
import com.valdenix.dict.module.dict.en.bing.items.oxford.adapter.item.OxfordSentenceItem;
import com.valdenix.dict.module.dict.en.bing.items.sentence.SentenceFragment;
import com.valdenix.dict.module.dict.en.bing.items.sentence.adapter.SentenceItem;
import com.valdenix.dict.module.dict.en.bing.items.synonym.SynonymFragment;
import com.valdenix.dict.module.dict.en.bing.items.synonym.adapter.SynonymItem;
import com.valdenix.dict.utils.ClipboardUtil;
import com.valdenix.dict.utils.SoundUtil;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BingPresenter implements BingContract.Presenter {

    /**
     * Source of the word entry; every load and playSound call asks it again with the same word,
     * and nothing from its answer is kept in this class.
     */
    private BingRepository repository;
    /**
     * Host view: besides its own pager and snackbars, its refresh indicator is shown and hidden
     * around section loads, and its getContext() serves as the liveness check before results reach
     * any section view.
     */
    private BingContract.BingView bingView;
    private BingContract.BaseExplainView baseExplainView;
    private BingContract.OxfordView oxfordView;
    private BingContract.ExpEN2CNView expEN2CNView;
    private BingContract.CollocationView collocationView;
    private BingContract.SynonymView synonymView;
    private BingContract.AntonymView antonymView;
    private BingContract.SentenceView sentenceView;

    /**
     * Fixed for this presenter's lifetime; every repository lookup uses it and getWordText returns
     * it unchanged.
     */
    private String word;

    public BingPresenter(String word, BingRepository repository,
                         BingContract.BingView bingView, BingContract.BaseExplainView baseExplainView,
                         BingContract.OxfordView oxfordView, BingContract.ExpEN2CNView expEN2CNView,
                         BingContract.CollocationView collocationView, BingContract.SynonymView synonymView,
                         BingContract.AntonymView antonymView, BingContract.SentenceView sentenceView) {

        this.word = word;
        this.repository = repository;
        this.bingView = bingView;
        this.baseExplainView = baseExplainView;
        this.oxfordView = oxfordView;
        this.expEN2CNView = expEN2CNView;
        this.collocationView = collocationView;
        this.synonymView = synonymView;
        this.antonymView = antonymView;
        this.sentenceView = sentenceView;

        // Each view gets this presenter here, so views may call presenter methods as soon as
        // construction finishes.
        bingView.setPresenter(this);
        baseExplainView.setPresenter(this);
        oxfordView.setPresenter(this);
        expEN2CNView.setPresenter(this);
        collocationView.setPresenter(this);
        synonymView.setPresenter(this);
        antonymView.setPresenter(this);
        sentenceView.setPresenter(this);
    }

    @Override
    public void onloadPagerTitles(List<BaseFragment> fragmentList) {

        // On success this path never hides the indicator, because it ends with setPagerAdapter;
        // only onError hides it here.
        bingView.showRefreshView();

        repository.getWord(word, new BingDataSource.GetWordCallback() {
            @Override
            public void onLoad(BingWord bingWord) {

                // Filtering runs off the main thread and removes entries from the caller's own
                // list, and the adapter is set only after that, so it sees the reduced list.
                new Thread(() -> {
                    filterPagerTitles(bingWord, fragmentList);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // A null context means the host view is no longer attached, so the adapter
                        // is not set.
                        if (bingView.getContext() == null) return;
                        bingView.setPagerAdapter();
                    });
                }).start();
            }

            @Override
            public void onError() {
                bingView.hideRefreshView();
            }

            // Drops each fragment whose section string is exactly empty; for example, if
            // getSynonym() is "" and getAntonym() is not, only SynonymFragment goes. Fragment
            // types not listed in the condition are always kept. If any checked getter returns
            // null, equals throws, the catch prints the trace, and since removal happens only
            // after the scan, the list is left unchanged.
            private void filterPagerTitles(BingWord bingWord, List<BaseFragment> fragmentList) {

                try {
                    List<BaseFragment> removeTempList = new ArrayList<>();
                    // Removal is collected first and applied in a second loop, because removing
                    // from fragmentList inside this for-each would throw
                    // ConcurrentModificationException.
                    for (BaseFragment fragment : fragmentList) {

                        if (
                                (fragment instanceof OxfordFragment && bingWord.getOxford().equals(""))
                                        || (fragment instanceof ExpEN2CNFragment && bingWord.getExpEN2CN().equals(""))
                                        || (fragment instanceof CollocationFragment && bingWord.getCollocation().equals(""))
                                        || (fragment instanceof SynonymFragment && bingWord.getSynonym().equals(""))
                                        || (fragment instanceof AntonymFragment && bingWord.getAntonym().equals(""))
                                        || (fragment instanceof SentenceFragment && bingWord.getSentence().equals(""))
                        ) {
                            removeTempList.add(fragment);
                        }
                    }

                    // Each removal drops the first element equal to the fragment, which is the
                    // same instance found during the scan.
                    for (BaseFragment fragment : removeTempList) {
                        fragmentList.remove(fragment);
                    }

                    removeTempList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onloadBaseExplain() {

        // No worker thread and no refresh indicator here: fields are set directly in the callback,
        // on whatever thread the repository invokes it.
        repository.getWord(word, new BingDataSource.GetWordCallback() {
            @Override
            public void onLoad(BingWord bingWord) {

                if (bingView.getContext() == null) return;
                baseExplainView.setWord(bingWord.getWord());
                // Any marker already present is stripped before the prefix is added, so it appears
                // once, e.g. "美[x]" becomes "美 [x]"; the UK line does the same with "英".
                baseExplainView.setPhoneticUs("美 " + bingWord.getPhoneticUs().replace("美", ""));
                baseExplainView.setPhoneticUk("英 " + bingWord.getPhoneticUk().replace("英", ""));

                baseExplainView.setExpCN(bingWord.getBaseExpCN());
                // Newlines between word forms become two spaces, so "a\nb" shows as "a  b" on one
                // line.
                baseExplainView.setShape(bingWord.getShape().replace("\n", "  "));
                baseExplainView.showBaseExplainCard();
            }

            // On failure nothing is shown; the basic card stays hidden and no indicator is
            // changed.
            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void onloadExplainEN() {

        repository.getWord(word, new BingDataSource.GetWordCallback() {
            @Override
            public void onLoad(BingWord bingWord) {

                // An empty English explanation hides the indicator and returns, so
                // showExplainEnCard is never called and the card stays hidden.
                if (bingWord.getExpEN().equals("")) {
                    bingView.hideRefreshView();
                    return;
                }

                new Thread(() -> {
                    List<ExpEnItem> expEnItemList = getExpEnItemList(bingWord);
                    // After 200 ms the indicator is hidden first, before the context check, so it
                    // is cleared even when the section views are no longer shown.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        bingView.hideRefreshView();
                        if (bingView.getContext() == null) return;
                        baseExplainView.showExplainEnCard();
                        baseExplainView.setExpEnListAdapter(expEnItemList);
                    }, 200);
                }).start();
            }

            @Override
            public void onError() {
                bingView.hideRefreshView();
            }

            // Numbers explanations from 1 within each <item>, restarting per item: an item with
            // two expItem tags followed by an item with one gives indices 1, 2, 1, each tagged
            // with its own item's wordClass text.
            private List<ExpEnItem> getExpEnItemList(BingWord bingWord) {
                List<ExpEnItem> expEnList = new ArrayList<>();
                for (Element item : Jsoup.parse(bingWord.getExpEN()).getElementsByTag("item")) {

                    String wordClass = item.getElementsByTag("wordClass").text();
                    Elements expItems = item.getElementsByTag("expItem");
                    for (int i = 0; i < expItems.size(); i++) {
                        Element expItem = expItems.get(i);
                        String expEN = expItem.text();
                        int index = i + 1;

                        ExpEnItem expEnItem = new ExpEnItem();
                        expEnItem.setWordClass(wordClass);
                        expEnItem.setIndex(index);
                        expEnItem.setExplain(expEN);
                        expEnList.add(expEnItem);
                    }
                }
                return expEnList;
            }
        });
    }

    @Override
    public void onloadOxford() {

        // Unlike onloadExplainEN, an empty Oxford string is not checked; it parses to no items and
        // an empty list reaches the adapter.
        bingView.showRefreshView();
        repository.getWord(word, new BingDataSource.GetWordCallback() {
            @Override
            public void onLoad(BingWord bingWord) {

                new Thread(() -> {
                    List<OxfordItem> oxfordItems = getOxfordItems(bingWord);
                    // Results reach the Oxford view after 400 ms; the indicator is hidden before
                    // the context check, as in the other section loads.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        bingView.hideRefreshView();
                        if (bingView.getContext() == null) return;
                        oxfordView.setOxfordListAdapter(oxfordItems);
                    }, 400);
                }).start();
            }

            @Override
            public void onError() {
                bingView.hideRefreshView();
            }

            // Builds one OxfordItem per expItem, numbered from 1 within each item, carrying flag,
            // expCN, expEN and a sentence list. Idioms hang off the item itself, not off any
            // single expItem. An item with no expItem tags produces no OxfordItem, so its idioms
            // are not listed.
            private List<OxfordItem> getOxfordItems(BingWord bingWord) {
                List<OxfordItem> oxfordItems = new ArrayList<>();
                for (Element item : Jsoup.parse(bingWord.getOxford()).getElementsByTag("item")) {

                    String wordClass = item.getElementsByTag("wordClass").text();
                    Elements expItems = item.getElementsByTag("expItem");

                    for (int i = 0; i < expItems.size(); i++) {

                        Element expItem = expItems.get(i);
                        String flag = expItem.getElementsByTag("flag").text();
                        String expCN = expItem.getElementsByTag("expCN").text();
                        String expEN = expItem.getElementsByTag("expEN").text();

                        OxfordItem oxfordItem = new OxfordItem();

                        oxfordItem.setIndex(i + 1);
                        oxfordItem.setWordClass(wordClass);
                        oxfordItem.setFlag(flag);
                        oxfordItem.setExpEN(expEN);
                        oxfordItem.setExpCN(expCN);

                        // A fresh list per explanation, so an explanation without sentences gets
                        // an empty list rather than none.
                        List<OxfordSentenceItem> sentenceItemList = new ArrayList<>();

                        Elements sentenceItems = expItem.getElementsByTag("sentenceItem");
                        for (int j = 0; j < sentenceItems.size(); j++) {
                            Element sentence = sentenceItems.get(j);
                            String en = sentence.getElementsByTag("en").text();
                            String cn = sentence.getElementsByTag("cn").text();

                            OxfordSentenceItem oxfordSentenceItem = new OxfordSentenceItem();

                            oxfordSentenceItem.setEn(en);
                            oxfordSentenceItem.setCn(cn);

                            sentenceItemList.add(oxfordSentenceItem);
                        }
                        oxfordItem.setSentenceItems(sentenceItemList);

                        // Idioms are attached to the last explanation of the word class
                        if ((i == expItems.size() - 1) && item.getElementsByTag("idm").size() > 0) {
                            // Triggered by any idm tag but filled from idmItem tags: with three
                            // expItems and idioms present, only the third OxfordItem gets the
                            // idiom list, and the first two never have setIdmItems called.
                            List<OxfordIdmItem> idmItemList = new ArrayList<>();

                            Elements idmItems = item.getElementsByTag("idmItem");
                            for (int m = 0; m < idmItems.size(); m++) {
                                Element idmItem = idmItems.get(m);
                                String phrase = idmItem.getElementsByTag("phrase").text();
                                String expCN1 = idmItem.getElementsByTag("expCN").text();
                                String expEN1 = idmItem.getElementsByTag("expEN").text();

                                OxfordIdmItem oxfordIdmItem = new OxfordIdmItem();
                                oxfordIdmItem.setPhrase(phrase);
                                oxfordIdmItem.setExpCN(expCN1);
                                oxfordIdmItem.setExpEN(expEN1);

                                // Idiom sentences use their own list per idiom, separate from the
                                // explanation sentences built above.
                                List<OxfordSentenceItem> sentenceItemList1 = new ArrayList<>();
                                Elements sentenceItems1 = idmItem.getElementsByTag("sentenceItem");
                                for (int n = 0; n < sentenceItems1.size(); n++) {
                                    Element sentenceItem = sentenceItems1.get(n);
                                    String en1 = sentenceItem.getElementsByTag("en").text();
                                    String cn1 = sentenceItem.getElementsByTag("cn").text();

                                    OxfordSentenceItem oxfordSentenceItem1 = new OxfordSentenceItem();
                                    oxfordSentenceItem1.setEn(en1);
                                    oxfordSentenceItem1.setCn(cn1);

                                    sentenceItemList1.add(oxfordSentenceItem1);
                                }
                                oxfordIdmItem.setSentenceItems(sentenceItemList1);

                                idmItemList.add(oxfordIdmItem);
                            }
                            oxfordItem.setIdmItems(idmItemList);
                        }

                        oxfordItems.add(oxfordItem);
                    }
                }
                return oxfordItems;
            }
        });
    }

    @Override
    public void onloadExpCN2EN() {

        // Parses getExpEN2CN() into the list passed to setExpCN2ENListAdapter; the differing names
        // are used as they stand.
        bingView.showRefreshView();
        repository.getWord(word, new BingDataSource.GetWordCallback() {
            @Override
            public void onLoad(BingWord bingWord) {

                new Thread(() -> {
                    List<ExpCN2ENItem> expCN2ENItems = getExpCN2ENList(bingWord);
                    // Same pattern as the other section loads, with a 300 ms delay.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        bingView.hideRefreshView();
                        if (bingView.getContext() == null) return;
                        expEN2CNView.setExpCN2ENListAdapter(expCN2ENItems);
                    }, 300);
                }).start();
            }

            @Override
            public void onError() {
                bingView.hideRefreshView();
            }

            // Each expItem's full text, with all its descendant text joined, becomes one entry,
            // numbered from 1 within its item and tagged with that item's wordClass.
            private List<ExpCN2ENItem> getExpCN2ENList(BingWord bingWord) {

                List<ExpCN2ENItem> expCN2ENItems = new ArrayList<>();
                for (Element item : Jsoup.parse(bingWord.getExpEN2CN()).getElementsByTag("item")) {

                    String wordClass = item.getElementsByTag("wordClass").text();

                    Elements expItemEles = item.getElementsByTag("expItem");
                    for (int i = 0; i < expItemEles.size(); i++) {

                        Element expItemEle = expItemEles.get(i);
                        String expCN = expItemEle.text();

                        ExpCN2ENItem expCN2ENItem = new ExpCN2ENItem();
                        expCN2ENItem.setIndex(i + 1);
                        expCN2ENItem.setWordClass(wordClass);
                        expCN2ENItem.setExpCN(expCN);
                        expCN2ENItems.add(expCN2ENItem);
                    }
                }

                return expCN2ENItems;
            }
        });
    }

    @Override
    public void onloadCollocation() {

        bingView.showRefreshView();
        // Collocation, synonym and antonym loads share this shape: parse on a worker thread, then
        // post to the main looper after 300 ms.
        repository.getWord(word, new BingDataSource.GetWordCallback() {
            @Override
            public void onLoad(BingWord bingWord) {

                new Thread(() -> {
                    List<CollocationItem> collocationItems = getCollocationList(bingWord);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        bingView.hideRefreshView();
                        if (bingView.getContext() == null) return;
                        collocationView.setCollocationListAdapter(collocationItems);
                    }, 300);
                }).start();
            }

            @Override
            public void onError() {
                bingView.hideRefreshView();
            }

            // One entry per <item>, with no numbering; commas inside the phrase text become " / ",
            // so "a,b" is shown as "a / b".
            private List<CollocationItem> getCollocationList(BingWord bingWord) {

                List<CollocationItem> collocationItems = new ArrayList<>();

                for (Element item : Jsoup.parse(bingWord.getCollocation()).getElementsByTag("item")) {
                    String title = item.getElementsByTag("title").text();
                    String phrase = item.getElementsByTag("phrase").text().replace(",", " / ");

                    CollocationItem collocationItem = new CollocationItem();
                    collocationItem.setPhrase(phrase);
                    collocationItem.setTitle(title);
                    collocationItems.add(collocationItem);
                }

                return collocationItems;
            }
        });
    }

    @Override
    public void onloadSynonym() {

        bingView.showRefreshView();
        repository.getWord(word, new BingDataSource.GetWordCallback() {
            @Override
            public void onLoad(BingWord bingWord) {

                new Thread(() -> {
                    List<SynonymItem> synonymItems = getSynonymList(bingWord);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        bingView.hideRefreshView();
                        if (bingView.getContext() == null) return;
                        synonymView.setSynonymListAdapter(synonymItems);
                    }, 300);
                }).start();
            }

            @Override
            public void onError() {
                bingView.hideRefreshView();
            }

            // Mirrors getCollocationList over the synonym string, one entry per item with commas
            // turned into " / ".
            private List<SynonymItem> getSynonymList(BingWord bingWord) {

                List<SynonymItem> synonymItems = new ArrayList<>();
                for (Element item : Jsoup.parse(bingWord.getSynonym()).getElementsByTag("item")) {
                    String title = item.getElementsByTag("title").text();
                    String phrase = item.getElementsByTag("phrase").text().replace(",", " / ");

                    SynonymItem synonymItem = new SynonymItem();
                    synonymItem.setPhrase(phrase);
                    synonymItem.setTitle(title);
                    synonymItems.add(synonymItem);
                }
                return synonymItems;
            }
        });
    }

    @Override
    public void onloadAynonym() {

        // Loads antonyms; the method and item type names are used as they stand and feed
        // antonymView.
        bingView.showRefreshView();
        repository.getWord(word, new BingDataSource.GetWordCallback() {
            @Override
            public void onLoad(BingWord bingWord) {

                new Thread(() -> {
                    List<AynonymItem> aynonymItems = getAynonymList(bingWord);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        bingView.hideRefreshView();
                        if (bingView.getContext() == null) return;
                        antonymView.setAynonymListAdapter(aynonymItems);
                    }, 300);
                }).start();
            }

            @Override
            public void onError() {
                bingView.hideRefreshView();
            }

            // Mirrors getCollocationList over the antonym string, one entry per item with commas
            // turned into " / ".
            private List<AynonymItem> getAynonymList(BingWord bingWord) {

                List<AynonymItem> aynonymItems = new ArrayList<>();
                for (Element item : Jsoup.parse(bingWord.getAntonym()).getElementsByTag("item")) {
                    String title = item.getElementsByTag("title").text();
                    String phrase = item.getElementsByTag("phrase").text().replace(",", " / ");

                    AynonymItem aynonymItem = new AynonymItem();
                    aynonymItem.setPhrase(phrase);
                    aynonymItem.setTitle(title);
                    aynonymItems.add(aynonymItem);
                }

                return aynonymItems;
            }
        });
    }

    @Override
    public void onloadSentence() {

        bingView.showRefreshView();
        repository.getWord(word, new BingDataSource.GetWordCallback() {
            @Override
            public void onLoad(BingWord bingWord) {

                // Unlike the other section loads, the context is checked before parsing starts;
                // returning here leaves the indicator shown by this method still showing.
                if (bingView.getContext() == null) return;
                new Thread(() -> {
                    List<SentenceItem> sentenceItems = getSentenceList(bingWord);
                    // The longest delay of the loads, 500 ms, before the sentence list reaches its
                    // view.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        bingView.hideRefreshView();
                        if (bingView.getContext() == null) return;
                        sentenceView.setSentenceListAdapter(sentenceItems);
                    }, 500);
                }).start();
            }

            // Sentences are numbered 1, 2, 3 across all items in order, not per group, and each
            // keeps its from text alongside the en and cn pair.
            private List<SentenceItem> getSentenceList(BingWord bingWord) {

                List<SentenceItem> sentenceItems = new ArrayList<>();
                Elements items = Jsoup.parse(bingWord.getSentence()).getElementsByTag("item");

                for (int i = 0; i < items.size(); i++) {
                    Element itemEle = items.get(i);
                    String en = itemEle.getElementsByTag("en").text();
                    String cn = itemEle.getElementsByTag("cn").text();
                    String from = itemEle.getElementsByTag("from").text();

                    SentenceItem sentenceItem = new SentenceItem();
                    sentenceItem.setIndex(i + 1);
                    sentenceItem.setEn(en);
                    sentenceItem.setCn(cn);
                    sentenceItem.setFrom(from);

                    sentenceItems.add(sentenceItem);
                }

                return sentenceItems;
            }

            @Override
            public void onError() {
                bingView.hideRefreshView();
            }
        });
    }

    @Override
    public void showWordSnackbar(String wordText) {
        // Passes the text straight through; the presenter adds nothing.
        bingView.showWordSnackbar(wordText);
    }

    @Override
    public String getWordText() {
        return word;
    }

    /**
     * The parameter shadows the field, so the argument text is copied, not the looked-up word.
     */
    @Override
    public void copyToClipboard(String word) {
        // The clipboard call uses the root view's context, and the confirmation snackbar follows
        // right after on the host view.
        ClipboardUtil.copy(bingView.getRootView().getContext(), word);
        bingView.showMessageSnackbar("已复制到剪切板！");
    }

    /**
     * Type 0 picks the US sound URL with language type 1; any other value picks the UK URL with
     * language type 2. The word text and the fixed dictType and soundType values go to the shared
     * SoundUtil instance, whose play() finishes the chain.
     */
    @Override
    public void playSound(int type) {

        repository.getWord(word, new BingDataSource.GetWordCallback() {
            @Override
            public void onLoad(BingWord bingWord) {
                SoundUtil.getInstance()
                        .text(bingWord.getWord())
                        .url((type == 0) ? bingWord.getSoundUsUrl() : bingWord.getSoundUkUrl())
                        .dictType(4)
                        .soundType(1)
                        .languageType((type != 0) ? 2 : 1)
                        .play();
            }

            // A failed lookup plays nothing and shows no message.
            @Override
            public void onError() {

            }
        });
    }
}
