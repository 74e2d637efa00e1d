/*
 * Shows the user's word books as a list under category tabs and acts as the view half of a
 * presenter pair. initVariables creates BookPresenter, whose constructor registers itself back
 * through setPresenter, and each onResume asks it to rebuild tabs and reload books. The presenter
 * fills the bookItems list that this activity shares with the RecyclerView helper and holders,
 * then calls back updateBookList or updateBookListOnRemove. The activity itself handles UI-only
 * behaviour: app bar elevation and title fade while collapsing, hiding the add button on downward
 * scroll, and confirming deletion on long press.
 */
package com.valdenix.dict.module.functions.book;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.module.functions.book.holders.BookViewHolder;
import com.valdenix.dict.module.functions.book.items.BookItem;
import com.valdenix.dict.module.functions.book.module.bookContent.BookContentActivity;
import com.valdenix.dict.module.functions.book.module.createBook.CreateBookActivity;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.valdenix.dict.widget.base.BaseTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BookActivity extends BaseActivity implements BookContract.View {

    @BindView(R.id.relate_book_rootView)
    RelativeLayout rootView;
    // 导航栏布局及其控件
    @BindView(R.id.appbar_book)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_book_logo)
    ImageView imgLogo;
    @BindView(R.id.tabLayout_book)
    BaseTabLayout tabLayout;
    // 单词本列表布局及其控件
    @BindView(R.id.refresh_book)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_book)
    BaseRecyclerView listBook;
    @BindView(R.id.fab_book_addBook)
    FloatingActionButton fabAddBook;
    @BindView(R.id.tv_book_nullTips)
    TextView tvNullTips;

    private SimpleRVHelper rvHelper;
    /**
     * This is the single list shared by the adapter, each BookViewHolder and the presenter. It
     * must be changed in place and never replaced, since the adapter keeps the reference passed in
     * initBookList.
     */
    private List<BaseItem> bookItems;
    /**
     * Records the state the add button is heading to. Show and hide then animate only on a change,
     * and a late end callback from hiding can see that a show has happened since.
     */
    private boolean isShowFab;

    private BookContract.Presenter presenter;


    @Override
    public void initVariables() {
        // Starts true because the button is visible on launch, so the first upward scroll does not
        // replay the show animation.
        isShowFab = true;
        rvHelper = new SimpleRVHelper(this);
        bookItems = new ArrayList<>();
        // The presenter is not stored here; its constructor calls setPresenter, and that is what
        // sets this.presenter.
        new BookPresenter(this, BookRepository.getInstance(this));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.acitivty_book);
        // Binding must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        initStatusbar();
        initToolbar();
        initTabLyout();
        initRefreshLayout();
        initBookList();
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public void handleEvents() {
        handleOnFabClick();
        handleOnAppBarScroll();
        handleOnTabSelected();
        handleOnBookListScroll();
    }

    @Override
    public void setPresenter(BookContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made in other screens show on return. Tabs are
        // requested before the list, though both arrive through callbacks.
        presenter.onloadBookClassTabs();
        presenter.onloadBookList();
    }

    private void initStatusbar() {
        statusBar.setLightBar(true);
    }

    private void initToolbar() {
        toolbar.setTitle("单词本");
        toolbar.setTitleColor(Color.BLACK);
        toolbar.setIconColor(Color.BLACK);
    }

    private void initTabLyout() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.red_valdenix));
    }

    private void initRefreshLayout() {
        refreshLayout.setEnabled(false); // 禁止下拉刷新
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_valdenix));
    }

    private void initBookList() {
        listBook.initLinear(RecyclerView.VERTICAL);
        rvHelper
                .target(listBook)
                .items(bookItems)
                .onCreateHolder((parent, viewType) -> BookViewHolder.create(parent, bookItems))
                .onItemClick(
                        holder -> {
                            // The item is read at click time, so the intent carries the book of
                            // the row the holder currently shows.
                            BookItem currenItem = (BookItem) holder.getCurrenItem();
                            Intent intent = new Intent(getContext(), BookContentActivity.class);
                            intent.putExtra("book", currenItem.getBook());
                            startActivity(intent);
                        }
                )
                .onItemLongClick(
                        holder -> {
                            // The position is captured before the dialog opens and passed to
                            // deleteBook, which uses it to animate the removal once the delete
                            // succeeds.
                            int layoutPosition = holder.getLayoutPosition();
                            BookItem currenItem = (BookItem) holder.getCurrenItem();
                            MessageDialog.with(getContext())
                                    .title("提示")
                                    .message("删除单词本，包括其中收藏的所有单词？")
                                    .cancelBtn("取消", null)
                                    .okBtn("确定", (dialog, which) -> presenter.deleteBook(layoutPosition, currenItem))
                                    .show();
                            // Returning true marks the long press as handled.
                            return true;
                        }
                ).apply();
    }

    private void handleOnFabClick() {
        fabAddBook.setOnClickListener(v -> {
            presenter.createBook();
        });
    }

    private void handleOnAppBarScroll() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded down to minus the total scroll range
                // when collapsed, so offset goes from 0 to 1. For example, -150 with a range of
                // 300 gives 0.5.
                float offset = -(verticalOffset * 1.0f / appBarLayout.getTotalScrollRange());
                setAppBarElevation(offset);
                setAppBarScrollEffect(offset);
            }
        });
    }

    private void setAppBarElevation(float offset) {
        if (Build.VERSION.SDK_INT < 21) return; // 小于5.0版本不使用setElevation
        // Elevation appears only when the bar is fully collapsed (offset 1) and is removed at any
        // other position.
        if (offset >= 1) {
            appBarLayout.setElevation(getResources().getDimension(R.dimen.y15));
        } else {
            appBarLayout.setElevation(0f);
        }
    }

    private void setAppBarScrollEffect(float offset) {
        // The logo fades 1.5 times faster than the bar collapses: offset 0.4 gives alpha 0.4, and
        // alpha reaches 0 at about offset 0.67.
        imgLogo.setAlpha(1 - offset * 1.5f);
        if (offset > 0.9f) {
            // The early returns stop the fade from restarting on every offset event while the
            // title is already in the target state.
            if (toolbar.getTitleVisibility() == View.VISIBLE) return;
            toolbar.setTitleVisibility(View.VISIBLE);
            AnimatorUtil.setObjectAnimator(toolbar.tvTitle, "Alpha", 200L, null, 0f, 1f);
        } else {
            if (toolbar.getTitleVisibility() == View.GONE) return;
            toolbar.setTitleVisibility(View.GONE);
            AnimatorUtil.setObjectAnimator(toolbar.tvTitle, "Alpha", 200L, null, 1f, 0f);
        }
    }

    private void handleOnTabSelected() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                presenter.handleOnTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void handleOnBookListScroll() {
        listBook.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll that is not downward, including dy 0, shows the button. The flag
                // checks in showFab and hideFab keep repeated events from restarting the
                // animation.
                if (dy > 0) {
                    hideFab();
                } else {
                    showFab();
                }
            }
        });
    }

    @Override
    public void updateBookList() {
        listBook.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void updateBookListOnRemove(int layoutPosition) {
        // This only animates the removal; the presenter removes the matching entry from bookItems
        // right after calling this.
        rvHelper.getAdapter().notifyItemRemoved(layoutPosition);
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
    public void showFab() {
        if (isShowFab) return;
        isShowFab = true;
        // The button is made visible before it scales up from 0, so the animation can be seen.
        fabAddBook.setVisibility(View.VISIBLE);
        AnimatorUtil.setScaleXYObjectAnimator(fabAddBook, 200L, null, 0f, 1f);
    }

    @Override
    public void hideFab() {
        if (!isShowFab) return;
        isShowFab = false;
        AnimatorUtil.setScaleXYObjectAnimator(fabAddBook, 200L,
                new AnimatorUtil.Callback() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The flag is checked again when the shrink ends, so the button is not
                        // hidden if showFab ran during the 200 ms animation.
                        if (!isShowFab) fabAddBook.setVisibility(View.GONE);
                    }
                },
                1f, 0f
        );
    }

    @Override
    public void showNullTips() {
        tvNullTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNullTips() {
        tvNullTips.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startCreateBookActivity() {
        Intent intent = new Intent(this, CreateBookActivity.class);
        intent.putExtra(Constant.REQUEST_CODE, Constant.REQUEST_CODE_CREATE);
        startActivityForResult(intent, Constant.REQUEST_CODE_CREATE);
    }

    @Override
    public List<BaseItem> getBookItems() {
        // Returns the live list rather than a copy; the presenter clears and refills it in place.
        return bookItems;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public BaseTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
