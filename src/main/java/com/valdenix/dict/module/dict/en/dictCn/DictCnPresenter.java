/*
 * Shows one looked-up English word across a set of tabbed dictionary views. The constructor
 * registers this presenter with a main view and eleven section views, and reads the word string
 * once from the main view. Each load method asks the repository again for that word's record and
 * parses the matching section's markup string with Jsoup into adapter items. In all but one
 * loader, that parsing runs on a new thread, and the result goes to the main looper, usually after
 * a 300 ms delay. That posted task does nothing once the main view reports no context.
 * onloadPagerTitles first drops tab fragments whose section string is empty, then asks the main
 * view to build the pager adapter.
 */
package com.valdenix.dict.module.dict.en.dictCn;

import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.callback.GetWordCallback;
import com.valdenix.dict.data.dictionary.en.DictCnRepository;
import com.valdenix.dict.data.dictionary.en.local.entity.DictCnWord;
import com.valdenix.dict.module.dict.en.dictCn.items.baseExplain.adapter.ExpENItem;
import com.valdenix.dict.module.dict.en.dictCn.items.collocation.CollocationFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.collocation.adapter.CollocationItem;
import com.valdenix.dict.module.dict.en.dictCn.items.discriminate.DiscriminateFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.discriminate.adapter.DiscriminateItem;
import com.valdenix.dict.module.dict.en.dictCn.items.expDetail.ExpDetailFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.expDetail.adapter.ExpDetailItem;
import com.valdenix.dict.module.dict.en.dictCn.items.expDouble.ExpDoubleFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.expDouble.adapter.ExpDoubleItem;
import com.valdenix.dict.module.dict.en.dictCn.items.mistakes.MistakesFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.mistakes.adapter.MistakesItem;
import com.valdenix.dict.module.dict.en.dictCn.items.oftenPhrase.OftenPhraseFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.oftenPhrase.adapter.OftenPhraseItem;
import com.valdenix.dict.module.dict.en.dictCn.items.oftenSentence.OftenSentenceFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.oftenSentence.adapter.OftenSentenceItem;
import com.valdenix.dict.module.dict.en.dictCn.items.sentence.SentenceFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.sentence.adapter.SentenceItem;
import com.valdenix.dict.module.dict.en.dictCn.items.synonAndAnton.SynonAndAntonFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.synonAndAnton.adapter.SynonAndAntonItem;
import com.valdenix.dict.module.dict.en.dictCn.items.usage.UsageFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.usage.adapter.UsageItem;
import com.valdenix.dict.utils.ClipboardUtil;
import com.valdenix.dict.utils.SoundUtil;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements every presenter callback of the contract. It holds no parsed state of its own: each
 * call fetches a fresh DictCnWord through the repository and hands the built lists straight to a
 * view.
 */
public class DictCnPresenter implements DictCnContract.Presenter {

    /**
     * Host view that owns the refresh indicator, the pager, the snackbars and the Context used for
     * clipboard access and for the detach checks.
     */
    private DictCnContract.DictCnView mainView;

    /**
     * One view per dictionary section, each fed by the matching onload method. All are set once in
     * the constructor and never reassigned.
     */
    private DictCnContract.BaseExplainView baseExplainView;
    private DictCnContract.ExpDetailView expDetailView;
    private DictCnContract.ExpDoubleView expDoubleView;
    private DictCnContract.OftenSentenceView oftenSentenceView;
    private DictCnContract.OftenPhraseView oftenPhraseView;
    private DictCnContract.CollocationView collocationView;
    private DictCnContract.UsageView usageView;
    private DictCnContract.DiscriminateView discriminateView;
    private DictCnContract.MistakesView mistakesView;
    private DictCnContract.SynonAndAntonView synonAndAntonView;
    private DictCnContract.SentenceView sentenceView;


    /**
     * Source of DictCnWord records. It is queried by the word string on every load and on every
     * playSound call.
     */
    private DictCnRepository repository;

    /**
     * Looked-up word, read from the main view at construction. It is the only key passed to the
     * repository. Inside the callbacks the parameter named word is the DictCnWord record and hides
     * this field.
     */
    private String word;


    /**
     * Every argument is dereferenced right here via setPresenter or getWord, so passing null for
     * any view throws immediately rather than failing later.
     */
    public DictCnPresenter(DictCnContract.DictCnView mainView,
                           DictCnContract.BaseExplainView baseExplainView,
                           DictCnContract.ExpDetailView expDetailView,
                           DictCnContract.ExpDoubleView expDoubleView,
                           DictCnContract.OftenSentenceView oftenSentenceView,
                           DictCnContract.OftenPhraseView oftenPhraseView,
                           DictCnContract.CollocationView collocationView,
                           DictCnContract.UsageView usageView,
                           DictCnContract.DiscriminateView discriminateView,
                           DictCnContract.MistakesView mistakesView,
                           DictCnContract.SynonAndAntonView synonAndAntonView,
                           DictCnContract.SentenceView sentenceView,
                           DictCnRepository repository
    ) {
        this.mainView = mainView;
        this.baseExplainView = baseExplainView;
        this.expDetailView = expDetailView;
        this.expDoubleView = expDoubleView;
        this.oftenSentenceView = oftenSentenceView;
        this.oftenPhraseView = oftenPhraseView;
        this.collocationView = collocationView;
        this.usageView = usageView;
        this.discriminateView = discriminateView;
        this.mistakesView = mistakesView;
        this.synonAndAntonView = synonAndAntonView;
        this.sentenceView = sentenceView;

        this.repository = repository;

        // Gives each of the twelve views a reference back to this presenter so their user actions
        // can reach the onload and helper methods below.
        mainView.setPresenter(this);
        baseExplainView.setPresenter(this);
        expDetailView.setPresenter(this);
        expDoubleView.setPresenter(this);
        oftenSentenceView.setPresenter(this);
        oftenPhraseView.setPresenter(this);
        collocationView.setPresenter(this);
        usageView.setPresenter(this);
        discriminateView.setPresenter(this);
        mistakesView.setPresenter(this);
        synonAndAntonView.setPresenter(this);
        sentenceView.setPresenter(this);

        // Read once here, so the presenter keeps serving the same word even if the main view's
        // value changes later.
        word = mainView.getWord();
    }

    /**
     * Removes tabs that would be empty, then tells the main view to build its pager. The caller's
     * fragmentList is edited in place on a worker thread, and setPagerAdapter is posted only after
     * that edit finishes.
     */
    @Override
    public void onloadPagerTitles(List<BaseFragment> fragmentList) {

        // The indicator is hidden again by the posted task or by onError.
        mainView.showRefreshView();


        // The same getWord call starts every load method. Each tab therefore reads the record
        // independently instead of sharing one parsed copy.
        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord data) {

                // Filtering runs off the main thread. Only the adapter creation and hiding the
                // indicator are posted back.
                new Thread(() -> {
                    filterPagerTitles(data, fragmentList);


                    // Posted with no delay, unlike the section loaders, so the pager appears as
                    // soon as filtering ends.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // 退出返回
                        if (mainView.getContext() == null)
                            return;

                        mainView.setPagerAdapter();
                        mainView.hideRefreshView();
                    });


                }).start();
            }

            @Override
            public void onError() {

                // When loading fails, the indicator is hidden, but the pager adapter is never set.
                mainView.hideRefreshView();
            }

            // A fragment is dropped when its section string equals the empty string. For example,
            // if getUsage() returns "" and getSentence() returns some markup, the UsageFragment
            // goes but the SentenceFragment stays. Fragments of other types are never removed.
            private void filterPagerTitles(DictCnWord word, List<BaseFragment> fragmentList) {
                try {
                    // Matches are collected first and removed in a second loop, because removing
                    // from fragmentList while the for-each walks it would throw
                    // ConcurrentModificationException.
                    List<BaseFragment> deletes = new ArrayList<>();

                    for (BaseFragment fragment : fragmentList) {
                        // The && binds tighter than the ||, so each line pairs one fragment type
                        // with its own section getter. A null section string throws here, which
                        // skips the removal loop entirely.
                        if (fragment instanceof CollocationFragment && word.getCollocation().equals("") ||
                                fragment instanceof DiscriminateFragment && word.getDiscriminate().equals("") ||
                                fragment instanceof ExpDetailFragment && word.getExpDetail().equals("") ||
                                fragment instanceof ExpDoubleFragment && word.getExpDouble().equals("") ||
                                fragment instanceof MistakesFragment && word.getMistakes().equals("") ||
                                fragment instanceof DiscriminateFragment && word.getDiscriminate().equals("") ||
                                fragment instanceof OftenPhraseFragment && word.getOftenPhrase().equals("") ||
                                fragment instanceof OftenSentenceFragment && word.getOftenSentence().equals("") ||
                                fragment instanceof SentenceFragment && word.getSentence().equals("") ||
                                fragment instanceof SynonAndAntonFragment && word.getSynonAndAnton().equals("") ||
                                fragment instanceof UsageFragment && word.getUsage().equals(""))
                            deletes.add(fragment);

                    }

                    // Relies on List.remove(Object), which removes the first element equal to each
                    // collected fragment.
                    for (BaseFragment fragment : deletes) {
                        fragmentList.remove(fragment);
                    }

                    deletes.clear();


                } catch (Exception e) {
                    // Any exception is only printed. The pager is still built afterwards from
                    // whatever fragmentList holds at that point.
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Fills the header card with the word, syllables, star level, both phonetics, Chinese meaning
     * and word forms. This runs directly in the callback without a worker thread.
     */
    @Override
    public void onloadBaseExplain() {

        // Only the main view's indicator is shown here. No branch of this method hides it, so it
        // is hidden elsewhere, for example by onloadExplainEN.
        mainView.showRefreshView();

        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {
                // 退出返回
                if (mainView.getContext() == null)
                    return;

                baseExplainView.setWordText(word.getWord());
                baseExplainView.setSyllableText(word.getSyllable());
                // The integer star count is turned into a row of star glyphs by getStar below.
                baseExplainView.setLevelText(getStar(word.getStar()));
                // Labels the UK and US pronunciations with fixed prefixes in front of the phonetic
                // text.
                baseExplainView.setPhoneticUkText("英 " + word.getPhoneticUk());
                baseExplainView.setPhoneticUsText("美 " + word.getPhoneticUs());
                baseExplainView.setExpCNText(word.getExpCN());
                baseExplainView.setShapeText(word.getShape());

                // The card is shown only when the record has a non-empty word, so an empty record
                // leaves the header hidden.
                baseExplainView.setCardBaseExplainVisibility(!word.getWord().equals(""));
            }

            // Errors are ignored here. The header keeps whatever it showed before.
            @Override
            public void onError() {

            }

            // Builds the string by repeated concatenation, for example count 3 gives "★★★". A
            // count of zero or below skips the loop and returns "".
            private String getStar(int count) {

                String star = "";
                for (int i = 0; i < count; i++)
                    star += "★";

                return star;
            }
        });


    }

    /**
     * Builds the English-explanation list shown on the base-explain tab. It also sets the
     * visibility of the word-forms card once the list is ready.
     */
    @Override
    public void onloadExplainEN() {


        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {

                // Parsing runs on a new thread. The 300 ms delay below also postpones the card and
                // list updates.
                new Thread(() -> {
                    List<ExpENItem> expENItems = getExpENItems(word);

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {

                        // 退出返回
                        if (mainView.getContext() == null)
                            return;

                        // The shape card is shown only when the word-forms string is non-empty.
                        // This mirrors the header card rule in onloadBaseExplain.
                        baseExplainView.setCardShapeVisibility(!word.getShape().equals(""));
                        baseExplainView.setExpENListAdapter(expENItems);
                        mainView.hideRefreshView();
                    }, 300);
                }).start();


            }

            @Override
            public void onError() {

                mainView.hideRefreshView();
            }

            // Produces one ExpENItem per expItem inside each item. Each entry carries its item's
            // wordClass text and a 1-based index that restarts at 1 for every item.
            private List<ExpENItem> getExpENItems(DictCnWord word) {

                List<ExpENItem> expENItems = new ArrayList<>();

                // Unlike the other parsers, this one catches every exception and returns the items
                // built so far. An unparsable string therefore yields a partial or empty list
                // instead of ending the thread.
                try {

                    // Jsoup's HTML parser keeps unknown tags such as item and expItem as elements,
                    // so they can be looked up by tag name below.
                    Document doc = Jsoup.parse(word.getExpEN());

                    Elements elements = doc.getElementsByTag("item");

                    for (Element element : elements) {

                        // Elements.text() joins the text of all matching descendants with spaces.
                        // Two wordClass tags inside one item would therefore merge into one label.
                        String wordClass = element.getElementsByTag("wordClass").text();
                        Elements expItemElements = element.getElementsByTag("expItem");

                        for (int i = 0; i < expItemElements.size(); i++) {

                            Element expItemElement = expItemElements.get(i);

                            String explain = expItemElement.getElementsByTag("exp").text();
                            String sentence = expItemElement.getElementsByTag("sentence").text();

                            ExpENItem expENItem = new ExpENItem();
                            expENItem.setWordClass(wordClass);
                            // Position within the current item, so item A's three explanations are
                            // numbered 1 to 3, and item B starts again at 1.
                            expENItem.setIndex(i + 1);
                            expENItem.setExplain(explain);
                            // Inserts a separator between adjacent quoted sentences, for example
                            // "a" "b" becomes "a" ; "b". Text without the exact quote-space-quote
                            // pattern is unchanged.
                            expENItem.setSentence(sentence.replace("\" \"", "\" ; \""));

                            expENItems.add(expENItem);
                        }


                    }


                } catch (Exception ex) {

                }

                // Empty when the section string has no item tags.
                return expENItems;
            }
        });


    }

    /**
     * Loads the example-sentence tab. It follows the same show, parse-off-thread, post-after-300
     * ms pattern as the other section loaders.
     */
    @Override
    public void onloadSentence() {

        mainView.showRefreshView();

        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {

                new Thread(() -> {
                    List<SentenceItem> sentenceItems = getSentenceItems(word);

                    // The 300 ms delay applies to every section loader except onloadPagerTitles.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {

                        // 退出返回
                        if (mainView.getContext() == null)
                            return;

                        sentenceView.setSentenceListAdapter(sentenceItems);
                        mainView.hideRefreshView();
                    }, 300);
                }).start();


            }

            @Override
            public void onError() {

                mainView.hideRefreshView();
            }

            // Produces one SentenceItem per sentenceItem. Each copies its item's title text, pairs
            // the en and cn texts, and uses an index that restarts at 1 for each item. No
            // exception is caught here, so a parse failure ends the worker thread before anything
            // is posted.
            private List<SentenceItem> getSentenceItems(DictCnWord word) {

                List<SentenceItem> sentenceItems = new ArrayList<>();

                Document doc = Jsoup.parse(word.getSentence());

                Elements elements = doc.getElementsByTag("item");

                for (Element element : elements) {
                    String title = element.getElementsByTag("title").text();
                    Elements sentenceItemElements = element.getElementsByTag("sentenceItem");

                    // For example, an item with two sentenceItem children gives indices 1 and 2,
                    // both sharing that item's title.
                    for (int i = 0; i < sentenceItemElements.size(); i++) {

                        Element sentenceItemElement = sentenceItemElements.get(i);

                        String en = sentenceItemElement.getElementsByTag("en").text();
                        String cn = sentenceItemElement.getElementsByTag("cn").text();

                        SentenceItem sentenceItem = new SentenceItem();
                        sentenceItem.setIndex(i + 1);
                        sentenceItem.setTitle(title);
                        sentenceItem.setEn(en);
                        sentenceItem.setCn(cn);

                        sentenceItems.add(sentenceItem);
                    }
                }

                return sentenceItems;
            }
        });
    }

    /**
     * Loads the detailed-explanation tab from the expDetail section string.
     */
    @Override
    public void onloadExpDetail() {

        mainView.showRefreshView();

        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {

                new Thread(() -> {
                    List<ExpDetailItem> expDetailItems = getExpDetailItems(word);

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {

                        // 退出返回
                        if (mainView.getContext() == null)
                            return;

                        expDetailView.setExpDetailListAdapter(expDetailItems);
                        mainView.hideRefreshView();
                    }, 300);
                }).start();


            }

            @Override
            public void onError() {

                mainView.hideRefreshView();
            }

            // Unlike the English explanations, each entry's text is the whole expItem's combined
            // text rather than separate exp and sentence parts.
            private List<ExpDetailItem> getExpDetailItems(DictCnWord word) {
                List<ExpDetailItem> expDetailItemList = new ArrayList<>();

                Document doc = Jsoup.parse(word.getExpDetail());

                Elements elements = doc.getElementsByTag("item");

                for (Element element : elements) {
                    String wordClass = element.getElementsByTag("wordClass").text();
                    Elements expItemElements = element.getElementsByTag("expItem");

                    for (int i = 0; i < expItemElements.size(); i++) {

                        Element expItemElement = expItemElements.get(i);

                        ExpDetailItem expDetailItem = new ExpDetailItem();
                        expDetailItem.setWorClass(wordClass);
                        expDetailItem.setIndex(i + 1);
                        // Element.text() flattens every nested tag of the expItem into one
                        // space-separated string.
                        expDetailItem.setExplain(expItemElement.text());


                        expDetailItemList.add(expDetailItem);
                    }
                }


                return expDetailItemList;

            }
        });


    }

    /**
     * Loads the tab that pairs Chinese and English explanations from the expDouble section string.
     */
    @Override
    public void onloadExpDouble() {

        mainView.showRefreshView();

        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {

                new Thread(() -> {
                    List<ExpDoubleItem> expDoubleItems = getExpDoubleItems(word);

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {

                        // 退出返回
                        if (mainView.getContext() == null)
                            return;

                        expDoubleView.setExpDoubleListAdapter(expDoubleItems);
                        mainView.hideRefreshView();
                    }, 300);


                }).start();


            }

            @Override
            public void onError() {

                mainView.hideRefreshView();
            }

            // Produces one ExpDoubleItem per expItem, with the item's wordClass text and an index
            // that restarts at 1 per item.
            private List<ExpDoubleItem> getExpDoubleItems(DictCnWord word) {
                List<ExpDoubleItem> expDoubleItemList = new ArrayList<>();

                Document doc = Jsoup.parse(word.getExpDouble());

                Elements elements = doc.getElementsByTag("item");

                for (Element element : elements) {
                    String wordClass = element.getElementsByTag("wordClass").text();
                    Elements expItemElements = element.getElementsByTag("expItem");

                    for (int i = 0; i < expItemElements.size(); i++) {

                        Element expItemElement = expItemElements.get(i);

                        // The two languages come from sibling expCN and expEN tags. A missing tag
                        // gives an empty string, because text() of no elements is "".
                        String expCN = expItemElement.getElementsByTag("expCN").text();
                        String expEN = expItemElement.getElementsByTag("expEN").text();

                        ExpDoubleItem expDoubleItem = new ExpDoubleItem();
                        expDoubleItem.setWorClass(wordClass);
                        expDoubleItem.setIndex(i + 1);
                        expDoubleItem.setExpCN(expCN);
                        expDoubleItem.setExpEN(expEN);

                        expDoubleItemList.add(expDoubleItem);
                    }
                }


                return expDoubleItemList;

            }
        });


    }

    /**
     * Loads the common-sentence tab. Here the index is read from the markup rather than counted.
     */
    @Override
    public void onloadOftenSentence() {

        mainView.showRefreshView();

        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {

                new Thread(() -> {
                    List<OftenSentenceItem> oftenSentenceItems;
                    // Only NumberFormatException is caught. The thread then returns without
                    // posting, so the view's list and the refresh indicator are left as they are.
                    try {
                        oftenSentenceItems = getOftenSentenceItems(word);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {

                        // 退出返回
                        if (mainView.getContext() == null)
                            return;

                        oftenSentenceView.setOftenSentenceListAdapter(oftenSentenceItems);
                        mainView.hideRefreshView();
                    }, 300);
                }).start();


            }

            @Override
            public void onError() {

                mainView.hideRefreshView();
            }

            // Produces one OftenSentenceItem per item, with no inner loop. All six fields come
            // from the combined text of their tags inside that item.
            private List<OftenSentenceItem> getOftenSentenceItems(DictCnWord word) {
                List<OftenSentenceItem> oftenSentenceItemList = new ArrayList<>();

                Document doc = Jsoup.parse(word.getOftenSentence());

                Elements elements = doc.getElementsByTag("item");

                for (Element element : elements) {
                    String itemTitle = element.getElementsByTag("itemTitle").text();
                    String sentenceTitle = element.getElementsByTag("sentenceTitle").text();
                    String sentenceSubTitle = element.getElementsByTag("sentenceSubTitle").text();
                    // Integer.valueOf parses the index tag's text. Text such as "3" gives 3, while
                    // an empty or non-numeric text throws NumberFormatException, which the thread
                    // above catches.
                    int index = Integer.valueOf(element.getElementsByTag("index").text());
                    String en = element.getElementsByTag("en").text();
                    String cn = element.getElementsByTag("cn").text();


                    OftenSentenceItem oftenSentenceItem = new OftenSentenceItem();
                    oftenSentenceItem.setTitle(itemTitle);
                    oftenSentenceItem.setSentenceTitle(sentenceTitle);
                    oftenSentenceItem.setSentenceSubTitle(sentenceSubTitle);
                    oftenSentenceItem.setIndex(index);
                    oftenSentenceItem.setEn(en);
                    oftenSentenceItem.setCn(cn);

                    oftenSentenceItemList.add(oftenSentenceItem);


                }


                return oftenSentenceItemList;

            }
        });


    }

    /**
     * Loads the common-phrase tab. Each item becomes one entry whose example sentences are joined
     * into a single string.
     */
    @Override
    public void onloadOftenPhrase() {

        mainView.showRefreshView();

        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {

                new Thread(() -> {

                    List<OftenPhraseItem> oftenPhraseItems = getOftenPhraseItems(word);

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {

                        // 退出返回
                        if (mainView.getContext() == null)
                            return;


                        oftenPhraseView.setOftenPhraseListAdapter(oftenPhraseItems);
                        mainView.hideRefreshView();
                    }, 300);


                }).start();
            }

            @Override
            public void onError() {

                mainView.hideRefreshView();
            }

            // Produces one OftenPhraseItem per item. The index runs across all items, and each
            // item's sentenceItem pairs are flattened into one multi-line string.
            private List<OftenPhraseItem> getOftenPhraseItems(DictCnWord word) {
                List<OftenPhraseItem> demoList = new ArrayList<>();

                // Counted across the whole section, so the third item gets index 3 whatever its
                // content.
                int itemIndex = 0;
                Document doc = Jsoup.parse(word.getOftenPhrase());

                Elements elements = doc.getElementsByTag("item");

                for (Element element : elements) {
                    itemIndex++;
                    String title = element.getElementsByTag("title").text();
                    String explain = element.getElementsByTag("explain").text();
                    String phrase = element.getElementsByTag("phrase").text();
                    Elements sentenceElements = element.getElementsByTag("sentenceItem");
                    String sentence = "";
                    // Each English and Chinese pair is appended in order. The separator is omitted
                    // after the last pair, so the text does not end with a newline.
                    for (int i = 0; i < sentenceElements.size(); i++) {

                        Element sentenceItem = sentenceElements.get(i);
                        String en = sentenceItem.getElementsByTag("en").text();
                        String cn = sentenceItem.getElementsByTag("cn").text();
                        // With two pairs this builds "en1 \ncn1 \nen2 \ncn2". With no sentenceItem
                        // tags the sentence stays "".
                        sentence += en + " \n" + cn + (i == sentenceElements.size() - 1 ? "" : " \n");

                    }

                    OftenPhraseItem item = new OftenPhraseItem();
                    item.setTitle(title);
                    item.setIndex(itemIndex);
                    item.setExplain(explain);
                    item.setPhrase(phrase);
                    item.setSentence(sentence);


                    demoList.add(item);
                }


                return demoList;

            }
        });


    }

    /**
     * Loads the collocation tab from the collocation section string.
     */
    @Override
    public void onloadCollocation() {

        mainView.showRefreshView();

        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {

                new Thread(() -> {
                    List<CollocationItem> collocationItems = getCollocationItems(word);

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {

                        // 退出返回
                        if (mainView.getContext() == null)
                            return;

                        collocationView.setCollocationListAdapter(collocationItems);
                        mainView.hideRefreshView();
                    }, 300);


                }).start();


            }

            @Override
            public void onError() {

                mainView.hideRefreshView();
            }

            // Produces one CollocationItem per phraseItem. Each copies its item's title and
            // subtitle texts and gets an index that restarts at 1 for each item.
            private List<CollocationItem> getCollocationItems(DictCnWord word) {
                List<CollocationItem> collocationItemList = new ArrayList<>();
                Document doc = Jsoup.parse(word.getCollocation());

                Elements elements = doc.getElementsByTag("item");

                for (Element element : elements) {

                    String itemTitle = element.getElementsByTag("itemTitle").text();
                    String itemSubTitle = element.getElementsByTag("itemSubTitle").text();
                    Elements phraseItemElements = element.getElementsByTag("phraseItem");

                    // For example, an item with two phraseItem children gives indices 1 and 2,
                    // both sharing that item's title and subtitle.
                    for (int i = 0; i < phraseItemElements.size(); i++) {

                        Element phraseItemElement = phraseItemElements.get(i);
                        String phrase = phraseItemElement.getElementsByTag("phrase").text();
                        String explain = phraseItemElement.getElementsByTag("explain").text();

                        CollocationItem collocationItem = new CollocationItem();
                        collocationItem.setTitle(itemTitle);
                        collocationItem.setSubTitle(itemSubTitle);
                        collocationItem.setIndex(i + 1);
                        collocationItem.setPhrase(phrase);
                        collocationItem.setExplain(explain);


                        collocationItemList.add(collocationItem);
                    }
                }


                return collocationItemList;
            }
        });


    }

    /**
     * Loads the usage tab. Here the indicator is hidden before the list is set, the reverse of the
     * earlier loaders.
     */
    @Override
    public void onloadUsage() {

        mainView.showRefreshView();

        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {

                new Thread(() -> {

                    List<UsageItem> usageItems = getUsageItems(word);

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {

                        // 退出返回
                        if (mainView.getContext() == null)
                            return;


                        mainView.hideRefreshView();
                        usageView.setUsageListAdapter(usageItems);
                    }, 300);


                }).start();


            }

            @Override
            public void onError() {

                mainView.hideRefreshView();
            }

            // Produces one UsageItem per usageContent element, labelled with the enclosing item's
            // wordClass text.
            private List<UsageItem> getUsageItems(DictCnWord word) {

                List<UsageItem> usageItems = new ArrayList<>();

                Document doc = Jsoup.parse(word.getUsage());

                Elements elements = doc.getElementsByTag("item");

                for (Element element : elements) {

                    String wordClass = element.getElementsByTag("wordClass").text();
                    Elements usageContentElements = element.getElementsByTag("usageContent");

                    // Reset for every item, so numbering restarts at 1 within each word class.
                    int index = 0;

                    for (Element usageContentElement : usageContentElements) {
                        index++;
                        String usage = usageContentElement.text();

                        UsageItem usageItem = new UsageItem();
                        usageItem.setIndex(index);
                        usageItem.setWorClass(wordClass);
                        usageItem.setUsage(usage);

                        usageItems.add(usageItem);
                    }
                }


                return usageItems;
            }
        });


    }

    /**
     * Loads the tab that compares similar words, from the discriminate section string.
     */
    @Override
    public void onloadDiscriminate() {

        mainView.showRefreshView();

        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {
                new Thread(() -> {

                    List<DiscriminateItem> discriminateItems = getDiscriminateItems(word);

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {

                        // 退出返回
                        if (mainView.getContext() == null)
                            return;


                        mainView.hideRefreshView();

                        discriminateView.setDiscriminateListAdapter(discriminateItems);
                    }, 300);


                }).start();


            }

            // Produces one DiscriminateItem per item, holding its title text and its content text,
            // with no inner loop.
            private List<DiscriminateItem> getDiscriminateItems(DictCnWord word) {

                List<DiscriminateItem> discriminateItems = new ArrayList<>();

                // Declared outside the loop, so numbering runs across the whole section: 1, 2, 3
                // for three items.
                int index = 0;
                Document doc = Jsoup.parse(word.getDiscriminate());

                Elements elements = doc.getElementsByTag("item");

                for (Element element : elements) {

                    index++;
                    String title = element.getElementsByTag("title").text();

                    String content = element.getElementsByTag("content").text();

                    DiscriminateItem discriminateItem = new DiscriminateItem();
                    discriminateItem.setIndex(index);
                    discriminateItem.setTitle(title);
                    discriminateItem.setContent(content);

                    discriminateItems.add(discriminateItem);

                }

                return discriminateItems;
            }

            @Override
            public void onError() {

                mainView.hideRefreshView();
            }
        });


    }

    /**
     * Loads the common-mistakes tab from the mistakes section string.
     */
    @Override
    public void onloadMistakes() {

        mainView.showRefreshView();

        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {

                new Thread(() -> {
                    List<MistakesItem> mistakesItems = getMistakesItems(word);

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {

                        // 退出返回
                        if (mainView.getContext() == null)
                            return;


                        mainView.hideRefreshView();

                        mistakesView.setMistakesListAdapter(mistakesItems);
                    }, 300);


                }).start();

            }

            @Override
            public void onError() {

                mainView.hideRefreshView();
            }

            // Produces one MistakesItem per mistakeItem. Each copies the enclosing item's
            // wordClass and its own cn, error, proper01, proper02 and analyze texts. The index
            // restarts at 1 for each item.
            private List<MistakesItem> getMistakesItems(DictCnWord word) {

                List<MistakesItem> mistakesItems = new ArrayList<>();


                Document doc = Jsoup.parse(word.getMistakes());

                Elements elements = doc.getElementsByTag("item");

                for (Element element : elements) {

                    String wordClass = element.getElementsByTag("wordClass").text();

                    Elements mistakeItemElements = element.getElementsByTag("mistakeItem");

                    int index = 0;

                    for (Element mistakeItemElement : mistakeItemElements) {
                        index++;
                        String cn = mistakeItemElement.getElementsByTag("cn").text();

                        String error = mistakeItemElement.getElementsByTag("error").text();
                        String proper01 = mistakeItemElement.getElementsByTag("proper01").text();
                        String proper02 = mistakeItemElement.getElementsByTag("proper02").text();
                        String analyze = mistakeItemElement.getElementsByTag("analyze").text();

                        MistakesItem mistakesItem = new MistakesItem();
                        mistakesItem.setWorClass(wordClass);
                        mistakesItem.setIndex(index);
                        mistakesItem.setCn(cn);
                        mistakesItem.setError(error);
                        mistakesItem.setProper01(proper01);
                        mistakesItem.setProper02(proper02);
                        mistakesItem.setAnalyze(analyze);

                        mistakesItems.add(mistakesItem);
                    }


                }

                return mistakesItems;

            }
        });


    }

    /**
     * Loads the synonym and antonym tab. Unlike the other section loaders, the parsing here runs
     * directly inside onLoad, and only the view update is posted.
     */
    @Override
    public void onloadSynonAndAnton() {

        mainView.showRefreshView();

        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {
                // Parsed on whatever thread delivers onLoad, before the 300 ms delayed post is
                // scheduled.
                List<SynonAndAntonItem> synonAndAntonItems = getSynonAndAntonItems(word);

                new Handler(Looper.getMainLooper()).postDelayed(() -> {

                    // 退出返回
                    if (mainView.getContext() == null)
                        return;


                    mainView.hideRefreshView();

                    synonAndAntonView.setSynonAndAntonListAdapter(synonAndAntonItems);
                }, 300);

            }

            @Override
            public void onError() {

                mainView.hideRefreshView();
            }

            // Produces one SynonAndAntonItem per item, holding its title and its content, with the
            // words in the content separated by slashes.
            private List<SynonAndAntonItem> getSynonAndAntonItems(DictCnWord word) {
                List<SynonAndAntonItem> demoList = new ArrayList<>();


                Document doc = Jsoup.parse(word.getSynonAndAnton());

                Elements elements = doc.getElementsByTag("item");


                for (Element element : elements) {

                    String title = element.getElementsByTag("title").text();
                    String content = element.getElementsByTag("content").text();
                    // Replaces every single space, for example "big large huge" becomes "big /
                    // large / huge". Two spaces in a row produce two separators with nothing
                    // between them.
                    content = content.replace(" ", " / ");

                    SynonAndAntonItem synonAndAntonItem = new SynonAndAntonItem();
                    synonAndAntonItem.setTitle(title);
                    synonAndAntonItem.setContent(content);

                    demoList.add(synonAndAntonItem);
                }


                return demoList;

            }
        });


    }


    /**
     * Plays the word's pronunciation. Types 1 and 2 select the UK male and female URLs, and types
     * 3 and 4 select the US male and female URLs. Any other type plays with an empty URL.
     */
    @Override
    public void playSound(int type) {

        repository.getWord(word, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {

                // For example, type 3 picks getUsSoundUrlMan(). Type 0 or 5 falls through every
                // test to "".
                String soundUrl = type == 1 ? word.getUkSoundUrlMan() : type == 2 ? word.getUkSoundUrlWoman() :
                        type == 3 ? word.getUsSoundUrlMan() : type == 4 ? word.getUsSoundUrlWoman() : "";


                // The player is always given the word text along with the URL. languageType is 1
                // for any type above 2 and 2 otherwise, so type 1 sends 2 and type 4 sends 1.
                SoundUtil.getInstance()
                        .text(word.getWord())
                        .url(soundUrl)
                        .dictType(5)
                        .soundType(1)
                        .languageType(type > 2 ? 1 : 2)
                        .play();
            }

            // A failed lookup plays nothing and shows no message.
            @Override
            public void onError() {

            }
        });


    }

    /**
     * Forwards the given string to the main view without touching the repository.
     */
    @Override
    public void showWordSnackbar(String word) {
        mainView.showWordSnackbar(word);
    }

    /**
     * Copies the given text using the main view's Context, then shows a snackbar confirming the
     * copy. Nothing here checks first whether that Context is null.
     */
    @Override
    public void copyToClipboard(String word) {
        ClipboardUtil.copy(mainView.getContext(), word);
        mainView.showMessageSnackbar("已复制到剪切板！");
    }


    /**
     * Returns the word captured at construction, which is the same key every load method uses.
     */
    @Override
    public String getWord() {
        return word;
    }


}
