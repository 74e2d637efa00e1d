/*
 * Drives the translate screen. It reads the input text and language codes from the view, checks
 * the input, and builds a list of result entries plus a matching list of logo selectors. It also
 * records each submitted text as history. Translation and history work go to two repositories
 * fetched with getInstance from the view's context. Their callbacks write into lists owned by the
 * view and then ask the view to refresh. start() begins a translation, and the result holders
 * later call translate() once per entry, so the source language code must be settled before those
 * lists are built.
 */
package com.valdenix.dict.module.functions.translate;

import com.valdenix.dict.R;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.history.HistoryRepository;
import com.valdenix.dict.data.history.local.entity.TranslateHistory;
import com.valdenix.dict.data.history.source.HistoryDataSource;
import com.valdenix.dict.data.translate.TranslateRepository;
import com.valdenix.dict.data.translate.source.TranslateSource;
import com.valdenix.dict.module.functions.translate.items.HistoryItem;
import com.valdenix.dict.module.functions.translate.items.ResultItem;
import com.valdenix.dict.module.functions.translate.items.SelectorItem;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;

/**
 * Keeps no list state of its own; every list it clears or fills belongs to the view and is reached
 * through the view's getters.
 */
public class TranslatePresenter implements TranslateContract.Presenter {

    private TranslateContract.View view;
    private TranslateRepository translateRepository;
    private HistoryRepository historyRepository;

    /**
     * setPresenter runs last, after both repositories are assigned, so anything the view does with
     * the presenter from that call finds them ready.
     */
    public TranslatePresenter(TranslateContract.View view) {
        this.view = view;
        translateRepository = TranslateRepository.getInstance(view.getContext());
        historyRepository = HistoryRepository.getInstance(view.getContext());
        view.setPresenter(this);
    }

    @Override
    public void onloadTranslateHistories() {
        // Clearing first keeps a reload from duplicating rows. Each TranslateHistory is wrapped in
        // a HistoryItem in the order the repository returns them, and the list is refreshed once
        // at the end.
        historyRepository.getTranslateHistories(histories -> {
            view.getHistories().clear();
            for (TranslateHistory history : histories) {
                view.getHistories().add(new HistoryItem(history));
            }
            view.updateHistoryList();
        });
    }

    /**
     * Rebuilds the result entries in a fixed display order by source id: 0, 2, 3, 7, 4, 5, 6, 9,
     * 8. Each entry carries the source id that translate() receives, a logo, a display name, and
     * background and text colours as hex strings that ResultViewHolder parses.
     */
    @Override
    public void onloadResultItems() {
        int from = view.getFromLanguage();
        int to = view.getToLanguage();
        view.getResultItems().clear();
        ResultItem youdao = new ResultItem();
        youdao.setSource(0);
        youdao.setLogo(R.drawable.img_youdao);
        youdao.setName("有道翻译");
        youdao.setBgColor("#ecd6c7");
        youdao.setTextColor("#000000");
        // The nested checks skip this entry only when the pair is exactly 1→2 or 2→1. For example,
        // from 1 to 0 adds it, but from 1 to 2 does not. The same test guards sources 3 and 9, so
        // those two pairs show six entries instead of nine.
        if (from != 1 || to != 2) {
            if (from != 2 || to != 1) {
                view.getResultItems().add(youdao);
            }
        }
        ResultItem ciba = new ResultItem();
        ciba.setSource(2);
        ciba.setLogo(R.drawable.img_ciba);
        ciba.setName("金山翻译");
        ciba.setBgColor("#66b8c9");
        ciba.setTextColor("#FFFFFF");
        view.getResultItems().add(ciba);
        ResultItem tencent = new ResultItem();
        tencent.setSource(3);
        tencent.setLogo(R.drawable.img_translate_tencent);
        tencent.setName("腾讯翻译");
        tencent.setBgColor("#A94CAF");
        tencent.setTextColor("#FFFFFF");
        if (from != 1 || to != 2) {
            if (from != 2 || to != 1) {
                view.getResultItems().add(tencent);
            }
        }
        ResultItem google = new ResultItem();
        google.setSource(7);
        google.setLogo(R.drawable.img_translate_google);
        google.setName("谷歌翻译");
        google.setBgColor("#eaeaea");
        google.setTextColor("#000000");
        view.getResultItems().add(google);
        ResultItem bing = new ResultItem();
        bing.setSource(4);
        bing.setLogo(R.drawable.img_translate_bing);
        bing.setName("必应翻译");
        bing.setBgColor("#248888");
        bing.setTextColor("#FFFFFF");
        view.getResultItems().add(bing);
        ResultItem baidu = new ResultItem();
        baidu.setSource(5);
        baidu.setLogo(R.drawable.img_translate_baidu);
        baidu.setName("百度翻译");
        baidu.setBgColor("#0099CC");
        baidu.setTextColor("#FFFFFF");
        view.getResultItems().add(baidu);
        ResultItem sougou = new ResultItem();
        sougou.setSource(6);
        sougou.setLogo(R.drawable.img_translate_sougou);
        sougou.setName("搜狗翻译");
        sougou.setBgColor("#FCD271");
        sougou.setTextColor("#000000");
        view.getResultItems().add(sougou);
        ResultItem caiyun = new ResultItem();
        caiyun.setSource(9);
        caiyun.setLogo(R.drawable.img_translate_caiyun);
        caiyun.setName("彩云小译");
        caiyun.setBgColor("#53be80");
        caiyun.setTextColor("#FFFFFF");
        if (from != 1 || to != 2) {
            if (from != 2 || to != 1) {
                view.getResultItems().add(caiyun);
            }
        }
        ResultItem deepl = new ResultItem();
        deepl.setSource(8);
        deepl.setLogo(R.drawable.img_translate_deepl);
        deepl.setName("DeepL翻译");
        deepl.setBgColor("#d3dcdf");
        deepl.setTextColor("#000000");
        view.getResultItems().add(deepl);
    }

    /**
     * Mirrors the result list one to one, copying only the logo, so selector position n matches
     * result position n. It must run after onloadResultItems, or it mirrors the previous list. The
     * cast requires every result item to be a ResultItem.
     */
    @Override
    public void onloadSelectorItems() {
        view.getSelectorItems().clear();
        for (BaseItem item : view.getResultItems()) {
            ResultItem resultItem = (ResultItem) item;
            SelectorItem selectorItem = new SelectorItem();
            selectorItem.setLogo(resultItem.getLogo());
            view.getSelectorItems().add(selectorItem);
        }
    }

    @Override
    public void start() {
        view.hideKeyboard();
        String content = view.getContent();
        // Input made only of line breaks counts as empty: "\n\n" becomes "" after stripping, so a
        // prompt is shown instead of a translation.
        if (content.replace("\n", "").equals("")) {
            view.showMassageSnackbar("请输入要翻译的句子！");
        } else {
            // With no user, or a user who is not Pro, input longer than 100 characters is rejected
            // before any view state changes; exactly 100 characters passes.
            if (User.getUser() == null || !User.getUser().isProLearner()) {
                if (content.length() > 100) {
                    view.showMassageSnackbar("非Pro用户最多只能翻译100个字符，升级为Pro用户可解除限制！");
                    return;
                }
            }
            // When the source label equals the first entry of the source language list, the source
            // code becomes -1, which the branch below treats as a request to detect the language.
            if (view.getFromText().equals(view.getFromLanguages()[0])) {
                view.setFrom(-1);
            }

            view.hideHistoryList();
            view.stopPlaySound();
            // With -1, both lists are built only inside the detection callback, after setFrom has
            // stored the detected code. This matters because the entry filter and every
            // translate() call read the source code. Otherwise the same five steps run at once.
            if (view.getFromLanguage() == -1) {
                translateRepository.checkLanguage(view.getContent(), language -> {
                    view.setFrom(language);
                    view.showResultView();
                    onloadResultItems();
                    view.updateResultList();
                    onloadSelectorItems();
                    view.updateSelector();
                });
            } else {
                view.showResultView();
                onloadResultItems();
                view.updateResultList();
                onloadSelectorItems();
                view.updateSelector();
            }
            // These two calls run right away rather than inside the detection callback. They store
            // the target code as a setting and add the text to history.
            SettingUtil.setLanguageTo(view.getToLanguage());
            addTranslateHistory();
        }
    }

    /**
     * Content and both language codes are read from the view at call time, not captured when
     * start() ran.
     */
    @Override
    public void translate(int source, TranslateSource.TranslateCallback callback) {
        translateRepository.translate(source, view.getContent(), view.getFromLanguage(), view.getToLanguage(), callback);
    }

    @Override
    public void addTranslateHistory() {
        int from = view.getFromLanguage();
        int to = view.getToLanguage();
        String content = view.getContent();
        TranslateHistory history = new TranslateHistory(from, to, content);
        historyRepository.addTranslateHistory(history, null);
    }

    @Override
    public void deleteTranslateHistory(int position,TranslateHistory history) {
        historyRepository.deleteTranslateHistory(history, new HistoryDataSource.DeleteTranslateHistoryCallback() {
            @Override
            public void success() {
                view.getHistories().remove(position);
                view.updateHistoryListOnRemove(position);
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void showWordSnackbarInView(String word) {
        view.showWordSnackbar(word);
    }

    @Override
    public void showMessageSnackbar(String message) {
        view.showMassageSnackbar(message);
    }

    /**
     * Lets ResultViewHolder read the target code without a view reference; it maps this code to a
     * sound language.
     */
    @Override
    public int getToLanguage() {
        return view.getToLanguage();
    }
}
