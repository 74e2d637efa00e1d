/*
 * Loads one English word's dictionary record from a shared repository and turns parts of it into
 * list items for a set of card views. The constructor registers itself with a main view and eleven
 * card views and captures the word once. Most onload methods look that word up, parse one JSON
 * string field of the record with Gson, flatten it into items numbered from 1, and post the list
 * to a card on the main thread after a delay, hiding the main refresh indicator. onloadPagers uses
 * the same lookup to drop tabs whose field is empty.
 */
package com.valdenix.dict.module.dict.en.ciba;

import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.crawler.pojo.ciba.CibaDict;
import com.valdenix.dict.data.crawler.pojo.ciba.analysis.Analysis;
import com.valdenix.dict.data.crawler.pojo.ciba.antonym.Antonym;
import com.valdenix.dict.data.crawler.pojo.ciba.authority.Authority;
import com.valdenix.dict.data.crawler.pojo.ciba.bilingual.Bilingual;
import com.valdenix.dict.data.crawler.pojo.ciba.collins.Collins;
import com.valdenix.dict.data.crawler.pojo.ciba.collins.Entry;
import com.valdenix.dict.data.crawler.pojo.ciba.collins.Example;
import com.valdenix.dict.data.crawler.pojo.ciba.expEN.ExpEn;
import com.valdenix.dict.data.crawler.pojo.ciba.expEN.Mean;
import com.valdenix.dict.data.crawler.pojo.ciba.expEN2CN.Part;
import com.valdenix.dict.data.crawler.pojo.ciba.expEN2CN.Sentence;
import com.valdenix.dict.data.crawler.pojo.ciba.phrase.Jx;
import com.valdenix.dict.data.crawler.pojo.ciba.phrase.Lj;
import com.valdenix.dict.data.crawler.pojo.ciba.phrase.Phrase;
import com.valdenix.dict.data.crawler.pojo.ciba.synonym.Synonym;
import com.valdenix.dict.data.crawler.pojo.ciba.wordRoot.Affixes;
import com.valdenix.dict.data.crawler.pojo.ciba.wordRoot.WordRoot;
import com.valdenix.dict.data.dictionary.en.CibaRepository;
import com.valdenix.dict.data.dictionary.en.local.entity.CibaWord;
import com.valdenix.dict.data.dictionary.en.source.CibaDataSource;
import com.valdenix.dict.module.dict.en.ciba.items.analysis.AnalysisFragment;
import com.valdenix.dict.module.dict.en.ciba.items.analysis.adapter.item.AnalysisItem;
import com.valdenix.dict.module.dict.en.ciba.items.antonym.AntonymFragment;
import com.valdenix.dict.module.dict.en.ciba.items.antonym.adapter.item.AntonymItem;
import com.valdenix.dict.module.dict.en.ciba.items.authority.AuthorityFragment;
import com.valdenix.dict.module.dict.en.ciba.items.authority.adapter.AuthorityItem;
import com.valdenix.dict.module.dict.en.ciba.items.baseExplain.adapter.ExpEnItem;
import com.valdenix.dict.module.dict.en.ciba.items.bilingual.BilingualFragment;
import com.valdenix.dict.module.dict.en.ciba.items.bilingual.adapter.BilingualItem;
import com.valdenix.dict.module.dict.en.ciba.items.cet.CETFragment;
import com.valdenix.dict.module.dict.en.ciba.items.cet.adapter.CETItem;
import com.valdenix.dict.module.dict.en.ciba.items.cet.adapter.CETSentenceItem;
import com.valdenix.dict.module.dict.en.ciba.items.collins.CollinsFragment;
import com.valdenix.dict.module.dict.en.ciba.items.collins.adapter.item.CollinsItem;
import com.valdenix.dict.module.dict.en.ciba.items.collins.adapter.item.CollinsSentenceItem;
import com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.ExpEN2CNFragment;
import com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.adapter.item.ExpEN2CNItem;
import com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.adapter.item.ExpEN2CNSentenceItem;
import com.valdenix.dict.module.dict.en.ciba.items.phrase.PhraseFragment;
import com.valdenix.dict.module.dict.en.ciba.items.phrase.adapter.item.PhraseItem;
import com.valdenix.dict.module.dict.en.ciba.items.phrase.adapter.item.PhraseSentenceItem;
import com.valdenix.dict.module.dict.en.ciba.items.synonym.SynonymFragment;
import com.valdenix.dict.module.dict.en.ciba.items.synonym.adapter.item.SynonymItem;
import com.valdenix.dict.module.dict.en.ciba.items.wordRoot.WordRootFragment;
import com.valdenix.dict.module.dict.en.ciba.items.wordRoot.adapter.WordRootItem;
import com.valdenix.dict.utils.ClipboardUtil;
import com.valdenix.dict.utils.SoundUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter for every card at once. Each card's view sits in its own field and
 * receives only the items built from its own section of the word record. mainView owns the shared
 * refresh indicator, the pager's fragment list and the context.
 */
public class CibaPresenter implements CibaContract.Presenter {
    /**
     * A null getContext() from this view is treated as the screen being gone, and loaders then
     * return without updating any card.
     */
    private CibaContract.MainView mainView;
    private CibaContract.BaseExplainView explainView; // 基础释义卡片
    private CibaContract.CollinsView collinsView; // 柯林斯卡片
    private CibaContract.ExpEN2CNView expEN2CNView; // 英汉释义卡片
    private CibaContract.CETView cetView; // 四六级卡片
    private CibaContract.WordRootView wordRootView; // 词根词缀卡片
    private CibaContract.PhraseView phraseView; // 词组卡片
    private CibaContract.SynonymView synonymView; // 同义词卡片
    private CibaContract.AntonymView antonymView; // 反义词卡片
    private CibaContract.AnalysisView analysisView; // 同义词辨析卡片
    private CibaContract.BilingualView bilingualView; // 双语例句卡片
    private CibaContract.AuthorityView authorityView; // 权威例句卡片

    /**
     * Read once from mainView in the constructor and used by every lookup except playSound, which
     * asks mainView again. It is also what getWordText returns.
     */
    private String wordText;
    /**
     * Shared instance obtained with the main view's context. Every loader makes its own getWord
     * call on it for the same word, and each callback works only on the record it is handed.
     */
    private CibaRepository repository;

    /**
     * Takes all twelve views up front. A null argument fails at once at its setPresenter call,
     * since each view is dereferenced in the constructor.
     */
    public CibaPresenter(CibaContract.MainView mainView,
                         CibaContract.BaseExplainView explainView,
                         CibaContract.CollinsView collinsView,
                         CibaContract.ExpEN2CNView expEN2CNView,
                         CibaContract.CETView cetView,
                         CibaContract.WordRootView wordRootView,
                         CibaContract.PhraseView phraseView,
                         CibaContract.SynonymView synonymView,
                         CibaContract.AntonymView antonymView,
                         CibaContract.AnalysisView analysisView,
                         CibaContract.BilingualView bilingualView,
                         CibaContract.AuthorityView authorityView) {
        this.mainView = mainView;
        this.explainView = explainView;
        this.collinsView = collinsView;
        this.expEN2CNView = expEN2CNView;
        this.cetView = cetView;
        this.wordRootView = wordRootView;
        this.phraseView = phraseView;
        this.synonymView = synonymView;
        this.antonymView = antonymView;
        this.analysisView = analysisView;
        this.bilingualView = bilingualView;
        this.authorityView = authorityView;

        // Every view gets its back reference before wordText and repository are assigned. Anything
        // a view did synchronously inside setPresenter would therefore still find both fields
        // unset.
        this.mainView.setPresenter(this);
        this.explainView.setPresenter(this);
        this.collinsView.setPresenter(this);
        this.expEN2CNView.setPresenter(this);
        this.cetView.setPresenter(this);
        this.wordRootView.setPresenter(this);
        this.phraseView.setPresenter(this);
        this.synonymView.setPresenter(this);
        this.antonymView.setPresenter(this);
        this.analysisView.setPresenter(this);
        this.bilingualView.setPresenter(this);
        this.authorityView.setPresenter(this);

        // No method here reassigns this field, so every card loader looks up the same word for
        // this presenter's lifetime.
        this.wordText = mainView.getWord();
        this.repository = CibaRepository.getInstance(mainView.getContext());
    }

    /**
     * Prunes the pager down to the cards that have data. An empty string in a card's field of the
     * record marks that card as empty. For example, a word whose phrase field is "" loses its
     * PhraseFragment, while any non-empty value, even unparsable JSON, keeps the tab.
     */
    @Override
    public void onloadPagers() {
        // On success this callback leaves the indicator showing; only onError hides it here. Card
        // loaders such as onloadExplainEn hide it when they post their lists.
        mainView.showRefreshView();

        repository.getWord(wordText, new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                // A null record or a detached view ends the callback before the fragment list is
                // touched, so the pager keeps every tab.
                if (word == null || mainView.getContext() == null)
                    return;
                // 移除没有数据的页面
                List<BaseFragment> removeFragments = new ArrayList<>();
                // A fragment whose type matches none of the ten checks below is always kept.
                for (BaseFragment fragment : mainView.getFragments()) {
                    if (fragment instanceof CollinsFragment) {
                        if (word.getCollins().equals(""))
                            removeFragments.add(fragment);
                    }
                    if (fragment instanceof ExpEN2CNFragment) {
                        if (word.getExpEn2Cn().equals(""))
                            removeFragments.add(fragment);
                    }
                    // The exam card covers two fields, so it is dropped only when cet4 and cet6
                    // are both empty. One non-empty field keeps the tab.
                    if (fragment instanceof CETFragment) {
                        if (word.getCet4().equals("") && word.getCet6().equals(""))
                            removeFragments.add(fragment);
                    }
                    if (fragment instanceof WordRootFragment) {
                        if (word.getWordRoot().equals(""))
                            removeFragments.add(fragment);
                    }
                    if (fragment instanceof PhraseFragment) {
                        if (word.getPhrase().equals(""))
                            removeFragments.add(fragment);
                    }
                    if (fragment instanceof SynonymFragment) {
                        if (word.getSynonym().equals(""))
                            removeFragments.add(fragment);
                    }
                    if (fragment instanceof AntonymFragment) {
                        if (word.getAntonym().equals(""))
                            removeFragments.add(fragment);
                    }
                    if (fragment instanceof AnalysisFragment) {
                        if (word.getAnalysis().equals(""))
                            removeFragments.add(fragment);
                    }
                    if (fragment instanceof BilingualFragment) {
                        if (word.getBilingual().equals(""))
                            removeFragments.add(fragment);
                    }
                    if (fragment instanceof AuthorityFragment) {
                        if (word.getAuthority().equals(""))
                            removeFragments.add(fragment);
                    }
                }
                // Removal waits until after the loop so the list returned by getFragments is not
                // changed while the for-each walks it. The fail-fast iterators of the standard
                // Java lists would reject that with ConcurrentModificationException.
                for (BaseFragment fragment : removeFragments)
                    mainView.getFragments().remove(fragment);
                // The removals change the view's own list in place, so the pager has to be told to
                // rebuild from it afterwards.
                mainView.updatePager();
            }

            @Override
            public void onError() {
                // A failed lookup only hides the indicator, and the pager keeps every tab.
                mainView.hideRefreshView();
            }
        });
    }

    /**
     * Fills the headline card directly from plain string fields of the record. There is no JSON
     * parsing, no delay and no refresh indicator handling. A failed lookup leaves the card hidden,
     * because onError does nothing.
     */
    @Override
    public void onloadBaseExplain() {
        repository.getWord(wordText, new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                explainView.setWord(word.getWord());
                // Both phonetics get a fixed Chinese label for the UK or US reading prepended, so
                // an empty phonetic still shows its label.
                explainView.setPhoneticUk("英 " + word.getPhoneticUk());
                explainView.setPhoneticUs("美 " + word.getPhoneticUs());
                explainView.setExpCN(word.getExpCN());
                explainView.setShape(word.getShape());
                // The card is made visible only after all five fields are set.
                explainView.showBaseExplainCard();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Builds the English-English definition list from the expEn2En JSON. Unlike the other loaders,
     * it parses on a new thread and waits 300 ms rather than 500 ms. Its single posted task also
     * reveals the explanation card and hides the main refresh indicator.
     */
    @Override
    public void onloadExplainEn() {
        repository.getWord(wordText, new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                // Parsing runs off the callback's thread. itemList is the only value shared with
                // the main thread, and it is handed over through the Handler post after the loops
                // have finished writing it.
                new Thread(() -> {
                    List<ExpEnItem> itemList = new ArrayList<>();
                    try {
                        Gson gson = new Gson();
                        CibaDict dict = gson.fromJson(word.getExpEn2En(), CibaDict.class);
                        // Numbering restarts for each part of speech. Two parts holding three and
                        // two meanings give items numbered 1, 2, 3, then 1, 2.
                        for (int i = 0; i < dict.ee_mean.size(); i++) {
                            ExpEn expEn = dict.ee_mean.get(i);
                            String wordClass = expEn.part_name;
                            int j = 0;
                            for (Mean mean : expEn.means) {
                                j++;
                                String explain = mean.word_mean;
                                String sentence = "";
                                // Joins the example sentences with newlines, with none after the
                                // last. Sentences "A" and "B" become A, a newline, then B; a
                                // meaning with no sentences gets an empty string.
                                for (int k = 0; k < mean.sentences.size(); k++)
                                    sentence += mean.sentences.get(k).sentence + (k == mean.sentences.size() - 1 ? "" : "\n");
                                // The definition's own leading number is stripped by replacing
                                // every occurrence of the counter followed by a period and a
                                // space. With j = 2, "2. a round object" becomes "a round object".
                                ExpEnItem itemSingle = new ExpEnItem();
                                itemSingle.setIndex(j);
                                itemSingle.setWordClass(wordClass);
                                // 去除过多的index
                                itemSingle.setExplain(explain.replace(j + ". ", ""));
                                itemSingle.setSentence(sentence);
                                itemList.add(itemSingle);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure part-way through is only logged. The items built before
                        // it are still posted, so the card can show a partial or empty list.
                        e.printStackTrace();
                    }

                    // The context check runs inside the delayed task, after the 300 ms wait, so a
                    // view that detaches during the wait is not updated.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (mainView.getContext() == null)
                            return;
                        explainView.setExpEnListAdapter(itemList);
                        explainView.showExplainEnCard();
                        mainView.hideRefreshView();
                    }, 300);
                }).start();
            }

            @Override
            public void onError() {
                mainView.hideRefreshView();
            }
        });
    }

    /**
     * Builds the Collins card with one item per dictionary entry. Each item carries its part of
     * speech, Chinese and English definitions, and example sentences with their audio URLs.
     * Parsing happens directly inside the repository callback.
     */
    @Override
    public void onloadCollins() {
        mainView.showRefreshView();

        repository.getWord(wordText, new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                try {
                    List<CollinsItem> itemList = new ArrayList<>();
                    Gson gson = new Gson();
                    CibaDict dict = gson.fromJson(word.getCollins(), CibaDict.class);
                    // The JSON holds a list of Collins blocks, each with its own entries. Items
                    // from all blocks go into one flat list.
                    for (Collins collins : dict.collins) {
                        // The counter resets for each block, so entries are numbered from 1 within
                        // each block.
                        int index = 0;
                        for (Entry entry : collins.entry) {
                            index++;
                            String wordClass = entry.posp;
                            String explainCn = entry.tran;
                            String explainEn = entry.def;
                            List<CollinsSentenceItem> sentenceItems = new ArrayList<>();
                            for (Example example : entry.example) {
                                String sentenceEn = example.ex;
                                String sentenceCn = example.tran;
                                String soundUrl = example.tts_mp3;
                                CollinsSentenceItem sentenceItem = new CollinsSentenceItem();
                                sentenceItem.setEn(sentenceEn);
                                sentenceItem.setCn(sentenceCn);
                                sentenceItem.setSoundUrl(soundUrl);
                                sentenceItems.add(sentenceItem);
                            }
                            CollinsItem collinsItem = new CollinsItem();
                            collinsItem.setIndex(index);
                            collinsItem.setWordClass(wordClass);
                            // The part of speech is stored twice, as the word class and as the
                            // flag.
                            collinsItem.setFlag(wordClass);
                            collinsItem.setExpCN(explainCn);
                            collinsItem.setExpEN(explainEn);
                            collinsItem.setSentenceItems(sentenceItems);
                            itemList.add(collinsItem);
                        }
                    }
                    // The context is checked once before posting; the delayed task itself does not
                    // check again.
                    if (mainView.getContext() == null)
                        return;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        collinsView.setCollinsListAdapter(itemList);
                        mainView.hideRefreshView();
                    }, 500);
                } catch (Exception e) {
                    // Any exception, such as unparsable JSON or an absent section, discards the
                    // whole partial list. It only hides the indicator, and the card's adapter is
                    // not set.
                    mainView.hideRefreshView();
                }
            }

            @Override
            public void onError() {
                mainView.hideRefreshView();
            }
        });
    }

    /**
     * Builds the English-Chinese card from the bidec section of the expEn2Cn JSON. Each meaning
     * becomes one item with its Chinese text and its English/Chinese sentence pairs, numbered from
     * 1 within its part of speech.
     */
    @Override
    public void onloadExpEN2CN() {
        mainView.showRefreshView();

        repository.getWord(wordText, new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                try {
                    List<ExpEN2CNItem> itemList = new ArrayList<>();
                    Gson gson = new Gson();
                    CibaDict dict = gson.fromJson(word.getExpEn2Cn(), CibaDict.class);
                    for (Part part : dict.bidec.parts) {
                        String wordClass = part.part_name;
                        int i = 0;
                        // Fully qualified because this package's Mean clashes with the imported
                        // English-English Mean class.
                        for (com.valdenix.dict.data.crawler.pojo.ciba.expEN2CN.Mean mean : part.means) {
                            i++;
                            String explainCn = mean.word_mean;
                            ExpEN2CNItem itemSingle = new ExpEN2CNItem();
                            itemSingle.setIndex(i);
                            itemSingle.setWordClass(wordClass);
                            itemSingle.setExpCN(explainCn);
                            List<ExpEN2CNSentenceItem> sentenceItems = new ArrayList<>();
                            for (Sentence sentence : mean.sentences) {
                                String sentenceEn = sentence.en;
                                String sentenceCn = sentence.cn;
                                ExpEN2CNSentenceItem sentenceItem = new ExpEN2CNSentenceItem();
                                sentenceItem.setEn(sentenceEn);
                                sentenceItem.setCn(sentenceCn);
                                sentenceItems.add(sentenceItem);
                            }
                            itemSingle.setSentenceItems(sentenceItems);
                            itemList.add(itemSingle);
                        }
                    }
                    // As in onloadCollins, the context is checked before posting and not inside
                    // the delayed task.
                    if (mainView.getContext() == null)
                        return;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        expEN2CNView.setExpEN2CNListAdapter(itemList);
                        mainView.hideRefreshView();
                    }, 500);
                } catch (Exception e) {
                    mainView.hideRefreshView();
                }
            }

            @Override
            public void onError() {
                mainView.hideRefreshView();
            }
        });
    }

    /**
     * Builds the exam card from two separate JSON fields, cet4 and cet6, producing zero, one or
     * two items in that order. Each field is parsed on its own, so one bad field does not hide the
     * other.
     */
    @Override
    public void onloadCET() {
        mainView.showRefreshView();

        repository.getWord(wordText, new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                try {
                    List<CETItem> itemList = new ArrayList<>();
                    // The class string both chooses the section to read and is stored on the item.
                    // Any string containing "4" reads cetFour; anything else reads cetSix.
                    CETItem expItem = getCETItem(word.getCet4(), "cet4");
                    CETItem expItemSix = getCETItem(word.getCet6(), "cet6");
                    // A null from getCETItem means that level failed to parse, so it is left out.
                    // If both levels fail, the card gets an empty list.
                    if (expItem != null)
                        itemList.add(expItem);
                    if (expItemSix != null)
                        itemList.add(expItemSix);
                    if (mainView.getContext() == null)
                        return;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        mainView.hideRefreshView();
                        cetView.setCetListAdapter(itemList);
                    }, 500);
                } catch (Exception e) {
                    mainView.hideRefreshView();
                }
            }

            @Override
            public void onError() {
                mainView.hideRefreshView();
            }

            // 解析失败时返回 null
            private CETItem getCETItem(String cet, String cetClass) {
                // Helper local to this callback. The same item object is filled in place and
                // replaced by null on any exception, so callers get either a complete item or
                // nothing. For cetClass "cet6", all three ternaries pick dict.cetSix and read its
                // count, word and sentences.
                CETItem itemSingle = new CETItem();
                try {
                    Gson gson = new Gson();
                    CibaDict dict = gson.fromJson(cet, CibaDict.class);
                    int count = (cetClass.contains("4") ? dict.cetFour : dict.cetSix).count;
                    // This local shadows the presenter's wordText field. It holds the word as
                    // recorded in the exam data, not the word that was looked up.
                    String wordText = (cetClass.contains("4") ? dict.cetFour : dict.cetSix).word;
                    List<CETSentenceItem> sentenceItems = new ArrayList<>();
                    int i = 0;
                    // Example sentences are numbered from 1, and each keeps its source text from
                    // the come field.
                    for (com.valdenix.dict.data.crawler.pojo.ciba.cet.Sentence sentence : (cetClass.contains("4") ? dict.cetFour : dict.cetSix).Sentence) {
                        i++;
                        String sentenceEn = sentence.sentence;
                        String sentenceFrom = sentence.come;
                        CETSentenceItem sentenceItem = new CETSentenceItem();
                        sentenceItem.setIndex(i);
                        sentenceItem.setSentence(sentenceEn);
                        sentenceItem.setFrom(sentenceFrom);
                        sentenceItems.add(sentenceItem);
                    }
                    itemSingle.setCount(count);
                    itemSingle.setWord(wordText);
                    itemSingle.setCetClass(cetClass);
                    itemSingle.setSentenceItems(sentenceItems);
                } catch (Exception e) {
                    itemSingle = null;
                }
                return itemSingle;
            }
        });
    }

    /**
     * Flattens the word-root JSON three levels deep. Each root has parts, each part has affixes,
     * and every affix becomes one item. The item repeats its root's type, value and explanation
     * plus its part's class.
     */
    @Override
    public void onloadWordRoot() {
        mainView.showRefreshView();

        repository.getWord(wordText, new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                try {
                    List<WordRootItem> itemList = new ArrayList<>();
                    Gson gson = new Gson();
                    CibaDict dict = gson.fromJson(word.getWordRoot(), CibaDict.class);
                    for (WordRoot wordRoot : dict.wordRoots) {
                        String type = wordRoot.type;
                        String value = wordRoot.type_value;
                        String explain = wordRoot.type_exp;
                        for (com.valdenix.dict.data.crawler.pojo.ciba.wordRoot.Part part : wordRoot.word_parts) {
                            String wordClass = part.word_part;
                            // Numbering restarts for each part. A root with two parts of two
                            // affixes each yields indices 1, 2, 1, 2.
                            int i = 0;
                            for (Affixes affixes : part.stems_affixes) {
                                i++;
                                String en = affixes.value_en;
                                String cn = affixes.value_cn;
                                String buile = affixes.word_buile;
                                WordRootItem itemSingle = new WordRootItem();
                                itemSingle.setIndex(i);
                                itemSingle.setType(type);
                                itemSingle.setValue(value);
                                itemSingle.setExplain(explain);
                                itemSingle.setWordClass(wordClass);
                                itemSingle.setEn(en);
                                itemSingle.setCn(cn);
                                itemSingle.setBuile(buile);
                                itemList.add(itemSingle);
                            }
                        }
                    }
                    if (mainView.getContext() == null)
                        return;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        mainView.hideRefreshView();
                        wordRootView.setWordRootListAdapter(itemList);
                    }, 500);
                } catch (Exception e) {
                    // The failure is logged before the indicator is hidden. The partial list is
                    // dropped and the card's adapter is not set.
                    e.printStackTrace();
                    mainView.hideRefreshView();
                }
            }

            @Override
            public void onError() {
                mainView.hideRefreshView();
            }
        });
    }

    /**
     * Builds the synonym card with one item per meaning in each part of speech, numbered from 1
     * within that part. Each meaning's synonym list is joined into one display string.
     */
    @Override
    public void onloadSynonym() {
        mainView.showRefreshView();

        repository.getWord(wordText, new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                try {
                    List<SynonymItem> itemList = new ArrayList<>();
                    Gson gson = new Gson();
                    CibaDict dict = gson.fromJson(word.getSynonym(), CibaDict.class);
                    for (Synonym synonym : dict.synonyms) {
                        String wordClass = synonym.part_name;
                        int index = 0;
                        for (com.valdenix.dict.data.crawler.pojo.ciba.synonym.Mean mean : synonym.means) {
                            index++;
                            String explain = mean.word_mean;
                            String words = "";
                            // Puts " / " between the words and nothing after the last. ["big",
                            // "large"] becomes "big / large", and an empty list gives an empty
                            // string.
                            for (int i = 0; i < mean.cis.size(); i++) {
                                words += mean.cis.get(i);
                                words += (i == mean.cis.size() - 1 ? "" : " / ");
                            }
                            SynonymItem itemSingle = new SynonymItem();
                            // An empty part-of-speech name is shown as "other." so the label is
                            // not blank.
                            itemSingle.setWordClass(wordClass.equals("") ? "other." : wordClass);
                            itemSingle.setIndex(index);
                            itemSingle.setExplain(explain);
                            itemSingle.setSynWords(words);
                            itemList.add(itemSingle);
                        }
                    }
                    // The context is checked before posting only, as in the other synonym-style
                    // loaders.
                    if (mainView.getContext() == null)
                        return;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        mainView.hideRefreshView();
                        synonymView.setSynonymListAdapter(itemList);
                    }, 500);
                } catch (Exception e) {
                    mainView.hideRefreshView();
                }
            }

            @Override
            public void onError() {
                mainView.hideRefreshView();
            }
        });
    }

    /**
     * Mirrors onloadSynonym field for field, but reads the antonyms section and sets antonym
     * words. The same " / " joining and "other." fallback apply.
     */
    @Override
    public void onloadAntonym() {
        mainView.showRefreshView();

        repository.getWord(wordText, new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                try {
                    List<AntonymItem> itemList = new ArrayList<>();
                    Gson gson = new Gson();
                    CibaDict dict = gson.fromJson(word.getAntonym(), CibaDict.class);
                    for (Antonym antonym : dict.antonyms) {
                        String wordClass = antonym.part_name;
                        int index = 0;
                        for (com.valdenix.dict.data.crawler.pojo.ciba.antonym.Mean mean : antonym.means) {
                            index++;
                            String explain = mean.word_mean;
                            String words = "";
                            for (int i = 0; i < mean.cis.size(); i++) {
                                words += mean.cis.get(i);
                                words += (i == mean.cis.size() - 1 ? "" : " / ");
                            }
                            AntonymItem itemSingle = new AntonymItem();
                            itemSingle.setWordClass(wordClass.equals("") ? "other." : wordClass);
                            itemSingle.setIndex(index);
                            itemSingle.setExplain(explain);
                            itemSingle.setAntWords(words);
                            itemList.add(itemSingle);
                        }
                    }
                    if (mainView.getContext() == null)
                        return;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        mainView.hideRefreshView();
                        antonymView.setAntonymListAdapter(itemList);
                    }, 500);
                } catch (Exception e) {
                    mainView.hideRefreshView();
                }
            }

            @Override
            public void onError() {
                mainView.hideRefreshView();
            }
        });
    }

    /**
     * Builds the phrase card. Each phrase contributes one item per explanation, numbered from 1
     * within that phrase, with the explanation's example pairs attached.
     */
    @Override
    public void onloadPhrase() {
        mainView.showRefreshView();

        repository.getWord(wordText, new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                try {
                    List<PhraseItem> itemList = new ArrayList<>();
                    Gson gson = new Gson();
                    CibaDict dict = gson.fromJson(word.getPhrase(), CibaDict.class);
                    for (Phrase phrase : dict.phrases) {
                        String phraseText = phrase.cizu_name;
                        int index = 0;
                        for (Jx jx : phrase.jx) {
                            index++;
                            String expEn = jx.jx_en_mean;
                            String expCn = jx.jx_cn_mean;
                            // Normalises spacing around ASCII parentheses in four passes. It
                            // strips the space after ")", adds one after every ")", strips the
                            // space after "(", then adds one before every "(". Tracing "to go(up)
                            // there": pass one gives "to go(up)there", pass two "to go(up) there",
                            // pass three changes nothing, and pass four gives "to go (up) there".
                            // Stripping before adding keeps a ")" that already had a space from
                            // ending up with two.
                            expEn = expEn.replace(") ", ")").replace(")", ") ").replace("( ", "(").replace("(", " (");
                            // Full-width parentheses become ASCII ones. A null or empty Chinese
                            // explanation is passed through unchanged.
                            if (expCn != null && !expCn.equals(""))
                                expCn = expCn.replace("（", "(").replace("）", ")");
                            List<PhraseSentenceItem> sentenceItems = new ArrayList<>();
                            for (Lj lj : jx.lj) {
                                PhraseSentenceItem sentenceItem = new PhraseSentenceItem();
                                // Each example sentence item also stores the phrase text itself.
                                sentenceItem.setPhraseText(phraseText);
                                sentenceItem.setEn(lj.lj_ly);
                                sentenceItem.setCn(lj.lj_ls);
                                sentenceItems.add(sentenceItem);
                            }
                            PhraseItem itemSingle = new PhraseItem();
                            itemSingle.setIndex(index);
                            itemSingle.setPhraseText(phraseText);
                            itemSingle.setExpEN(expEn);
                            itemSingle.setExpCN(expCn);
                            itemSingle.setSentenceItems(sentenceItems);
                            itemList.add(itemSingle);
                        }
                    }
                    if (mainView.getContext() == null)
                        return;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        mainView.hideRefreshView();
                        phraseView.setPhraseListAdapter(itemList);
                    }, 500);
                } catch (Exception e) {
                    mainView.hideRefreshView();
                }
            }

            @Override
            public void onError() {
                mainView.hideRefreshView();
            }
        });
    }

    /**
     * Builds the synonym-analysis card with one item per analysis group. Each item holds a title,
     * the compared words and a list of explanation lines.
     */
    @Override
    public void onloadAnalysis() {
        mainView.showRefreshView();
        repository.getWord(wordText, new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                try {
                    List<AnalysisItem> itemList = new ArrayList<>();
                    Gson gson = new Gson();
                    CibaDict dict = gson.fromJson(word.getAnalysis(), CibaDict.class);
                    // Unlike the per-part loaders, this counter runs across all groups and never
                    // resets, so three groups are numbered 1, 2, 3.
                    int index = 0;
                    for (Analysis analysis : dict.sameAnalysis) {
                        index++;
                        String words = analysis.word_list;
                        String title = analysis.part_name;
                        List<String> explains = new ArrayList<>();
                        // Full-width colons in each explanation line become ASCII colons.
                        for (String s : analysis.means)
                            explains.add(s.replace("：", ":"));
                        AnalysisItem itemSingle = new AnalysisItem();
                        itemSingle.setIndex(index);
                        itemSingle.setTitle(title);
                        itemSingle.setWords(words);
                        itemSingle.setExplains(explains);
                        itemList.add(itemSingle);
                    }
                    if (mainView.getContext() == null)
                        return;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        mainView.hideRefreshView();
                        analysisView.setAnalysisListAdapter(itemList);
                    }, 500);
                } catch (Exception e) {
                    mainView.hideRefreshView();
                }
            }

            @Override
            public void onError() {
                mainView.hideRefreshView();
            }
        });
    }

    /**
     * Builds the bilingual-sentence card with one item per English/Chinese pair and its source.
     * Items are numbered from 1 across the whole list.
     */
    @Override
    public void onloadBilingual() {
        mainView.showRefreshView();

        repository.getWord(wordText, new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                try {
                    List<BilingualItem> itemList = new ArrayList<>();
                    Gson gson = new Gson();
                    CibaDict dict = gson.fromJson(word.getBilingual(), CibaDict.class);
                    int index = 0;
                    for (Bilingual bilingual : dict.bilinguals) {
                        index ++;
                        String en = bilingual.en;
                        String cn = bilingual.cn;
                        String from = bilingual.from;
                        BilingualItem itemSingle = new BilingualItem();
                        itemSingle.setEn(en);
                        itemSingle.setCn(cn);
                        itemSingle.setFrom(from);
                        itemSingle.setIndex(index);
                        itemList.add(itemSingle);
                    }
                    // Here the context check sits inside the delayed task, so it is evaluated
                    // after the 500 ms wait rather than before posting.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (mainView.getContext() == null)
                            return;
                        mainView.hideRefreshView();
                        bilingualView.setBilingualListAdapter(itemList);
                    }, 500);
                } catch (Exception e) {
                    mainView.hideRefreshView();
                }
            }

            @Override
            public void onError() {
                mainView.hideRefreshView();
            }
        });
    }

    /**
     * Builds the authoritative-sentence card the same way as the bilingual one, but each item
     * carries only the English sentence and its source.
     */
    @Override
    public void onlaodAuthority() {
        mainView.showRefreshView();

        repository.getWord(wordText, new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                try {
                    List<AuthorityItem> itemList = new ArrayList<>();
                    Gson gson = new Gson();
                    CibaDict dict = gson.fromJson(word.getAuthority(), CibaDict.class);
                    int index = 0;
                    for (Authority authority : dict.authorities) {
                        index ++;
                        String en = authority.en;
                        String from = authority.from;
                        AuthorityItem itemSingle = new AuthorityItem();
                        itemSingle.setIndex(index);
                        itemSingle.setEn(en);
                        itemSingle.setFrom(from);
                        itemList.add(itemSingle);
                    }
                    // As in the bilingual loader, the context check runs inside the delayed task,
                    // after the wait.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (mainView.getContext() == null)
                            return;
                        mainView.hideRefreshView();
                        authorityView.setAuthorityListAdapter(itemList);
                    }, 500);
                } catch (Exception e) {
                    mainView.hideRefreshView();
                }
            }

            @Override
            public void onError() {
                mainView.hideRefreshView();
            }
        });
    }

    /**
     * Passes the text straight through to the main view.
     */
    @Override
    public void showWordSnackbar(String wordText) {
        mainView.showWordSnackbar(wordText);
    }

    /**
     * Copies the given text using the root view's context rather than getContext(), then confirms
     * with a fixed Chinese message in a snackbar.
     */
    @Override
    public void copyToClipboard(String word) {
        ClipboardUtil.copy(mainView.getRootView().getContext(), word);
        mainView.showMessageSnackbar("已复制到剪切板！");
    }

    /**
     * Plays the word's pronunciation. type 0 selects the US recording and language type 1; any
     * other value selects the UK recording and language type 2. The word is read from mainView
     * again instead of the cached wordText. A failed lookup plays nothing, because onError is
     * empty.
     */
    @Override
    public void playSound(int type) {
        repository.getWord(mainView.getWord(), new CibaDataSource.GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                // The builder is configured fully before play(), and the dictType and soundType
                // arguments are the same on every call from this presenter.
                SoundUtil.getInstance()
                        .text(word.getWord())
                        .url(type == 0 ? word.getSoundUsUrl() : word.getSoundUkUrl())
                        .dictType(3)
                        .soundType(1)
                        .languageType(type == 0 ? 1 : 2)
                        .play();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Returns the word captured in the constructor, not whatever mainView reports now.
     */
    @Override
    public String getWordText() {
        return wordText;
    }
}
