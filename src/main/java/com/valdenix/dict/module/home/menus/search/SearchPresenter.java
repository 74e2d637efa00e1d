/*
 * Drives the search tab: the view exposes its item lists, and this presenter fills them from the
 * English, Japanese or history repositories and then tells the view to redraw. The constructor
 * registers itself with the view and fetches the three repository singletons through the view's
 * home activity, so the view must already return that activity. Searches branch on
 * SettingUtil.getLanguage(): 0 goes to the English repository and 1 to the Japanese one. The same
 * value picks the titles and decides how a clicked result becomes a DictActivity intent. Function
 * and history clicks launch activities, and a long press on a history entry deletes it after
 * confirmation.
 */
package com.valdenix.dict.module.home.menus.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.valdenix.dict.R;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.dictionary.en.SearchEnRepository;
import com.valdenix.dict.data.dictionary.en.source.SearchEnDataSource;
import com.valdenix.dict.data.dictionary.jp.SearchJapRepository;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.data.dictionary.jp.source.SearchJapDataSource;
import com.valdenix.dict.data.history.HistoryRepository;
import com.valdenix.dict.data.history.local.entity.SearchHistory;
import com.valdenix.dict.data.history.source.HistoryDataSource;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.functions.book.BookActivity;
import com.valdenix.dict.module.functions.translate.TranslateActivity;
import com.valdenix.dict.module.functions.wikipedia.WikipediaActivity;
import com.valdenix.dict.module.home.menus.search.items.FunctionItem;
import com.valdenix.dict.module.home.menus.search.items.HistoryItem;
import com.valdenix.dict.module.home.menus.search.items.ResultEn2EnItem;
import com.valdenix.dict.module.home.menus.search.items.ResultJapItem;
import com.valdenix.dict.utils.FileUtil;
import com.valdenix.dict.utils.KeyboardUtil;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.MessageSnackbar;

import java.io.File;
import java.util.List;

/**
 * ================================================
 * <p>
 * 描述：'搜索' Tab 页的 Presenter 类, 实现 'SearchContract.Presenter' 接口
 * <p>
 * ================================================
 */
public class SearchPresenter implements SearchContract.Presenter {

    /**
     * Obtained once in the constructor and reused for every load and delete.
     */
    private SearchEnRepository enRepository;
    private SearchJapRepository jpRepository;
    private HistoryRepository historyRepository;

    /**
     * Package-private. Inside the long-click lambda a parameter named view shadows it, which is
     * why that code reaches it as SearchPresenter.this.view.
     */
    SearchContract.View view;

    public SearchPresenter(SearchContract.View view) {
        this.view = view;
        // Binds the view back to this presenter so its UI events reach the handle methods below.
        view.setPresenter(this);


        enRepository = SearchEnRepository.getInstance(view.getHomeActivity());
        jpRepository = SearchJapRepository.getInstance(view.getHomeActivity());

        historyRepository = HistoryRepository.getInstance(view.getHomeActivity());
    }


    @Override
    public void checkShowKeyboardSettings() {
        // Focus is requested only when the setting asks for it, the tab is not hidden and the
        // sliding menu is closed. The work is posted to the main looper to run 350 ms later, and
        // selecting all text lets the next typed query replace the old one.
        if (SettingUtil.isShowKeyboard() && !view.isHidden() && !view.getHomeActivity().slidNav.isMenuOpened()) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                view.getInputFocus();
                view.selectAllContent();
            }, 350);
        }
    }


    @Override
    public void onloadFunctionItems() {
        // Titles double as identifiers, because handleOnFunctionItemClick switches on these exact
        // strings. The icon array must stay index-aligned with them; for example, index 1 pairs
        // the translate title with img_translator.
        String[] itemTitles = new String[]{
                "单词本",
                "翻译",
                "维基百科"};
        int[] itemIcons = new int[]{
                R.drawable.img_notes,
                R.drawable.img_translator,
                R.drawable.img_earth};

        //加载
        for (int i = 0; i < itemTitles.length; i++) {
            FunctionItem item = new FunctionItem();
            item.setTitle(itemTitles[i]);
            item.setImgResId(itemIcons[i]);
            //添加
            view.getFunctionItems().add(item);
        }
    }


    @Override
    public void onloadSearchResult(String keyword) {
        // After trimming, "  cat " searches "cat", and the logo changes to its non-empty state
        // only when visible characters remain.
        keyword = keyword.trim();
        view.changeImgSearchLogo(!keyword.equals(""));

        // 如果没有输入内容的话
        if (keyword.replace(" ", "").equals("")) {
            // An empty query returns before any repository call, so the previous result list stays
            // on screen.
            return;
        }



        // A language value other than 0 or 1 runs no search.
        int language = SettingUtil.getLanguage();
        if (language == 0) {
            onloadEnSearchResult(keyword);
        } else if (language == 1) {
            onloadJpSearchResult(keyword);
        }

    }

    /**
     * No refresh indicator is shown on this path, but both callbacks hide it. A non-null list
     * replaces the results wholesale with the repository's ready-made items before the view
     * redraws.
     */
    private void onloadEnSearchResult(String keyword) {
        enRepository.getSearchResult(keyword, new SearchEnDataSource.SearchResultCallback() {
            @Override
            public void onLoad(List<BaseItem> infos) {
                // A null list returns early, which leaves both the indicator and the old results
                // unchanged.
                if (infos == null) {
                    return;
                }

                view.hideRefreshView();

                view.getResultItemns().clear();
                view.getResultItemns().addAll(infos);

                view.updateResultList();
            }

            @Override
            public void onError() {
                view.hideRefreshView();
            }
        });
    }


    /**
     * Shows the refresh indicator before querying. Each returned Index is wrapped in a
     * ResultJapItem, so the list holds one item per entry, in the repository's order.
     */
    private void onloadJpSearchResult(String keyword) {
        //加载刷新效果
        view.showRefreshView();
        jpRepository.search(keyword, new SearchJapDataSource.SearchCallback() {
            @Override
            public void onload(List<Index> infos) {
                // A null list returns early, which keeps the indicator visible and the previous
                // results in place.
                if (infos == null) {
                    return;
                }

                //取消加载动画效果
                view.hideRefreshView();

                view.getResultItemns().clear();

                for (Index index :
                        infos) {
                    view.getResultItemns().add(new ResultJapItem(index));
                }

                view.updateResultList();
            }

            @Override
            public void error() {
                view.hideRefreshView();
            }
        });
    }


    @Override
    public void onloadSearchHistory() {

        // The callback rebuilds the history list from scratch so removed entries do not linger.
        // The redraw is posted to the main looper 300 ms later instead of running inside the
        // callback.
        historyRepository.getSearchHistories(infos -> {
            view.getHistoryItems().clear();
            for (SearchHistory history :
                    infos) {
                view.getHistoryItems().add(new HistoryItem(history));
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> view.updateSearchHistory(), 300);
        });

    }


    @Override
    public void setTitles() {
        int language = SettingUtil.getLanguage();

        // English mode sets the three _en strings. Japanese mode sets the _jp strings and also
        // hides the history list. Any other value leaves the texts as they are.
        if (language == 0) {
            view.setSearchTitle(view.getHomeActivity().getResources().getString(R.string.search_title_en));
            view.setSearchSubTitle(view.getHomeActivity().getResources().getString(R.string.search_subTitle_en));
            view.setSearchBoxHint(view.getHomeActivity().getResources().getString(R.string.search_box_hint_en));
        } else if (language == 1) {
            view.setSearchTitle(view.getHomeActivity().getResources().getString(R.string.search_title_jp));
            view.setSearchSubTitle(view.getHomeActivity().getResources().getString(R.string.search_subTitle_jp));
            view.setSearchBoxHint(view.getHomeActivity().getResources().getString(R.string.search_box_hint_jp));

            //隐藏搜索历史
            view.hideHistoryList();
        }

    }


    @Override
    public void handleOnResultListItemClick(BaseItem item) {
        Intent intent = new Intent(view.getHomeActivity(), DictActivity.class);

        // In English mode, only items whose view type is the en-en result layout open a word;
        // anything else returns without launching. In Japanese mode every item is cast to
        // ResultJapItem, and both wordId and word are passed alongside the language extra.
        int language = SettingUtil.getLanguage();
        if (language == 0) {
            if (item.getViewType() == R.layout.item_list_search_result_en_en) {
                ResultEn2EnItem item1 = (ResultEn2EnItem) item;
                intent.putExtra("language", "en");
                intent.putExtra("word", item1.getWord());
            }
            else {
                return;
            }
        } else if (language == 1) {
            ResultJapItem item1 = (ResultJapItem) item;
            intent.putExtra("language", "jp");
            intent.putExtra("wordId", item1.getIndex().getWordId());
            intent.putExtra("word", item1.getIndex().getWord());
        }

        view.startDictActivity(intent);
    }


    @Override
    public void handleOnFunctionItemClick(FunctionItem item) {
        // Every title except the beta entry needs a logged-in User. Without one, a login snackbar
        // appears and nothing launches.
        if (!item.getTitle().equals("新版本内测") &&User.getUser() == null) {
            view.showLoginSnackbar();
            return;
        }
        switch (item.getTitle()) {
            case "单词本":
                view.getContext().startActivity(new Intent(view.getContext(), BookActivity.class));
                break;

            case "翻译":
                view.getContext().startActivity(new Intent(view.getContext(), TranslateActivity.class));
                break;

            case "维基百科":
                view.getContext().startActivity(new Intent(view.getContext(), WikipediaActivity.class));
                break;

            case "Next":
                view.getHomeActivity().showMessageSnackbar("好的功能或许会迟到，但绝不会缺席！");
                break;
            case "新版本内测":
                // 先尝试打开已安装的新版本，失败时提示安装内置的安装包
                try {
                    // This is an implicit intent matched only by its action string. If no
                    // installed activity handles it, startActivity throws
                    // ActivityNotFoundException, and the catch turns that into the install prompt.
                    Intent intent = new Intent();
                    intent.setAction("com.light.dictionary.home");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    MessageDialog.with(view.getContext()).title("提示")
                            .message("新版本目前还处于早期研发阶段，目前仅对PRO会员用户开发内测，待功能相对完善后将会全面开放公测！"
                                    + "（如果安装失败，请尝试授予文件存储权限，否则apk文件可能无法被正常解析！）")
                            .okBtn("继续安装", (dialog1, which) -> {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uri;
                                //兼容版本7.0
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // From API 24 on, the bundled asset is copied to an .apk path
                                    // in the cache directory. It is exposed through this app's
                                    // FileProvider authority (package name plus ".fileprovider"),
                                    // and read access is granted on the intent rather than on the
                                    // file.
                                    String targetPath = PathUtil.PATH_CACHE + "/light_dictionary.apk";
                                    FileUtil.copyFromAssets(view.getContext(),
                                            "light_dictionary.zip"
                                            , targetPath, true);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    String authority = view.getContext().getPackageName() + ".fileprovider";
                                    uri = FileProvider.getUriForFile(view.getContext(), authority, new File(targetPath));
                                } else {
                                    // Below API 24 a plain file URI is handed over, so the copy
                                    // goes to the app's private files directory and is made
                                    // world-readable so the installer process can read it. Only
                                    // this app can write it there.
                                    String targetPath = view.getContext().getFilesDir().getAbsolutePath() + "/light_dictionary.apk";
                                    FileUtil.copyFromAssets(view.getContext(),
                                            "light_dictionary.zip"
                                            , targetPath, true);
                                    new File(targetPath).setReadable(true, false);
                                    uri = Uri.fromFile(new File(targetPath));
                                }
                                // The package-archive MIME type hands the view intent to the
                                // system installer, for either kind of URI.
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                view.getContext().startActivity(intent);
                            }).cancelBtn("取消", null).show();
                }

                break;
            // Titles that match no case do nothing.
            default:
        }
    }


    @Override
    public void handleOnHistoryItemClick(SearchHistory searchHistory) {
        // Hides the keyboard before leaving. The stored history row carries its own language and
        // wordId, so the intent does not depend on the current language setting.
        KeyboardUtil.hide(view.getHomeActivity());
        Intent intent = new Intent(view.getHomeActivity(), DictActivity.class);
        intent.putExtra("word", searchHistory.getWord());
        intent.putExtra("wordId", searchHistory.getWordId());
        intent.putExtra("language", searchHistory.getLanguage());
        view.getHomeActivity().startActivity(intent);
    }


    @Override
    public void handleOnHistoryItemLongClick(int position, SearchHistory searchHistory) {
        // The delete runs only when the snackbar's button is tapped. On success, the item at the
        // position captured at long-press time is removed, and the view is notified with that same
        // index. An error leaves the list untouched.
        MessageSnackbar.with(view.getHomeActivity().getRootView())
                .message("删除历史记录“" + searchHistory.getWord() + "”?")
                .btn("删除", view -> {

                    historyRepository.deleteSearchHistory(searchHistory, new HistoryDataSource.DeleteSearchHistoryCallback() {
                        @Override
                        public void success() {
                            //成功删除，进一步更新UI
                            SearchPresenter.this.view.getHistoryItems().remove(position);
                            SearchPresenter.this.view.updateSearchHistoryOnRemove(position);
                        }

                        @Override
                        public void error() {

                        }
                    });

                })
                .duration(0).show();
    }


    /**
     * The Enter key is accepted here but triggers no action.
     */
    @Override
    public void handleOnKeyEnterClick() {

    }
}
