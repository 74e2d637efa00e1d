/*
 * A quick-lookup search window. As the user types, each non-blank change queries either the
 * English or the Japanese repository, depending on the language setting, and the results replace
 * the list shown. Tapping a result opens DictActivity with the word, plus its id for Japanese.
 * ButterKnife binds the views in onCreate before initVars, initViews and handleEvents run. The
 * same resultItems list is shared by the adapter, the view holders and both search callbacks.
 * Clicking the root layout, or stopping while the app is in background, closes the window.
 */
package com.valdenix.dict.module.desktopSearch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.base.AppConstant;
import com.valdenix.dict.base.callback.OnTextChangedCallback;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.dictionary.en.SearchEnRepository;
import com.valdenix.dict.data.dictionary.en.source.SearchEnDataSource;
import com.valdenix.dict.data.dictionary.jp.SearchJapRepository;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.data.dictionary.jp.source.SearchJapDataSource;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.home.menus.search.holders.ResultCn2EnViewHolder;
import com.valdenix.dict.module.home.menus.search.holders.ResultEn2EnViewHolder;
import com.valdenix.dict.module.home.menus.search.holders.ResultJpViewHolder;
import com.valdenix.dict.module.home.menus.search.items.ResultCn2EnItem;
import com.valdenix.dict.module.home.menus.search.items.ResultEn2EnItem;
import com.valdenix.dict.module.home.menus.search.items.ResultJapItem;
import com.valdenix.dict.utils.KeyboardUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.valdenix.dict.widget.base.StatusBar;

import java.util.ArrayList;
import java.util.List;

public class DesktopSearchActivity extends AppCompatActivity {

    SearchEnRepository enRepository;
    SearchJapRepository jpRepository;
    SimpleRVHelper rvHelper;
    /**
     * This backing list is handed to SimpleRVHelper and to every view holder. It is mutated in
     * place and then rvHelper.update() is called, so all of them keep seeing the same reference.
     */
    List<BaseItem> resultItems;

    @BindView(R.id.relat_desktopSearch_rootview)RelativeLayout rootView;
    @BindView(R.id.statusbar)StatusBar statusBar;
    @BindView(R.id.et_desktopSearch_input)EditText etSearch;
    @BindView(R.id.img_desktopSearch_logo)ImageView imgLogo;
    @BindView(R.id.list_desktopSearch) BaseRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        setNoActionBar();
        setContentView(R.layout.activity_desktop_search);
        ButterKnife.bind(this);

        initVars();
        initViews();
        handleEvents();
        // Loads the user in the background with no callback; the result is not used here.
        User.getUserInBackground(null);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only when the app-wide flag marks the app as in background is the list emptied, the
        // window closed and the keyboard hidden. An ordinary stop keeps the activity alive.
        if (AppConstant.IS_BACKGROUND){
            resultItems.clear();
            finish();
            KeyboardUtil.hide(this);
        }
    }

    private void initVars(){
        enRepository = SearchEnRepository.getInstance(this);
        jpRepository = SearchJapRepository.getInstance(this);

        rvHelper = new SimpleRVHelper(this);
        resultItems = new ArrayList<>();
    }

    private void initViews(){
        statusBar.setBgColor(Color.parseColor("#EFEFEF"));
        statusBar.setLightBar(true);
        // Language setting 0 means English and gets the English hint; any other value shows the
        // Japanese hint.
        etSearch.setHint(SettingUtil.getLanguage() == 0 ? "Search Word" : "ワード検索");
        etSearch.requestFocus();

        imgLogo.setColorFilter(getResources().getColor(R.color.red_valdenix));

        recyclerView.initLinear(RecyclerView.VERTICAL);
        rvHelper.target(recyclerView).items(resultItems)
                .onCreateHolder((parent, viewType) -> {
                    if (viewType == R.layout.item_list_search_result_en_en){
                        return ResultEn2EnViewHolder.create(parent, resultItems);
                    }else if (viewType == R.layout.item_list_search_result_cn_en){
                        return ResultCn2EnViewHolder.create(parent, resultItems);
                    }else {
                        return ResultJpViewHolder.create(parent, resultItems);
                    }
                }).onItemClick(holder -> {
                    // For language 0, Chinese-English rows are ignored and all other rows are cast
                    // to English-English items. Language 1 opens the Japanese entry, and other
                    // values do nothing.
                    int language = SettingUtil.getLanguage();
                    if (language == 0){
                        if (holder.getCurrenItem() instanceof ResultCn2EnItem) return;
                        startEnDict((ResultEn2EnItem) holder.getCurrenItem());
                    }else if (language == 1){
                        startJpDict((ResultJapItem) holder.getCurrenItem());
                    }
                }).apply();
    }

    private void handleEvents(){
        etSearch.addTextChangedListener(new OnTextChangedCallback(){

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
                String keywords = text.toString();
                // The icon flips between clear and search on any change, before the blank check,
                // so input of only spaces still shows the clear icon.
                changeLogo(keywords.length() > 0);

                //如果只是一堆空格
                if (TextUtils.isEmpty(keywords.replace(" ",""))) return;

                // Setting 0 routes to the English search, and any other value to the Japanese
                // search.
                if (SettingUtil.getLanguage() == 0){
                    searchEnWord(keywords);
                }else {
                    searchJpWord(keywords);
                }


            }
        });

        imgLogo.setOnClickListener(view -> {
            // Clearing an already empty field is skipped. Setting "" fires onTextChanged, which
            // switches the icon back to search and then stops at the blank check.
            if (etSearch.getText().length() <= 0) return;
            etSearch.setText("");
        });

        rootView.setOnClickListener(view -> finish());

        // Returns false, so key presses, Enter included, are not consumed and still reach the
        // EditText.
        etSearch.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_ENTER){
                int action = keyEvent.getAction();

            }
            return false;
        });
    }


    private void searchEnWord(String keywords){
        enRepository.getSearchResult(keywords, new SearchEnDataSource.SearchResultCallback() {
            @Override
            public void onLoad(List<BaseItem> resultList) {
                // A null or empty result leaves the previous list on screen rather than clearing
                // it.
                if (resultList == null || resultList.size() == 0) return;
                try {
                    resultItems.clear();
                    resultItems.addAll(resultList);
                    rvHelper.update();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError() {

            }
        });
    }

    private void searchJpWord(String keywords){
        jpRepository.search(keywords, new SearchJapDataSource.SearchCallback() {
            @Override
            public void onload(List<Index> indexes) {
                // Each Index is wrapped in a ResultJapItem. As with English, no results keep the
                // old list visible.
                if (indexes == null || indexes.size() == 0) return;
                try {
                    resultItems.clear();
                    for (Index index : indexes){
                        resultItems.add(new ResultJapItem(index));
                    }
                    rvHelper.update();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void error() {

            }
        });

    }


    private void changeLogo(boolean isCanClear){
        imgLogo.setImageResource(isCanClear ? R.drawable.ic_close : R.drawable.ic_search);
    }

    private void startEnDict(ResultEn2EnItem item){
        Intent intent = new Intent(this , DictActivity.class);
        intent.putExtra("language","en");
        // English lookups send language "en" and the word only; Japanese lookups also add wordId.
        intent.putExtra("word" , item.getWord());
        startActivity(intent);
    }

    private void startJpDict(ResultJapItem item){
        Intent intent = new Intent(this , DictActivity.class);
        intent.putExtra("language" , "jp");
        intent.putExtra("word" , item.getIndex().getWord());
        intent.putExtra("wordId" , item.getIndex().getWordId());
        startActivity(intent);
    }

    private void setTranslucentStatusBar(){
        try {
            Window window = getWindow();
            // Besides setting up the status bar, this keeps the screen on while the window is
            // shown.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // From Lollipop on, content is laid out behind a transparent status bar with the
                // light-bar flag; older versions go full screen instead.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(option);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setNoActionBar(){
        try {
            // Any exception raised while hiding either action bar is caught and printed.
            getActionBar().hide();
            getSupportActionBar().hide();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
