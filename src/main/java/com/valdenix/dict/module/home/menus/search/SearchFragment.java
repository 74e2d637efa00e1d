/*
 * Runs the search tab's UI: a collapsing app bar holding the search card and input box, a history
 * list, an instant-result list and a three-column function grid. Setup is split into three steps.
 * initVariables creates the presenter and the empty item lists. initViews binds each list to its
 * helper, and handleEvents wires the input, app-bar and scroll listeners. Typing, clicks and
 * lifecycle changes are forwarded to the presenter, which calls back into the View methods here.
 * Three flags track whether the app bar is expanded and which lists are showing, and the fade
 * methods check them so repeated show or hide calls do nothing.
 */
package com.valdenix.dict.module.home.menus.search;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.callback.OnTextChangedCallback;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.search.holders.FunctionViewHolder;
import com.valdenix.dict.module.home.menus.search.holders.HistoryViewHolder;
import com.valdenix.dict.module.home.menus.search.holders.ResultCn2EnViewHolder;
import com.valdenix.dict.module.home.menus.search.holders.ResultEn2EnViewHolder;
import com.valdenix.dict.module.home.menus.search.holders.ResultJpViewHolder;
import com.valdenix.dict.module.home.menus.search.items.FunctionItem;
import com.valdenix.dict.module.home.menus.search.items.HistoryItem;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.utils.KeyboardUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.valdenix.dict.widget.base.GridItemDecoration;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *   首页：1.搜索页面
 */
public class SearchFragment extends BaseFragment implements SearchContract.View {
    public static SearchFragment newInstance() {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setContentView(R.layout.fragment_search);
        return searchFragment;
    }

    /**
     * Assigned only through setPresenter; every listener below dereferences it.
     */
    public SearchContract.Presenter presenter;
    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 布局控件: 历史, 搜索结果, 功能项目列表
     */
    @BindView(R.id.appbar_search) AppBarLayout appBarLayout;   // 搜索区 appBar 布局
    @BindView(R.id.tv_search_title) TextView tvSearchTitle;
    @BindView(R.id.tv_search_subTitle) TextView tvSearchSubTitle;
    @BindView(R.id.card_search) CardView cardSearch;           // 卡片
    @BindView(R.id.et_search_input) EditText etInput;          // 单词输入框
    @BindView(R.id.img_search_logo) ImageView imgSearchLogo;   // 搜索框右边的 Logo
    @BindView(R.id.list_search_history) public BaseRecyclerView listHistory;     // 搜索历史列表
    @BindView(R.id.refesh_search) SwipeRefreshLayout refreshView;               // 下拉刷新控件
    @BindView(R.id.list_search_result) public BaseRecyclerView listResult;                  // 查询结果列表
    @BindView(R.id.tv_search_functionTitle) TextView tvFunctionTitle;   // 功能菜单列表的标题
    @BindView(R.id.list_search_function) BaseRecyclerView listFunction;  // 功能菜单列表
    @BindView(R.id.scroll_search) NestedScrollView scrollView;

    // 搜索历史列表的帮助类
    SimpleRVHelper historyRVHelper;
    /**
     * Each item list is passed by reference to its helper and view holders, so the presenter fills
     * it through the get...Items methods and then asks for an update.
     */
    List<BaseItem> historyItems;
    // 立即查询结果列表的帮助类
    SimpleRVHelper resultRVHelper;
    List<BaseItem> resultItems;
    // 功能菜单列表的帮助类
    SimpleRVHelper functionRVRvHelper;
    List<BaseItem> functionItems;

    /**
     * 常量与变量
     */
    private String[] jpSearchTypes = null;        // 日文可选查询类型

    // 当前 AppBar 的全局状态
    private boolean isAppbarExpanded;         // 状态： AppBar是否展开
    /**
     * Both list flags start true, so the first showResultList or showHistoryList call returns at
     * once and only a hide call can change them.
     */
    private boolean isShowResultList;         // 状态： 立即查询结果列表是否显示
    private boolean isShowHistoryList;        // 状态： 搜索历史列表是否显示

    /**
     * Fragment life cyle
     */
    @Override
    public void initVariables() {
        // The new presenter is not kept here; the presenter field is filled only via setPresenter,
        // and the call at the end of this method needs it set.
        new SearchPresenter(this);

        isAppbarExpanded = true;
        isShowResultList = true;
        isShowHistoryList = true;

        jpSearchTypes = new String[]{"单词", "假名", "罗马音", "释义"};

        historyRVHelper = new SimpleRVHelper(getContext());
        historyItems = new ArrayList<>();

        resultRVHelper = new SimpleRVHelper(getContext());
        resultItems = new ArrayList<>();

        functionRVRvHelper = new SimpleRVHelper(getContext());
        functionItems = new ArrayList<>();

        // Function items load only here, while onResume and onHiddenChanged reload history alone.
        presenter.onloadFunctionItems();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initToolbar();
        initImgColor();
        initHistoryList();
        initResultList();
        initFunctionsList();
        initRefreshLayout();
        initTitles();
    }

    @Override
    public void handleEvents() {
        handleInputViewClick();
        handleAppBarScroll();
        handleOnResultListScroll();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume: keyboard settings first, then a fresh history load.
        presenter.checkShowKeyboardSettings();
        presenter.onloadSearchHistory();
    }

    @Override
    public void onPause() {
        super.onPause();

        clearInputFocus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not pass through onResume, so titles and history are
        // reloaded here; hiding does nothing.
        if (!hidden) {
            initTitles();
            presenter.onloadSearchHistory();
        }
    }

    @Override
    public void onLoadData() {
        // 未加载任何数据
    }

    /*=================================================================
     *         Initviews: 1. top: appbar, logo,  search Box;
     *                    2. center: search history list, search result list, function list
     *=================================================================*/
    private void initToolbar() {
        toolbar.setTitle("词典");
    }
    // 初始化图标颜色
    private void initImgColor() {
        imgSearchLogo.setColorFilter(getResources().getColor(R.color.red_valdenix));
    }

    /**
     * 初始化历史数据列表
     */
    private void initHistoryList() {
        listHistory.initLinear(LinearLayoutManager.VERTICAL);
        listHistory.setBackgroundColor(Color.parseColor("#f0f2ef"));

        historyRVHelper.target(listHistory)
                .items(historyItems)
                .onCreateHolder((group, viewType) -> HistoryViewHolder.create(group, historyItems))
                .onItemClick(holder -> {
                    // The cast relies on the history list holding only HistoryItem objects.
                    HistoryItem currenItem = (HistoryItem) holder.getCurrenItem();
                    presenter.handleOnHistoryItemClick(currenItem.getHistory());
                })
                .onItemLongClick(holder -> {
                    HistoryItem currenItem = (HistoryItem) holder.getCurrenItem();
                    // The layout position lets the presenter later remove this row through
                    // updateSearchHistoryOnRemove; returning true marks the long press as handled.
                    presenter.handleOnHistoryItemLongClick(holder.getLayoutPosition(), currenItem.getHistory());
                    return true;
                })
                .apply();
    }
    /**
     * 初始化查询结果列表
     */
    private void initResultList() {
        listResult.initLinear(LinearLayoutManager.VERTICAL);

        resultRVHelper.target(listResult)
                .items(resultItems)
                .onCreateHolder((group, viewType) -> {
                    // View types are compared with layout ids: the en-en and cn-en layouts get
                    // their own holders, and every other type falls through to the Japanese
                    // holder.
                    if (viewType == R.layout.item_list_search_result_en_en) return ResultEn2EnViewHolder.create(group, resultItems);
                    else if (viewType == R.layout.item_list_search_result_cn_en) return ResultCn2EnViewHolder.create(group, resultItems);
                    else return ResultJpViewHolder.create(group, resultItems);
                })
                .onItemClick(holder -> presenter.handleOnResultListItemClick(holder.getCurrenItem()))
                .apply();
    }
    /**
     * 初始化功能列表: 九宫格列表类型需要自定义 属性与动画设置
     */
    private void initFunctionsList() {
        // Three columns with an x25-dimension gap; fixed size tells RecyclerView that item changes
        // won't resize the grid view itself.
        listFunction.setLayoutManager(new GridLayoutManager(getContext(), 3));
        listFunction.addItemDecoration(new GridItemDecoration(3, (int) getResources().getDimension(R.dimen.x25)));
        listFunction.setItemAnimator(new DefaultItemAnimator());
        listFunction.setHasFixedSize(true);

        functionRVRvHelper.target(listFunction)
                .items(functionItems)
                .onCreateHolder((group, viewType) -> FunctionViewHolder.create(group, functionItems))
                .onItemClick(holder ->  presenter.handleOnFunctionItemClick((FunctionItem) holder.getCurrenItem()))
                .apply();
    }
    // 初始化下拉刷新动画
    private void initRefreshLayout() {
        refreshView.setColorSchemeColors(getResources().getColor(R.color.red_valdenix));
        // The pull gesture is off, so in this class the spinner is driven only by showRefreshView
        // and hideRefreshView.
        refreshView.setEnabled(false);
    }
    public void initTitles() {
        presenter.setTitles();
    }

    /*=================================================================
     *         Click events: search cancel button, appbar scroll, widget click
     *=================================================================*/
    /**
     * 搜索内容 清除按钮
     */
    @OnClick(R.id.img_search_logo)
    public void onClearBtnClick() {
        // Setting the text triggers afterTextChanged, which sends the cleared text to the
        // presenter; with length 0 the app bar is left as it is.
        clearInputContent();
        // The keyboard is reopened only while the bar is collapsed; when it is expanded the
        // keyboard stays closed.
        if (! isAppbarExpanded) KeyboardUtil.show(etInput);
    }

    /**
     * 单词输入框的点击事件, 发生点击或获得焦点时，收起 AppBar
     */
    private void handleInputViewClick() {
        // Click and gaining focus both collapse the bar; clicking a box that already has focus
        // fires no focus change, so the click listener covers that case.
        etInput.setOnClickListener(view -> closedAppBar());
        etInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) closedAppBar();
        });
        etInput.addTextChangedListener(new OnTextChangedCallback() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including deletion, goes to the presenter; only non-empty text
                // collapses the bar, so deleting all text leaves the bar where it is.
                presenter.onloadSearchResult(s.toString());
                if (s.toString().length() > 0) closedAppBar();
            }
        });
        etInput.setOnKeyListener((view,keyCode,event) -> {
            // Only ACTION_UP counts, so one Enter press makes one call instead of two; returning
            // false lets the EditText still handle the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                presenter.handleOnKeyEnterClick();
            }
            return false;
        });
    }

    /**
     * AppBar下拉与上拉事件
     */
    private void handleAppBarScroll() {
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when the bar is fully expanded and grows negative as it
            // collapses, so the card moves up with the bar.
            cardSearch.setY(cardSearch.getTop() + verticalOffset);

            // 获取折叠比例： 0 为完全展开, 1 为完全折叠
            float state = Math.abs(verticalOffset * 1.0f / appBarLayout.getTotalScrollRange() * 1.0f );
            isAppbarExpanded = (state == 0);

            // Fully collapsed with focus shows history; fully expanded with an empty box hides
            // both lists; positions in between change nothing.
            if (state == 1 && etInput.hasFocus()) {
                showHistoryList();
            } else if (state == 0 && etInput.getText().toString().equals("")) {
                hideHistoryList();
                hideResultList();
            }
        });
    }

    /**
     * 结果列表的滚动事件：状态为 scrollstate_dragging, scrollstate_settling 时隐藏键盘
     */
    private void handleOnResultListScroll() {
        listResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard as soon as the result list starts moving, whether by finger
                // or by fling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    KeyboardUtil.hide(getActivity());
                }
            }
        });
    }

    /*=================================================================
     *         View 接口对应的交互方法:
     *          更新类方法： updateSearchHistory, updateResultList
     *          展示类方法： showRefreshView, showHistoryList, showResultList
     *          隐藏类方法： hideRefreshView, hideHistoryList, hideResultList
     *=================================================================*/
    @Override
    public HomeActivity getHomeActivity() {
      // The host must be a HomeActivity, or this cast throws ClassCastException.
      return (HomeActivity) getActivity();
    }

    @Override
    public void openAppBar() {
        appBarLayout.setExpanded(true,true);
    }

    @Override
    public void closedAppBar() {
        appBarLayout.setExpanded(false,true);
    }

    @Override
    public void clearInputContent() {
        etInput.setText("");
    }

    @Override
    public void clearInputFocus() {
        if (etInput.hasFocus()) etInput.clearFocus();
    }

    @Override
    public void getInputFocus() {
        // Requesting focus also collapses the app bar through the focus listener set in
        // handleInputViewClick.
        etInput.requestFocus();
        KeyboardUtil.show(etInput);
    }

    @Override
    public void selectAllContent() {
        // An empty box has nothing to select, so selection is skipped.
        if (!etInput.getText().toString().equals("")) {
            etInput.selectAll();
        }
    }

    @Override
    public void changeImgSearchLogo(boolean isClearMode) {
        imgSearchLogo.setImageResource(isClearMode ? R.drawable.ic_close : R.drawable.ic_search);
    }

    @Override
    public void updateSearchHistory() {
        listHistory.getAdapter().notifyDataSetChanged();
    }
    @Override
    public void updateSearchHistoryOnRemove(int position) {
        // The history data must already have lost that item, because notifyItemRemoved only
        // animates a change made beforehand.
        listHistory.getAdapter().notifyItemRemoved(position);
    }
    @Override
    public void updateResultList() {
        // Makes the list visible first, which is a no-op if its flag says it already is, and then
        // refreshes its rows.
        showResultList();
        resultRVHelper.update();
    }
    @Override
    public void showRefreshView() {
        if (!refreshView.isRefreshing()) {
            refreshView.setRefreshing(true);
        }
    }
    @Override
    public void hideRefreshView() {
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }
    @Override
    public void showHistoryList() {
        // The flag guard makes repeated calls no-ops, so a running fade is not restarted.
        if (isShowHistoryList) return;
        isShowHistoryList = true;
        listHistory.setVisibility(View.VISIBLE);
        AnimatorUtil.setObjectAnimator(listHistory, "Alpha", 100, null, 0.0f, 1.0f);
    }
    @Override
    public void hideHistoryList() {
        if (!isShowHistoryList) return;
        isShowHistoryList = false;
        // Focus is dropped only when results are hidden too, so hiding history beneath visible
        // results keeps the input focused.
        if (!isShowResultList) {
            clearInputFocus();
        }
        // The view goes GONE only after the fade ends, so it stays drawn while fading out.
        AnimatorUtil.setObjectAnimator(listHistory, "Alpha", 100, new AnimatorUtil.Callback() {
            @Override public void onAnimationEnd(Animator animation) {
                listHistory.setVisibility(View.GONE);
            }
        }, 1.0f, 0.0f);
    }
    @Override
    public void showResultList() {
        if (isShowResultList) return;
        isShowResultList = true;
        listResult.setVisibility(View.VISIBLE);
        // Once the results have faded in, history fades out; because isShowResultList is already
        // true, hideHistoryList keeps the focus.
        AnimatorUtil.setObjectAnimator(listResult, "Alpha", 100, new AnimatorUtil.Callback() {
            @Override public void onAnimationEnd(Animator animation) {
                hideHistoryList();
            }
        }, 0.0f, 1.0f);
    }
    @Override
    public void hideResultList() {
        if (!isShowResultList) return;
        isShowResultList = false;
        // Focus is cleared at once, before the fade starts.
        clearInputFocus();
        AnimatorUtil.setObjectAnimator(listResult, "Alpha", 100, new AnimatorUtil.Callback() {
            @Override public void onAnimationEnd(Animator animation) {
                listResult.setVisibility(View.GONE);
                // Items are cleared only after the fade, so rows don't vanish while still visible,
                // and the next showResultList starts from an empty list.
                clearResultList();
            }
        }, 1.0f, 0.0f);
    }
    @Override
    public void clearResultList() {
        resultItems.clear();
        resultRVHelper.update();
    }


    @Override
    public void startDictActivity(Intent intent) {
        // The keyboard is hidden before the new activity starts.
        KeyboardUtil.hide(getActivity());
        startActivity(intent);
    }

    @Override
    public void setSearchTitle(String title) {
        tvSearchTitle.setText(title);
    }

    @Override
    public void setSearchSubTitle(String subTitle) {
        tvSearchSubTitle.setText(subTitle);
    }

    @Override
    public void setSearchBoxHint(String hint) {
        etInput.setHint(hint);
    }

    @Override
    public void setFunctionTitle(String title) {
        tvFunctionTitle.setText(title);
    }

    @Override
    public void showLoginSnackbar() {
        // The login button hands off to the hosting HomeActivity.
        MessageSnackbar.with(getView())
                .message("请先登录！")
                .btn("登录", view -> getHomeActivity().showLoginAndRegisterFragment())
                .show();
    }

    @Override
    public String getKeywords() {
        // Returns the raw text as typed, without trimming.
        return etInput.getText().toString();
    }

    @Override
    public List<BaseItem> getHistoryItems() {
        return historyItems;
    }

    @Override
    public List<BaseItem> getResultItemns() {
        return resultItems;
    }

    @Override
    public List<BaseItem> getFunctionItems() {
        return functionItems;
    }

    @Override
    public void showMessageSnackbar(String msg) {
        MessageSnackbar.with(getView()).message(msg).show();
    }
}
