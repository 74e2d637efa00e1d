/*
 * Presents one looked-up English word across a set of dictionary views: a host view with a refresh
 * indicator and pager, plus one view per section such as Collins, 21st-century dictionary, word
 * groups, synonyms, related words, discrimination, bilingual, original-sound and authority
 * examples. Each onload method asks the repository for the same word and receives a YoudaoWord
 * through a callback. Most handlers parse that section's markup string with Jsoup on a new thread
 * into adapter items, then post the result to the main looper, usually after a fixed delay. Each
 * posted update first hides the host's refresh indicator, then skips the view update if the host
 * view's context is null. onloadPagerTitles instead trims the caller's fragment list, dropping
 * pages whose section string is empty.
 */
package com.valdenix.dict.module.dict.en.youdao;

import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.dictionary.en.YoudaoRepository;
import com.valdenix.dict.data.dictionary.en.local.entity.YoudaoWord;
import com.valdenix.dict.data.dictionary.en.source.YoudaoDataSource;
import com.valdenix.dict.module.dict.en.youdao.items.authority.AuthorityFragment;
import com.valdenix.dict.module.dict.en.youdao.items.authority.adapter.AuthorityItem;
import com.valdenix.dict.module.dict.en.youdao.items.baseExplain.adapter.ExpEnItem;
import com.valdenix.dict.module.dict.en.youdao.items.bilingual.BilingualFragment;
import com.valdenix.dict.module.dict.en.youdao.items.bilingual.adapter.BilingualItem;
import com.valdenix.dict.module.dict.en.youdao.items.collins.CollinsFragment;
import com.valdenix.dict.module.dict.en.youdao.items.collins.adapter.CollinsExplainItem;
import com.valdenix.dict.module.dict.en.youdao.items.collins.adapter.CollinsItem;
import com.valdenix.dict.module.dict.en.youdao.items.discriminate.DiscriminateFragment;
import com.valdenix.dict.module.dict.en.youdao.items.discriminate.adapter.DiscriminateItem;
import com.valdenix.dict.module.dict.en.youdao.items.originalSound.OriginalSoundFragment;
import com.valdenix.dict.module.dict.en.youdao.items.originalSound.adapter.OriginalSoundItem;
import com.valdenix.dict.module.dict.en.youdao.items.relatWord.RelatWordFragment;
import com.valdenix.dict.module.dict.en.youdao.items.relatWord.adapter.RelatWordItem;
import com.valdenix.dict.module.dict.en.youdao.items.synonym.SynonymFragment;
import com.valdenix.dict.module.dict.en.youdao.items.synonym.adapter.SynonymItem;
import com.valdenix.dict.module.dict.en.youdao.items.the21stDict.The21stDictFragment;
import com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.The21DictItem;
import com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.explain.The21stDictExplainItem;
import com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.phrase.The21stDictPhraseItem;
import com.valdenix.dict.module.dict.en.youdao.items.wordGroup.WordGroupFragment;
import com.valdenix.dict.module.dict.en.youdao.items.wordGroup.adapter.WordGroupItem;
import com.valdenix.dict.utils.ClipboardUtil;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * One instance holds all eleven views for a single word and implements every contract method. Each
 * loader issues its own repository.getWord call and delivers results only to its own view, plus
 * the host's refresh indicator.
 */
public class YoudaoPresenter implements YoudaoContract.Presenter {
    /**
     * Word being looked up. It is passed to every repository.getWord call and returned by
     * getWordText; the YoudaoWord objects delivered to callbacks never replace it.
     */
    String word;
    /**
     * Host view. Loaders use it for the refresh indicator, snackbars, the root view's context, and
     * the null-context check that guards each view update.
     */
    private YoudaoContract.YoudaoView youdaoView;
    private YoudaoContract.BaseExplainView baseExplainView;
    private YoudaoContract.CollinsView collinsView;
    private YoudaoContract.The21stDictView the21stDictView;
    private YoudaoContract.WordGroupView wordGroupView;
    private YoudaoContract.SynonymView synonymsView;
    private YoudaoContract.RelatWordView relatWordView;
    private YoudaoContract.DiscriminateView discriminateView;
    private YoudaoContract.BilingualView bilingualView;
    private YoudaoContract.OriginalSoundView originalSoundView;
    private YoudaoContract.AuthorityView authorityView;
    /**
     * Source of the YoudaoWord for every loader. Each onload method calls getWord again with the
     * same word rather than sharing a loaded result.
     */
    YoudaoRepository repository;

    /**
     * Every view argument must be non-null, because each one has setPresenter called on it below.
     * The word and repository must be set before any onload method runs.
     */
    public YoudaoPresenter(String word,
                           YoudaoContract.YoudaoView youdaoView,
                           YoudaoContract.BaseExplainView baseExplainView,
                           YoudaoContract.CollinsView collinsView,
                           YoudaoContract.The21stDictView the21stDictView,
                           YoudaoContract.WordGroupView wordGroupView,
                           YoudaoContract.SynonymView synonymsView,
                           YoudaoContract.RelatWordView relatWordView,
                           YoudaoContract.DiscriminateView discriminateView,
                           YoudaoContract.BilingualView bilingualView,
                           YoudaoContract.OriginalSoundView originalSoundView,
                           YoudaoContract.AuthorityView authorityView,
                           YoudaoRepository repository) {
        this.word = word;
        this.repository = repository;
        this.youdaoView = youdaoView;
        this.baseExplainView = baseExplainView;
        this.collinsView = collinsView;
        this.the21stDictView = the21stDictView;
        this.wordGroupView = wordGroupView;
        this.synonymsView = synonymsView;
        this.relatWordView = relatWordView;
        this.discriminateView = discriminateView;
        this.bilingualView = bilingualView;
        this.originalSoundView = originalSoundView;
        this.authorityView = authorityView;
        // Registers this presenter with all eleven views so each can call back into its own onload
        // method and the shared helpers.
        youdaoView.setPresenter(this);
        baseExplainView.setPresenter(this);
        collinsView.setPresenter(this);
        the21stDictView.setPresenter(this);
        wordGroupView.setPresenter(this);
        synonymsView.setPresenter(this);
        relatWordView.setPresenter(this);
        discriminateView.setPresenter(this);
        bilingualView.setPresenter(this);
        originalSoundView.setPresenter(this);
        authorityView.setPresenter(this);
    }

    @Override
    public void onloadPagerTitles(List<BaseFragment> fragmentList) {
        // Shows the refresh indicator before the lookup. The success path here never hides it;
        // hideRefreshView is called by the section loaders' posted updates and by onError.
        this.youdaoView.showRefreshView();
        // Callback that trims the pager. It removes the pages that would show an empty section,
        // then asks the host to refresh its pager.
        repository.getWord(word, new YoudaoDataSource.GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                // Filtering runs on a new thread, and the pager update is posted back to the main
                // looper, since Android views must be changed on the main thread. The list passed
                // in is the caller's own list and is changed in place.
                new Thread(()->{
                    filterPagerTitles(word, fragmentList);
                    // Unlike the section loaders, this post uses no delay, so updatePager runs as
                    // soon as the main looper reaches it after filtering.
                    new Handler(Looper.getMainLooper()).post(()->{
                        // A null context means the host view has no context to draw in, so the
                        // pager update is skipped. The filtered list still keeps its removals.
                        if (youdaoView.getContext() == null) return;
                        // update view pager
                        YoudaoPresenter.this.youdaoView.updatePager();
                    });
                }).start();
            }

            // On failure only the refresh indicator is hidden. The fragment list is left
            // unfiltered and the pager is not updated.
            @Override
            public void onError() {
                //hide refresh view
                YoudaoPresenter.this.youdaoView.hideRefreshView();
            }

            // removes the pages whose content is empty for this word
            private void filterPagerTitles(YoudaoWord word, List<BaseFragment> fragmentList) {
                // The whole scan is inside try, so a failing getter stops it before any removal.
                // For example, a null section string throws on equals("") during the scan, and the
                // list stays unchanged.
                try {
                    List<BaseFragment> removalList = new ArrayList<>();
                    for (BaseFragment fragment : fragmentList) {
                        // && binds tighter than ||, so each line pairs one fragment type with its
                        // own section string. A fragment is dropped when its string equals "".
                        // Fragment types not named here are never removed.
                        if (fragment instanceof CollinsFragment && word.getCollins().equals("") ||
                            fragment instanceof The21stDictFragment && word.getThe21stDict().equals("") ||
                            fragment instanceof WordGroupFragment && word.getWordGroup().equals("") ||
                            fragment instanceof SynonymFragment && word.getSynonyms().equals("") ||
                            fragment instanceof RelatWordFragment && word.getRelatWord().equals("") ||
                            fragment instanceof DiscriminateFragment && word.getDiscriminate().equals("") ||
                            fragment instanceof BilingualFragment && word.getBilingual().equals("") ||
                            fragment instanceof OriginalSoundFragment && word.getOriginalSound().equals("") ||
                            fragment instanceof AuthorityFragment && word.getAuthority().equals(""))
                        {
                            removalList.add(fragment);
                        }
                    }
                    // Removal is a second pass over a separate list, because removing from
                    // fragmentList while the for-each above iterates it would throw
                    // ConcurrentModificationException.
                    for (BaseFragment fragment : removalList) {
                        fragmentList.remove(fragment);
                    }
                    removalList.clear();
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onloadBaseExplain() {
        // Fills the base-explain card directly inside the callback, with no worker thread and no
        // delay. Its refresh indicator is left to the other loaders.
        repository.getWord(word, new YoudaoDataSource.GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                // Skips all card updates when the host view has no context.
                if (youdaoView.getContext() == null) return;
                // feed base explain view
                baseExplainView.setWord(word.getWord());
                // Each phonetic gets a fixed label and a space in front. The label is added even
                // when the phonetic string is empty.
                baseExplainView.setPhoneticUs("美 " + word.getPhoneticUs());
                baseExplainView.setPhoneticUk("英 " + word.getPhoneticUk());
                baseExplainView.setExpCN(word.getExpCN());
                baseExplainView.setShape(word.getShape());
                // show card
                baseExplainView.showBaseExplainCard();
            }

            // Failure leaves the base-explain card as it is.
            @Override
            public void onError() {
                // nothing here
            }
        });
    }

    @Override
    public void onloadExplainEN() {
        // Loads the English-explanation card, which shares baseExplainView with the base card
        // above.
        repository.getWord(word, new YoudaoDataSource.GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                // An empty explanation string skips parsing and the thread. Only the refresh
                // indicator is hidden, and showExplainEnCard is never called, so the card is not
                // shown.
                if (word.getExpEN().equals(""))  {
                    // do nothing but hide refresh view.
                    YoudaoPresenter.this.youdaoView.hideRefreshView();
                    return;
                }
                new Thread(()->{
                    List<ExpEnItem> expEnItemList = getExpEnItemList(word);
                    // Results are posted to the main looper after a fixed 400 ms delay, shorter
                    // than the 500 ms used by the other section loaders.
                    new Handler(Looper.getMainLooper()).postDelayed(()->{
                        // hide refresh view
                        YoudaoPresenter.this.youdaoView.hideRefreshView();
                        // The refresh indicator is hidden before this check, so it goes away even
                        // when the view has lost its context.
                        if (youdaoView.getContext() == null) return;
                        // show card
                        baseExplainView.showExplainEnCard();
                        // update adapter
                        baseExplainView.setExpEnListAdapter(expEnItemList);
                    }, 400);
                }).start();
            }

            @Override
            public void onError() {
                //hide refresh view
                YoudaoPresenter.this.youdaoView.hideRefreshView();
            }

            // support function
            private List<ExpEnItem> getExpEnItemList(YoudaoWord word) {
                // Turns the explanation markup into one flat list of ExpEnItem objects, one per
                // item tag in order across all list tags.
                Elements elements;
                List<ExpEnItem> expEnItemList = new ArrayList<>();
                // Jsoup's HTML parser reads the markup, and getElementsByTag matches tags at any
                // depth below the node it is called on.
                elements = Jsoup.parse(word.getExpEN()).getElementsByTag("list");
                for (Element element : elements) {
                    // Every item in a list inherits that list's wordClass text, so one part of
                    // speech is copied into each of its numbered senses.
                    String wordClass = element.getElementsByTag("wordClass").text();
                    Elements items = element.getElementsByTag("item");
                    // The counter restarts for every list, and the post-increment before forming
                    // the index makes numbering 1-based. A list with three items gives indexes
                    // "1", "2", "3", and the next list starts again at "1".
                    int i = 0;
                    for (int len = items.size(); i < len; ) {
                        Element item = items.get(i++);
                        String index = "" + i;
                        String explain = item.getElementsByTag("explain").text();
                        String sentence = item.getElementsByTag("sentence").text();
                        String synonyms = item.getElementsByTag("synonyms").text();
                        // add gotten data to adapter
                        ExpEnItem expEnItem = new ExpEnItem();
                        expEnItem.setWordClass(wordClass);
                        expEnItem.setIndex(index);
                        expEnItem.setExplain(explain);
                        expEnItem.setSentence(sentence);
                        expEnItem.setSynonyms(synonyms);
                        expEnItemList.add(expEnItem);
                    }
                }
                return expEnItemList;
            }
        });
    }

    @Override
    public void onloadCollins() {
        youdaoView.showRefreshView();
        // Builds Collins entries on a worker thread and hands them to the Collins view after 500
        // ms. The refresh indicator is shown before the lookup.
        repository.getWord(word, new YoudaoDataSource.GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                new Thread(()->{
                    List<CollinsItem> collinsItemList = getCollinsItemList(word);
                    new Handler(Looper.getMainLooper()).postDelayed(()->{
                        // hide refresh view
                        YoudaoPresenter.this.youdaoView.hideRefreshView();
                        if (youdaoView.getContext() == null) return;
                        // update list
                        YoudaoPresenter.this.collinsView.setCollinsListAdapter(collinsItemList);
                    }, 500);
                }).start();
            }

            // No view changes on failure.
            @Override
            public void onError() {
            }

            // Produces one CollinsItem per list tag. Each item tag inside that list contributes a
            // word, phonetic, star count, exam, shape and a list of numbered explanations.
            private List<CollinsItem> getCollinsItemList(YoudaoWord word) {
                // nodes list
                List<CollinsItem> collinsItemList = new ArrayList<>();
                Elements elements;
                // get value for list
                elements = Jsoup.parse(word.getCollins()).getElementsByTag("list");
                for (Element list : elements) {
                    String title = list.getElementsByTag("title").text();

                    // One CollinsItem is created per list, before its items are read. The setters
                    // in the item loop all target this same object, so when a list has several
                    // items, the values of the last item are the ones kept.
                    CollinsItem collinsItem = new CollinsItem();
                    collinsItem.setTitle(title);
                    // get value for list>item
                    for (Element item : list.getElementsByTag("item")) {
                        String itemWord = item.getElementsByTag("word").text();
                        String phonetic = item.getElementsByTag("phonetic").text();
                        String starCount = item.getElementsByTag("starCount").text();
                        String exam = item.getElementsByTag("exam").text();
                        String shape = item.getElementsByTag("shape").text();
                        // get value for list>item>explain
                        List<CollinsExplainItem> explainItemList = new ArrayList<>();
                        Elements explains = item.getElementsByTag("explain");
                        // Explanations are numbered from 1 within each item, using the same
                        // post-increment pattern as the other parsers. For example, two explain
                        // tags become "1" and "2".
                        int i = 0, len = explains.size();
                        while (i < len) {
                            Element explain = explains.get(i++);
                            String index = "" + i;
                            String wordClass = explain.getElementsByTag("wordClass").text();
                            String exp = explain.getElementsByTag("exp").text();
                            String en1 = "";
                            String cn1 = "";
                            String en2 = "";
                            String cn2 = "";
                            Elements sentence = explain.getElementsByTag("sentence");
                            // Up to two example sentences are kept per explanation. One sentence
                            // fills only en1/cn1. Two or more fill en1/cn1 and en2/cn2, and any
                            // further sentences are ignored. None leaves all four as empty
                            // strings.
                            if (sentence.size() == 1) {
                                en1 = sentence.first().getElementsByTag("en").text();
                                cn1 = sentence.first().getElementsByTag("cn").text();
                            }else if (sentence.size() > 1) {
                                en1 = sentence.get(0).getElementsByTag("en").text();
                                cn1 = sentence.get(0).getElementsByTag("cn").text();
                                en2 = sentence.get(1).getElementsByTag("en").text();
                                cn2 = sentence.get(1).getElementsByTag("cn").text();
                            }
                            CollinsExplainItem explainItem = new CollinsExplainItem();
                            explainItem.setIndex(index);
                            explainItem.setWordClas(wordClass);
                            explainItem.setExplain(exp);
                            explainItem.setEn1(en1);
                            explainItem.setCn1(cn1);
                            explainItem.setEn2(en2);
                            explainItem.setCn2(cn2);
                            explainItemList.add(explainItem);
                        }
                        // These setters run once per item tag, after that item's explanations are
                        // parsed. Each item replaces the explanation list set by the item before
                        // it.
                        collinsItem.setWord(itemWord);
                        collinsItem.setPhonetic(phonetic);
                        collinsItem.setStarCount(starCount);
                        collinsItem.setExam(exam);
                        collinsItem.setShape(shape);
                        collinsItem.setExplainItemList(explainItemList);
                    }
                    // Added once per list, after its items, so the result has exactly as many
                    // entries as there are list tags.
                    collinsItemList.add(collinsItem);
                }
                return collinsItemList;
            }
        });
    }

    @Override
    public void onloadThe21stDict() {
        youdaoView.showRefreshView();
        // Builds the 21st-century dictionary entries on a worker thread and hands them to its view
        // after 500 ms.
        repository.getWord(word, new YoudaoDataSource.GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                new Thread(()->{
                    List<The21DictItem> the21DictItemList = getThe21DictItemList(word);
                    new Handler(Looper.getMainLooper()).postDelayed(()->{
                        // hide refresh view
                        YoudaoPresenter.this.youdaoView.hideRefreshView();
                        if (youdaoView.getContext() == null) return;
                        // update list
                        YoudaoPresenter.this.the21stDictView.setThe21stDictListAdapter(the21DictItemList);
                    }, 500);
                }).start();
            }

            // No view changes on failure, so the 21st-century dictionary list is not updated.
            @Override
            public void onError() {
            }

            // get the21stDictItem List
            private List<The21DictItem> getThe21DictItemList(YoudaoWord word) {
                // Yields one The21DictItem per list tag. Each item tag is sorted by which child
                // tags it has: explanations, then synonyms or antonyms, then phrases, then shapes.
                // Only explanations and phrases are kept.
                List<The21DictItem> the21DictItemList = new ArrayList<>();
                Elements elements;
                // get the21stDict elements for item
                elements = Jsoup.parse(word.getThe21stDict()).getElementsByTag("list");
                for (Element element : elements) {
                    // The explanation and phrase lists are created per list tag, not per item.
                    // Explanations from every explain-bearing item in a list therefore pile up in
                    // one list, and their numbering restarts at 1 for each item.
                    The21DictItem the21DictItem = new The21DictItem();
                    List<The21stDictExplainItem> explainItemList = new ArrayList<>();
                    List<The21stDictPhraseItem> phraseItemList = new ArrayList<>();
                    // get the21stDict>list>item
                    for (Element item : element.getElementsByTag("item")) {
                        // get the21stDict>list>item>explain
                        int explainCount = item.getElementsByTag("explain").size();
                        // Explanations take priority. An item with any explain tag is never
                        // checked for phrases, even if it also contains them.
                        if (explainCount > 0) {
                            // get the21stDict>list>listTitle
                            String listTitle = element.getElementsByTag("listTitle").text();
                            String explainTitle = item.getElementsByTag("itemTitle").text();
                            Elements explains = item.getElementsByTag("explain");
                            int i = 0, len = explains.size();
                            while (i < len) {
                                Element explain = explains.get(i++);
                                String index = "" + i;
                                // ownText takes only the text sitting directly inside the explain
                                // tag and excludes its child elements, which hold the example
                                // sentences read below.
                                String exp = explain.ownText();
                                String en1 = "";
                                String cn1 = "";
                                String en2 = "";
                                String cn2 = "";
                                int size = explain.children().size();
                                // Children are read as English/Chinese pairs by position. Two or
                                // three children fill one pair, so a third child is ignored. Four
                                // or more fill two pairs. Zero or one child leaves all four fields
                                // empty.
                                if (size == 2 || size == 3) {
                                    en1 = explain.children().get(0).text();
                                    cn1 = explain.children().get(1).text();
                                } else if (size > 3) {
                                    en1 = explain.children().get(0).text();
                                    cn1 = explain.children().get(1).text();
                                    en2 = explain.children().get(2).text();
                                    cn2 = explain.children().get(3).text();
                                }
                                The21stDictExplainItem explainItem = new The21stDictExplainItem();
                                explainItem.setWordClass(explainTitle);
                                explainItem.setIndex(index);
                                explainItem.setExplain(exp);
                                explainItem.setEn1(en1);
                                explainItem.setCn1(cn1);
                                explainItem.setEn2(en2);
                                explainItem.setCn2(cn2);

                                explainItemList.add(explainItem);
                            }

                            // Both setters run for every explain-bearing item. Since the
                            // explanation list is shared across the list tag, the entry ends up
                            // with all its explanations and the list's title.
                            the21DictItem.setExplainTitle(listTitle);
                            the21DictItem.setExplainItemList(explainItemList);
                        } else if (item.getElementsByTag("synonyms").size() > 0 || item.getElementsByTag("antonyms").size() > 0) {
                            // synonyms and antonyms are not shown
                        } else if (item.getElementsByTag("phrase").size() > 0) {
                            // get the21stDict>list>item>phrase
                            Elements phases = item.getElementsByTag("phrase");
                            // Phrases are numbered from 1 within each phrase-bearing item. The
                            // phrase text is the tag's own text, without its exp children.
                            int i = 0, len = phases.size();
                            while (i < len) {
                                Element phase = phases.get(i++);
                                String index = "" + i;
                                String phrase = phase.ownText();
                                String exps = "";
                                Elements exp = phase.getElementsByTag("exp");
                                // Joins the numbered meanings with newlines and no trailing
                                // newline. ++j runs before the text is read, so exp.get(j - 1) is
                                // the current one. For two exp tags "a" and "b", the result is "1.
                                // a\n2. b".
                                for (int j = 0, l = exp.size(); j < l; ) {
                                    exps += ++j + ". " + exp.get(j - 1).text() + ((j == exp.size()) ? "" : "\n");
                                }
                                The21stDictPhraseItem phraseItem = new The21stDictPhraseItem();
                                phraseItem.setIndex(index);
                                phraseItem.setPhrase(phrase);
                                phraseItem.setExplain(exps);

                                phraseItemList.add(phraseItem);
                            }
                            // Every phrase-bearing item in a list adds to the same phraseItemList,
                            // so this setter keeps passing the same growing list.
                            the21DictItem.setPhraseItemList(phraseItemList);
                        } else if (item.getElementsByTag("shape").size() > 0) {
                            // shapes are not shown
                        }
                    }
                    // Each list tag always yields an entry, even when none of its items had
                    // explanations or phrases. Such an entry keeps whatever defaults The21DictItem
                    // has.
                    the21DictItemList.add(the21DictItem);
                }
                return the21DictItemList;
            }
        });
    }

    @Override
    public void onloadWordGroup() {
        youdaoView.showRefreshView();
        // Builds word-group rows on a worker thread, then after 500 ms fills the adapter and shows
        // the word-group card.
        repository.getWord(word, new YoudaoDataSource.GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                new Thread(()->{
                    List<WordGroupItem> wordGroupList = getWordGroupList(word);
                    new Handler(Looper.getMainLooper()).postDelayed(()->{
                        // hide refresh view
                        YoudaoPresenter.this.youdaoView.hideRefreshView();
                        if (youdaoView.getContext() == null) return;
                        // update adapter
                        YoudaoPresenter.this.wordGroupView.setWordGroupListAdapter(wordGroupList);
                        // show card
                        wordGroupView.showWordGroupCard();
                    }, 500);
                }).start();
            }

            // No view changes on failure, so the word-group card is not shown.
            @Override
            public void onError() {
            }

            // get wordGroup list
            private List<WordGroupItem> getWordGroupList(YoudaoWord word) {
                List<WordGroupItem> wordGroupItemList = new ArrayList<>();
                Elements elements;
                // get wordGroup elements for item
                elements = Jsoup.parse(word.getWordGroup()).getElementsByTag("item");
                int i = 0, len = elements.size();
                while (i < len) {
                    Element item = elements.get(i++);
                    String index = "" + i;
                    String en = item.getElementsByTag("en").text();
                    String cn = item.getElementsByTag("cn").text();
                    WordGroupItem wordGroupItem = new WordGroupItem();
                    wordGroupItem.setIndex(index);
                    wordGroupItem.setWordGroup(en);
                    wordGroupItem.setExplain(cn);
                    wordGroupItemList.add(wordGroupItem);
                }
                return wordGroupItemList;
            }
        });
    }

    @Override
    public void onloadSynonym() {
        youdaoView.showRefreshView();
        // Builds synonym rows on a worker thread, then after 500 ms sets the adapter and shows the
        // synonym card.
        repository.getWord(word, new YoudaoDataSource.GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                new Thread(()->{
                    List<SynonymItem> synonymItemList = getSynonymList(word);
                    new Handler(Looper.getMainLooper()).postDelayed(()->{
                        // hide refresh view
                        YoudaoPresenter.this.youdaoView.hideRefreshView();
                        if (youdaoView.getContext() == null) return;
                        // update adapter
                        YoudaoPresenter.this.synonymsView.setSynonymListAdapter(synonymItemList);
                        // show card
                        synonymsView.showSynonymCard();
                    }, 500);
                }).start();
            }

            // No view changes on failure.
            @Override
            public void onError() {
            }

            // get synonym item list
            private List<SynonymItem> getSynonymList(YoudaoWord word) {
                List<SynonymItem> synonymItemList = new ArrayList<>();
                Elements elements;
                // get synonyms elements for item
                elements = Jsoup.parse(word.getSynonyms()).getElementsByTag("item");
                int i = 0, len = elements.size();
                while (i < len) {
                    Element item = elements.get(i++);
                    String index = "" + i;
                    String explain = item.getElementsByTag("explain").text();
                    String synonym = item.getElementsByTag("synonym").text();
                    SynonymItem synonymsItem = new SynonymItem();
                    synonymsItem.setIndex(index);
                    synonymsItem.setExplain(explain);
                    synonymsItem.setSynonym(synonym);
                    synonymItemList.add(synonymsItem);
                }
                return synonymItemList;
            }
        });
    }

    @Override
    public void onloadRelatWord() {
        youdaoView.showRefreshView();
        // Builds related-word rows on a worker thread, then after 500 ms fills the adapter and
        // shows the related-word card.
        repository.getWord(word, new YoudaoDataSource.GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                new Thread(()->{
                    List<RelatWordItem> relatWordItemList = getRelatWordItemList(word);
                    new Handler(Looper.getMainLooper()).postDelayed(()->{
                        //hide refresh view
                        YoudaoPresenter.this.youdaoView.hideRefreshView();
                        if (youdaoView.getContext() == null) return;
                        // update adapter
                        YoudaoPresenter.this.relatWordView.setRelatWordListAdapter(relatWordItemList);
                        // show card
                        relatWordView.showRelatWordCard();
                    }, 500);
                }).start();
            }

            // No view changes on failure.
            @Override
            public void onError() {
            }

            // get relatWord item list
            private List<RelatWordItem> getRelatWordItemList(YoudaoWord word) {
                List<RelatWordItem> relatWordItemList = new ArrayList<>();
                Elements elements;
                // get relatWord elements for item
                elements = Jsoup.parse(word.getRelatWord()).getElementsByTag("item");
                int i = 0, len = elements.size();
                while (i < len) {
                    Element item = elements.get(i++);
                    String index = "" + i;
                    String relatedWord = item.getElementsByTag("word").text();
                    String explain = item.getElementsByTag("explain").text();
                    RelatWordItem relatWordItem = new RelatWordItem();
                    relatWordItem.setIndex(index);
                    relatWordItem.setWord(relatedWord);
                    relatWordItem.setExplain(explain);
                    relatWordItemList.add(relatWordItem);
                }
                return relatWordItemList;
            }
        });
    }

    @Override
    public void onloadDiscriminate() {
        youdaoView.showRefreshView();
        // Builds discrimination groups on a worker thread, then after 500 ms fills the adapter and
        // shows the discrimination card.
        repository.getWord(word, new YoudaoDataSource.GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                new Thread(()->{
                    List<DiscriminateItem> discriminateItemList = getDiscriminateItemList(word);
                    new Handler(Looper.getMainLooper()).postDelayed(()->{
                        //hide refresh view
                        YoudaoPresenter.this.youdaoView.hideRefreshView();
                        if (youdaoView.getContext() == null) return;
                        // update adapter
                        YoudaoPresenter.this.discriminateView.setDiscriminateListAdapter(discriminateItemList);
                        // show card view
                        discriminateView.showDiscriminateCard();
                    }, 500);
                }).start();
            }

            // No view changes on failure.
            @Override
            public void onError() {
            }

            // get discriminate item list
            private List<DiscriminateItem> getDiscriminateItemList(YoudaoWord word) {
                List<DiscriminateItem> discriminateItemList = new ArrayList<>();
                Elements elements;
                // get discriminate elements for list
                elements = Jsoup.parse(word.getDiscriminate()).getElementsByTag("list");
                int i = 0, len = elements.size();
                while (i < len) {
                    Element item = elements.get(i++);
                    String index = "" + i;
                    // Commas in the title get spaces around them, so "a,b" becomes "a , b".
                    String title = item.getElementsByTag("title").text().replace(",", " , ");
                    String subTitle = item.getElementsByTag("subTitle").text();
                    // get list>item
                    Elements items = item.getElementsByTag("item");
                    String content = "";
                    // Each pair becomes "word : explanation", with newlines between pairs but none
                    // after the last. Two items give "w1 : e1\nw2 : e2", and no items give "".
                    for (int j = 0, l = items.size(); j < l; j++) {
                        Element elem = items.get(j);
                        String word1 = elem.getElementsByTag("word").text();
                        String word2 = elem.getElementsByTag("explain").text();
                        content += word1 + " : " + word2 + (j == items.size() - 1 ? "" : "\n");
                    }
                    DiscriminateItem discriminateItem = new DiscriminateItem();
                    discriminateItem.setIndex(index);
                    discriminateItem.setTitle(title);
                    discriminateItem.setSubTitle(subTitle);
                    discriminateItem.setCotent(content);
                    discriminateItemList.add(discriminateItem);
                }
                return discriminateItemList;
            }
        });
    }

    @Override
    public void onlaodBilingual() {
        youdaoView.showRefreshView();
        // Builds bilingual example rows on a worker thread and hands them to the bilingual view
        // after 500 ms. This loader calls no show-card method.
        repository.getWord(word, new YoudaoDataSource.GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                new Thread(()->{
                    List<BilingualItem> bilingualItemList = getBilingualItemList(word);
                    new Handler(Looper.getMainLooper()).postDelayed(()->{
                        //hide refresh view
                        YoudaoPresenter.this.youdaoView.hideRefreshView();
                        if (youdaoView.getContext() == null) return;
                        // update adapter
                        YoudaoPresenter.this.bilingualView.setBilingualListAdapter(bilingualItemList);
                    }, 500);
                }).start();
            }

            // On failure the refresh indicator is hidden, and the bilingual view is not updated.
            @Override
            public void onError() {
                // hide refresh view
                YoudaoPresenter.this.youdaoView.hideRefreshView();
            }

            // Each item tag becomes one row with English, Chinese and source text, indexed from
            // "1". Missing tags give empty strings, because Jsoup's text() on no matches returns
            // "".
            public List<BilingualItem> getBilingualItemList(YoudaoWord word) {
                List<BilingualItem> bilingualItemList = new ArrayList<>();
                Elements elements;
                // get bilingual elements for item
                elements = Jsoup.parse(word.getBilingual()).getElementsByTag("item");
                int i = 0, len = elements.size();
                while (i < len) {
                    Element item = elements.get(i++);
                    String index = "" + i;
                    String en = item.getElementsByTag("en").text();
                    String cn = item.getElementsByTag("cn").text();
                    String from = item.getElementsByTag("from").text();
                    BilingualItem bilingualItem = new BilingualItem();
                    bilingualItem.setIndex(index);
                    bilingualItem.setEn(en);
                    bilingualItem.setCn(cn);
                    bilingualItem.setFrom(from);
                    bilingualItemList.add(bilingualItem);
                }
                return bilingualItemList;
            }
        });

    }

    @Override
    public void onlaodOriginalSound() {
        youdaoView.showRefreshView();
        // Builds original-sound rows on a worker thread and hands them to the original-sound view
        // after 500 ms.
        repository.getWord(word, new YoudaoDataSource.GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                new Thread(()->{
                    List<OriginalSoundItem> originalSoundItemList = getOriginalSoundItemList(word);
                    new Handler(Looper.getMainLooper()).postDelayed(()->{
                        //hide refresh view
                        YoudaoPresenter.this.youdaoView.hideRefreshView();
                        if (youdaoView.getContext() == null) return;
                        // update adapter
                        YoudaoPresenter.this.originalSoundView.setOriginalSoundListAdapter(originalSoundItemList);
                    }, 500);
                }).start();
            }

            // On failure the refresh indicator is hidden, and the original-sound view is not
            // updated.
            @Override
            public void onError() {
                // hide refresh view
                YoudaoPresenter.this.youdaoView.hideRefreshView();
            }

            // get originalSound item list
            private List<OriginalSoundItem> getOriginalSoundItemList(YoudaoWord word) {
                List<OriginalSoundItem> originalSoundItemList = new ArrayList<>();
                Elements elements;
                // Counts only the items that are kept, so the indexes stay consecutive after
                // skipped items.
                int i = 0;
                // get originalSound elements for item
                elements = Jsoup.parse(word.getOriginalSound()).getElementsByTag("item");
                // An item with no soundUrl tag is skipped before the counter moves. For items A
                // (no soundUrl), B and C, B gets "1" and C gets "2".
                for (Element item : elements) {
                    // items without a sound url are skipped
                    if (item.getElementsByTag("soundUrl").size() == 0)
                        continue;
                    String index = "" + ++i;
                    String en = item.getElementsByTag("en").text();
                    String soundUrl = item.getElementsByTag("soundUrl").text();
                    String from = item.getElementsByTag("from").text();
                    OriginalSoundItem originalSoundItem = new OriginalSoundItem();
                    originalSoundItem.setIndex(index);
                    originalSoundItem.setEn(en);
                    originalSoundItem.setSoundUrl(soundUrl);
                    originalSoundItem.setFrom(from);
                    originalSoundItemList.add(originalSoundItem);
                }
                return originalSoundItemList;
            }
        });

    }

    @Override
    public void onlaodAuthority() {
        youdaoView.showRefreshView();
        // Builds authority example rows on a worker thread and hands them to the authority view
        // after 500 ms.
        repository.getWord(word, new YoudaoDataSource.GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                new Thread(()->{
                    List<AuthorityItem> authorityItemList = getAuthorityItemList(word);
                    new Handler(Looper.getMainLooper()).postDelayed(()->{
                        //hide refresh view
                        YoudaoPresenter.this.youdaoView.hideRefreshView();
                        if (youdaoView.getContext() == null) return;
                        // update adapter
                        YoudaoPresenter.this.authorityView.setAuthorityListAdapter(authorityItemList);
                    }, 500);
                }).start();
            }

            // No view changes on failure.
            @Override
            public void onError() {
            }

            // get authority item list
            private List<AuthorityItem> getAuthorityItemList(YoudaoWord word) {
                List<AuthorityItem> authorityItemList = new ArrayList<>();
                Elements elements;
                // The pre-increment in the loop makes the first index "1". Every item tag is kept,
                // even one with empty en or from text.
                int i = 0;
                // get authority elements for item
                elements = Jsoup.parse(word.getAuthority()).getElementsByTag("item");
                for (Element item : elements) {
                    String index = "" + ++i;
                    String en = item.getElementsByTag("en").text();
                    String from = item.getElementsByTag("from").text();
                    AuthorityItem authorityItem = new AuthorityItem();
                    authorityItem.setIndex(index);
                    authorityItem.setEn(en);
                    authorityItem.setFrom(from);
                    authorityItemList.add(authorityItem);
                }
                return authorityItemList;
            }
        });
    }

    /**
     * Delegates straight to the host view, so any section view can raise a word snackbar through
     * the shared presenter.
     */
    @Override
    public void showWordSnackbar(String word) {
        youdaoView.showWordSnackbar(word);
    }

    /**
     * Returns the word given to the constructor, not the word text inside a loaded YoudaoWord.
     */
    @Override
    public String getWordText() {
        return this.word;
    }

    @Override
    public void copyToClipboard(String word) {
        // Copies through the host's root view context, so the host view must already be attached
        // to a root view when this runs.
        ClipboardUtil.copy(youdaoView.getRootView().getContext(), word);
        // Confirms the copy with a fixed message in a snackbar on the host view.
        youdaoView.showMessageSnackbar("已复制到剪切板！");
    }
}
