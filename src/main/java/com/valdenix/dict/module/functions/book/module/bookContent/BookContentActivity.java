/*
 * Shows the words collected in one book. The Book arrives as a parcelable intent extra, and its
 * colors theme the status bar, toolbar, tabs and header; the presenter fills collectItems, which
 * SimpleRVHelper renders. Tab changes, menu picks, taps, long presses and the delete icon are
 * forwarded to the presenter, which answers through the contract's View methods. Collapsing the
 * app bar slides and shrinks the header text toward the toolbar title. Results from the edit and
 * learn screens either re-theme the header or reload the list.
 */
package com.valdenix.dict.module.functions.book.module.bookContent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.module.functions.book.holders.BookContentViewHolder;
import com.valdenix.dict.module.functions.book.items.BookContentItem;
import com.valdenix.dict.module.functions.book.module.createBook.CreateBookActivity;
import com.valdenix.dict.module.functions.book.module.learnWord.LearnWordActivity;
import com.valdenix.dict.utils.NotNullUtil;
import com.valdenix.dict.utils.ToastUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.CircleProgressDialog;
import com.valdenix.dict.widget.ImportExportBtmSheet.ImportExportBtmSheet;
import com.valdenix.dict.widget.Menu;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookContentActivity extends BaseActivity implements BookContentContract.View {

    /**
     * Drives listContent from collectItems; update must be called after the list changes.
     */
    SimpleRVHelper rvHelper;
    /**
     * One list instance shared by rvHelper, every created view holder and, through getItems, the
     * presenter; it is assigned only here, so all of them see the same contents.
     */
    List<BaseItem> collectItems;

    @BindView(R.id.appbar_bookContent)
    AppBarLayout appBarLayout;
    @BindView(R.id.refresh_bookContent)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_bookContent)
    BaseRecyclerView listContent;
    @BindView(R.id.tv_bookContent_title)
    TextView tvTitle;
    @BindView(R.id.tv_bookContent_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.tv_bookContent_count)
    TextView tvCount;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.fab_learn)
    FloatingActionButton fabLearn;

    private BookContentContract.Persenter persenter;

    private Book book;
    /**
     * Tracks whether explanations are shown and picks the label of the second main-menu entry.
     */
    private boolean showExplain;
    /**
     * Position of the selected tab, 0 for the first of five, exposed through
     * getCurrentTabSelected.
     */
    private int currentTabSelected = 0;

    @Override
    public void initVariables() {
        showExplain = true;
        // Every init method dereferences book, so the screen needs the "book" extra to be present.
        book = getIntent().getParcelableExtra("book");
        rvHelper = new SimpleRVHelper(this);
        collectItems = new ArrayList<>();

        // The new presenter is not kept here; persenter stays null until setPresenter is called,
        // and onLoadData and every handler rely on it being set.
        new BookContentPresenter(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Binding must follow setContentView so the IDs exist, and the init calls below need the
        // bound fields.
        setContentView(R.layout.acitivty_book_content);
        ButterKnife.bind(this);

        initStatusBar();
        initToolbar();
        initTabLayout();
        initAppbarLayout();
        initRefreshLayout();
        initContentList();
        initTitle();
        initSubTitle();
        initCount();
    }

    @Override
    public void handleEvents() {
        handleOnMoreClick();
        handleOnDeleteButtonClick();
        handleOnAppbarScroll();
        handleOnTabSelected();
        handleOnFabClick();
    }

    @Override
    public void onLoadData() {
        persenter.onloadWordList(book);
    }

    @Override
    public void setPresenter(BookContentContract.Persenter presenter) {
        this.persenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2 comes from startEditActivity: a result code of -2 carrying a book replaces the
        // current one and re-applies its colors and texts, while missing data or a missing book
        // changes nothing.
        if (requestCode == 2 && resultCode == 0 - requestCode) {
            if (null == data) return;
            Book book = data.getParcelableExtra("book");
            if (book != null) {
                this.book = book;
                initStatusBar();
                initToolbar();
                initAppbarLayout();
                initTitle();
                initSubTitle();
                initCount();
            }
        } else if (requestCode == 3 && resultCode == (0 - requestCode)) {
            persenter.onloadWordList(book);
        } else if (requestCode == 4) {
            persenter.onloadWordList(book);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These flags live on the holder's Companion and outlive this activity, so they are reset
        // to their defaults for the next screen that uses them.
        BookContentViewHolder.Companion.setShowExp(true);
        BookContentViewHolder.Companion.setBatchDeleteMode(false);
    }

    private void initStatusBar() {
        // Only the exact string "#000000" turns the light bar on; "#000" or "#ff000000" do not.
        statusBar.setLightBar(book.getTextColor().equals("#000000"));
        statusBar.setBgColor(Color.parseColor(book.getBgColor()));
    }

    private void initToolbar() {
        toolbar.setTitleColor(Color.parseColor(book.getTextColor()));
        toolbar.setIconColor(Color.parseColor(book.getTextColor()));
        // Action 1 is the delete icon, hidden until showDeleteButton; action 2 opens the main
        // menu.
        toolbar.setIcon(toolbar.imgAction1, R.drawable.ic_delete);
        toolbar.setIcon(toolbar.imgAction2, R.drawable.ic_more);
        toolbar.setAction1Visibility(false);
    }

    private void initTabLayout() {
        // Tab positions 0 to 4 follow this order and become currentTabSelected.
        List<String> titles = Arrays.asList("全部", "已学习", "未学习", "认识", "不认识");
        for (String title : titles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);
        }
        int color = Color.parseColor(book.getTextColor());
        // Selected and unselected tabs share one color, so only the indicator marks the choice.
        tabLayout.setTabTextColors(color, color);
        tabLayout.setSelectedTabIndicatorColor(color);
    }

    private void initAppbarLayout() {
        appBarLayout.setBackgroundColor(Color.parseColor(book.getBgColor()));
    }

    private void initRefreshLayout() {
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_valdenix));
    }

    private void initContentList() {
        listContent.initLinear(RecyclerView.VERTICAL);
        listContent.setDivider(1);
        // Holders are built over collectItems, and clicks are cast back to BookContentViewHolder
        // for the presenter; the long-click callback returns true to consume the event.
        rvHelper.target(listContent)
                .items(collectItems)
                .onCreateHolder((group, viewType) -> BookContentViewHolder.Companion.create(group, collectItems))
                .onItemClick((holder) -> persenter.handleOnItemClick((BookContentViewHolder) holder))
                .onItemLongClick((holder) -> {
                    persenter.handleOnItemLongClick((BookContentViewHolder) holder);
                    return true;
                })
                .apply();
    }

    private void initTitle() {
        tvTitle.setTextColor(Color.parseColor(book.getTextColor()));
        tvTitle.setText(book.getName());
    }

    private void initSubTitle() {
        tvSubTitle.setTextColor(Color.parseColor(book.getTextColor()));
        tvSubTitle.setText(book.getDescription());

        // The subtitle collapses to GONE, taking no space, when the normalized description is
        // empty.
        tvSubTitle.setVisibility(NotNullUtil.getString(book.getDescription()).equals("") ? View.GONE : View.VISIBLE);
    }

    private void initCount() {
        tvCount.setTextColor(Color.parseColor(book.getTextColor()));
        tvCount.setText(book.getCount() + "");
    }

    private void handleOnMoreClick() {
        toolbar.imgAction2.setOnClickListener(v -> showMenu());
    }

    private void handleOnDeleteButtonClick() {
        toolbar.imgAction1.setOnClickListener(v -> persenter.handleOnDeleteButtonClick());
    }

    private void handleOnAppbarScroll() {
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            // verticalOffset runs from 0 when expanded down to minus the total scroll range, so
            // offset runs from 0 to 1; with a range of 300 px and verticalOffset -150, offset is
            // 0.5.
            float offset = -(verticalOffset * 1.0f / appBarLayout.getTotalScrollRange());

            handleTitleOffset(offset);
            handleSubTitleOffset(offset);
            handleCountOffset(offset);
        });
    }

    /**
     * Moves the large title right and up and shrinks it as offset grows, clamping X, Y and size at
     * the toolbar title's values so it stops where that title sits; at offset 0.5 the size is x75
     * minus 25 px unless that falls below the toolbar title's size.
     */
    private void handleTitleOffset(float offset) {
        tvTitle.setTranslationX(getResources().getDimension(R.dimen.x150) * offset);
        if (tvTitle.getX() >= toolbar.tvTitle.getX()) {
            tvTitle.setX(toolbar.tvTitle.getX());
        }
        tvTitle.setTranslationY(getResources().getDimension(R.dimen.x450) * (-offset));
        if (tvTitle.getY() <= toolbar.tvTitle.getY()) {
            tvTitle.setY(toolbar.tvTitle.getY());
        }
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x75) - offset * 50);
        if (tvTitle.getTextSize() <= toolbar.tvTitle.getTextSize()) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolbar.tvTitle.getTextSize());
        }
    }

    private void handleSubTitleOffset(float offset) {
        // Alpha falls by 4 per unit of offset: 0.6 at offset 0.1 and 0 at offset 0.25, a quarter
        // of the way through the collapse.
        tvSubTitle.setAlpha(1 - offset * 4);
        tvSubTitle.setTranslationX(getResources().getDimension(R.dimen.x150) * offset);
        tvSubTitle.setTranslationY(getResources().getDimension(R.dimen.x400) * (-offset));
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x38) - offset * 25);
    }

    private void handleCountOffset(float offset) {
        tvCount.setAlpha(1 - offset * 4);
        // Unlike the title and subtitle, the count slides left as the bar collapses.
        tvCount.setTranslationX(getResources().getDimension(R.dimen.x150) * -offset);
        tvCount.setTranslationY(getResources().getDimension(R.dimen.x400) * (-offset));
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x38) - offset * 25);
    }

    private void handleOnTabSelected() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The index is stored before the reload, so getCurrentTabSelected already returns
                // the new tab while onloadWordList runs; reselecting the same tab does nothing.
                currentTabSelected = tab.getPosition();
                persenter.onloadWordList(book);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void handleOnFabClick() {
        fabLearn.setOnClickListener(v -> {
            // With no words loaded, a toast appears and the learn screen is not opened.
            if (collectItems.isEmpty()) {
                showToast("没有单词可以复习！");
                return;
            }

            // non-pro users only get the first five words
            ArrayList wordList = new ArrayList<>();
            for (int i = 0; i < collectItems.size(); i++) {
                // For a non-pro user with 8 items, i = 0 to 4 add five words and the loop breaks
                // at i = 5; a pro user gets all 8.
                if (i > 4 && !User.getUser().isProLearner()) break;
                wordList.add(((BookContentItem) collectItems.get(i)).getWordCollect());
            }
            Intent intent = new Intent(this, LearnWordActivity.class);
            intent.putParcelableArrayListExtra("wordList", wordList);
            // Both paths start the learn screen with request code 4, so the list reloads on
            // return; a non-pro user must confirm the dialog first, and cancelling starts nothing.
            if (User.getUser().isProLearner()) {
                startActivityForResult(intent, 4);
            } else {
                MessageDialog.with(this)
                        .title("提示")
                        .message("普通用户每次只能复习5个单词，成为PRO会员可解除此限制！")
                        .cancelBtn("取消", null)
                        .okBtn("继续", (dlg, wid) -> startActivityForResult(intent, 4))
                        .show();
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back in batch-delete mode leaves the mode rather than the screen, and returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && BookContentViewHolder.Companion.isBatchDeleteMode()) {
            for (BaseItem item : collectItems) {
                ((BookContentItem) item).setSelected(false);
            }
            updateWordList();
            hideDeleteButton();
            BookContentViewHolder.Companion.setBatchDeleteMode(false);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void updateWordList() {
        rvHelper.update();
    }

    @Override
    public void showRefreshView() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshView() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showMenu() {
        // The second entry's label follows showExplain, so the menu offers the opposite of the
        // current state.
        String[] titles = new String[]{"编辑", showExplain ? "隐藏释义" : "显示释义", "排序依据", "导入查词记录", "单词导入/导出"};
        Menu.with(this)
                .anchor(toolbar.menuAnchor)
                .items(titles)
                .click((index) -> persenter.handleOnMenuItemClick(index, titles))
                .show();
    }

    @Override
    public void showOrderMenu() {
        String[] titles = new String[]{"随机排序", "按字母升序", "按字母降序", "按收藏时间升序", "按收藏时间降序"};
        Menu.with(this)
                .anchor(toolbar.menuAnchor)
                .items(titles)
                .click((index) -> persenter.handleOnMenuItemClick(index, titles))
                .show();
    }

    @Override
    public void showImportExportBtmSheet() {
        ImportExportBtmSheet.with(this).book(book).show();
    }

    @Override
    public void showExplain() {
        showExplain = true;
        // The field sets the menu label, while the Companion flag is shared with the holders;
        // update then redraws the list.
        BookContentViewHolder.Companion.setShowExp(true);
        rvHelper.update();
    }

    @Override
    public void hideExplain() {
        showExplain = false;
        BookContentViewHolder.Companion.setShowExp(false);
        rvHelper.update();
    }

    @Override
    public void showDeleteButton() {
        toolbar.setAction1Visibility(true);
    }

    @Override
    public void hideDeleteButton() {
        toolbar.setAction1Visibility(false);
    }

    @Override
    public void setCount(int count) {
        tvCount.setText(count + "");
    }

    @Override
    public void showMessageView(String message) {
        MessageSnackbar.with(getWindow().getDecorView())
                .message(message)
                .show();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.with(this)
                .text(message)
                .show();
    }

    @Override
    public void startEditActivity() {
        Intent intent = new Intent(this, CreateBookActivity.class);
        intent.putExtra("book", book);
        // The request code also travels as an extra, and the result returns to onActivityResult
        // under code 2.
        intent.putExtra("requestCode", 2);
        startActivityForResult(intent, 2);
    }

    @Override
    public void showProgressDialog(String message) {
        CircleProgressDialog.with(this).message(message).show();
    }

    @Override
    public void hideProgressDialog() {
        CircleProgressDialog.dismiss();
    }

    @Override
    public int getCurrentTabSelected() {
        return currentTabSelected;
    }

    @Override
    public List<BaseItem> getItems() {
        // Returns the live list rather than a copy, so changes made through it appear after
        // updateWordList.
        return collectItems;
    }

    @Override
    public Book getBook() {
        return book;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
