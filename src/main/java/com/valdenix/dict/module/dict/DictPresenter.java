/*
 * Presenter for the dictionary screen. It fills the view's dictionary selector list, and switches
 * the shown dictionary fragment, toolbar title and selector colour, either from a selector tap or
 * from the saved default-dictionary settings. It also handles word collection, search history and
 * auto-played pronunciation for the current word. Login state from User and preferences from
 * SettingUtil decide whether most actions run. Repository work returns through callbacks, and each
 * successful collect add or delete ends in updateCollectState, which reads the current word back
 * from the view and pushes the collected flag to it.
 */
package com.valdenix.dict.module.dict;

import android.graphics.Color;
import android.text.TextUtils;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.entity.WordCollect;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.data.dictionary.en.ValdenixEnRepository;
import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;
import com.valdenix.dict.data.dictionary.en.source.ValdenixEnDateSource;
import com.valdenix.dict.data.dictionary.jp.ValdenixJapRepository;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.ValdenixJapWord;
import com.valdenix.dict.data.dictionary.jp.source.ValdenixJapDateSource;
import com.valdenix.dict.data.history.HistoryRepository;
import com.valdenix.dict.data.history.local.entity.SearchHistory;
import com.valdenix.dict.module.dict.adapter.SelectorItem;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.WordSnackbar;

public class DictPresenter implements DictContract.Presenter {

    /**
     * Besides the screen, the view supplies the Context, the root view for snackbars, and the
     * current word and word id that updateCollectState reads.
     */
    DictContract.View view;
    private BookRepository bookRepository;
    private HistoryRepository historyRepository;

    /**
     * Registers itself with the view first, then takes the repository singletons from the view's
     * context, so the view needs a context when the presenter is built.
     */
    public DictPresenter(DictContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        bookRepository = BookRepository.getInstance(view.getContext());
        historyRepository = HistoryRepository.getInstance(view.getContext());
    }

    @Override
    public void onloadSelectorItems() {
        // Clearing first lets this run again without duplicating entries; the five items go in
        // display order with dictionary ids 1 to 5, which handleOnSelectorItemClick switches on.
        view.getSelectorItems().clear();
        SelectorItem item1 = new SelectorItem();
        item1.setLogo(R.drawable.img_dict_selector_valdenix);
        item1.setDict(1);
        item1.setBgColor("#e79686");
        item1.setDictName("大同词典");
        view.getSelectorItems().add(item1);

        SelectorItem item6 = new SelectorItem();
        item6.setLogo(R.drawable.img_dict_selector_youdao);
        item6.setDict(2);
        item6.setBgColor("#e79686");
        item6.setDictName("有道词典");
        view.getSelectorItems().add(item6);

        SelectorItem item2 = new SelectorItem();
        item2.setLogo(R.drawable.img_dict_selector_ciba);
        item2.setDict(3);
        item2.setBgColor("#7abed1");
        item2.setDictName("金山词霸");
        view.getSelectorItems().add(item2);

        SelectorItem item4 = new SelectorItem();
        item4.setLogo(R.drawable.img_dict_selector_bing);
        item4.setDict(4);
        item4.setBgColor("#44b29d");
        item4.setDictName("必应词典");
        view.getSelectorItems().add(item4);

        SelectorItem item5 = new SelectorItem();
        item5.setLogo(R.drawable.img_dict_selector_dict_cn);
        item5.setDict(5);
        item5.setBgColor("#48c9b0");
        item5.setDictName("海词词典");
        view.getSelectorItems().add(item5);
    }

    @Override
    public void handleOnSelectorItemClick(SelectorItem item) {
        // With no logged-in user the selector is hidden while the message shows and brought back
        // when the snackbar is dismissed, and no switch happens.
        if (User.getUser() == null) {
            view.hideDictSelector();
            MessageSnackbar.with(view.getRootView()).message("登录以后才能切换词典！")
                    .onDismiss(() -> view.showDictSelector()).show();
            return;
        }
        // An id outside 1 to 5 switches no fragment but still reaches the colour and title update
        // below, where bgColor must be a string Color.parseColor accepts or it throws.
        switch (item.getDict()) {
            case 1: {
                view.showValdenixEnFragment();
            }
            break;
            case 3: {
                view.showCibaFragment();
            }
            break;
            case 4: {
                view.showBingFragment();
            }
            break;
            case 5: {
                view.showDictCnFragment();
            }
            break;
            case 2: {
                view.showYoudaoFragment();
            }
            break;
        }


        //更改selector的背景颜色以及toolbar的标题
        view.setDictSelectorColor(Color.parseColor(item.getBgColor()));
        view.setToolbarTitle(item.getDictName());

        // Any snackbar still open is closed once the switch is done.
        WordSnackbar.dismiss();
        MessageSnackbar.dismiss();
    }

    @Override
    public void setCurrentFragment(String language) {
        // language must not be null, since equals is called on it; any value other than "en" or
        // "jp" changes nothing.
        if (language.equals("en")) {
            // Setting values are one behind the selector ids: setting 0 matches item id 1, setting
            // 1 matches id 2, up to setting 4 matching id 5, with the same title and colour; for
            // example setting 3 gives the title and #44b29d colour of item 4. Values outside 0 to
            // 4 leave the view unchanged.
            switch (SettingUtil.getDefaultDictEN()) {
                case 0: {
                    view.setToolbarTitle("大同词典");
                    view.setDictSelectorColor(Color.parseColor("#e79686"));
                    view.setCurrentFragmentIsValdenixEn();
                }
                break;
                case 3: {
                    view.setToolbarTitle("必应词典");
                    view.setDictSelectorColor(Color.parseColor("#44b29d"));
                    view.setCurrentFragmentIsBing();
                }
                break;
                case 4: {
                    view.setToolbarTitle("海词词典");
                    view.setDictSelectorColor(Color.parseColor("#48c9b0"));
                    view.setCurrentFragmentIsDictCn();
                }
                break;
                case 2: {
                    view.setToolbarTitle("金山词霸");
                    view.setDictSelectorColor(Color.parseColor("#7abed1"));
                    view.setCurrentFragmentIsCiba();
                }
                break;
                case 1: {
                    view.setToolbarTitle("有道词典");
                    view.setDictSelectorColor(Color.parseColor("#e79686"));
                    view.setCurrentFragmentIsYoudao();
                }
            }
        } else if (language.equals("jp")) {
            // Only the Valdenix Japanese dictionary (setting 0) is handled, and the selector colour
            // is not set for it.
            switch (SettingUtil.getDefaultDictJP()) {
                case 0: {
                    view.setToolbarTitle("大同词典");
                    view.setCurrentFragmentIsValdenixJp();
                }
            }
        }
    }

    @Override
    public void updateCollectState() {
        // An empty or null word id falls back to matching by the word text; the word counts as
        // collected when at least one collect record matches.
        if (TextUtils.isEmpty(view.getWordId())) {
            bookRepository.getWordCollectsByWord(view.getWord(), wordCollects -> {
                view.setCollectState(wordCollects.size() > 0);
            });
        } else {
            bookRepository.getWordCollectsByWordId(view.getWordId(), wordCollects -> {
                view.setCollectState(wordCollects.size() > 0);
            });
        }
    }

    @Override
    public void collectWhenQuery(String word, String wordId) {
        User user = User.getUser();
        // Collecting on query needs a logged-in pro learner, auto-collect switched on and collect
        // mode 0; mode 1 is handled in collectWhenClick instead.
        if (user == null ||
                !user.isProLearner() ||
                (!SettingUtil.isAutoCollect()) ||
                SettingUtil.getCollectMode() != 0) {
            return;
        }
        // The word goes into the default book, and only a successful add refreshes the collect
        // state.
        int bookId = SettingUtil.getDefaultBook();
        WordCollect wordCollect = new WordCollect(bookId, word, wordId);
        bookRepository.addWordCollect(wordCollect, new BookDataSource.AddWordCollectCallback() {
            @Override
            public void success(WordCollect collcet) {
                updateCollectState();
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    public void collectWhenClick(String word, String wordId) {
        if (User.getUser() == null) {
            view.showMessageSnackbar("请先登录！");
            return;
        }
        // Looks up by word text, not by id. A word with no record is added straight to the default
        // book only for a pro learner with auto-collect on in mode 1; otherwise, and whenever a
        // record already exists, the collect bottom sheet is shown.
        bookRepository.getWordCollectsByWord(word, wordCollects -> {
            if (wordCollects.size() == 0) {
                if (!(User.getUser().isProLearner() && SettingUtil.isAutoCollect() &&
                        SettingUtil.getCollectMode() == 1)) {
                    view.showCollectBottomSheet();
                } else {

                    int bookId = SettingUtil.getDefaultBook();
                    WordCollect wordCollect = new WordCollect(bookId, word, wordId);
                    bookRepository.addWordCollect(wordCollect, new BookDataSource.AddWordCollectCallback() {
                        @Override
                        public void success(WordCollect collcet) {
                            updateCollectState();
                        }

                        @Override
                        public void error(String msg) {
                            // Add failures are shown to the user here, unlike in collectWhenQuery.
                            view.showMessageSnackbar(msg);
                        }
                    });
                }
            } else {
                view.showCollectBottomSheet();
            }
        });
    }


    @Override
    public void addSearchHistory(String word, String wordId) {
        // Language setting 0 looks up the English entry by word and stores it with a null word id;
        // any other value looks up the Japanese entry by wordId and keeps that id.
        if (SettingUtil.getLanguage() == 0) {
            ValdenixEnRepository.getInstance(view.getContext()).getWord(word, new ValdenixEnDateSource.GetWordCallback() {
                @Override
                public void onLoad(ValdenixEnWord enWord) {
                    // Any exception while building or storing the entry is caught and printed, so
                    // it never reaches the caller.
                    try {
                        historyRepository.addSearchHistory(new SearchHistory(enWord.getWord(), null, enWord.getExpCN()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } else {
            ValdenixJapRepository.getInstance(view.getContext()).getWord(wordId, new ValdenixJapDateSource.GetWordCallback() {
                @Override
                public void onload(ValdenixJapWord japWord) {
                    try {
                        String word = japWord.getIndex().getWord();
                        // Strips bracket, quote and comma characters from the stored explanation,
                        // e.g. ["a","b"] becomes "a","b", then a,b, then ab.
                        String exp = japWord.getIndex().getExpBase().replace("[", "").replace("]", "")
                                .replace("\"", "").replace(",", "");
                        historyRepository.addSearchHistory(new SearchHistory(word, wordId, exp));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error() {
                }
            });
        }
    }

    @Override
    public void deleteAllCollected(String word) {
        // With language setting 1 nothing is deleted; otherwise every collect record for the word
        // is removed, then the collected state is refreshed.
        if (SettingUtil.getLanguage() == 1) {
            return;
        }
        bookRepository.deleteWordCollects(word, () -> {
            updateCollectState();
        });
    }

    @Override
    public void autoPlaySound(String word) {
        // Nothing plays unless auto-play is switched on in the settings.
        if (!SettingUtil.isAutoPlaySound()) {
            return;
        }
        int languageType;
        int soundType;
        // Language 0 gives 1 as languageType and 1 or 2 as soundType, chosen by whether the
        // phonetic-type setting is 0; any other language gives -1 and 4.
        if (SettingUtil.getLanguage() == 0) {
            languageType = 1;
            soundType = SettingUtil.getPhoneticType() == 0 ? 1 : 2;
        } else {
            languageType = -1;
            soundType = 4;
        }
        SoundUtil.getInstance().text(word).url("").soundType(1)
                .dictType(languageType).languageType(soundType).play();
    }

    @Override
    public String[] getMenuItems(BaseFragment currentFragment) {
        return new String[4];
    }

    @Override
    public void handleMenuItemClick(String item) {
    }
}
