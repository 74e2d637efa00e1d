/*
 * Shows the words collected in one Book and lets the user edit the book, toggle explanations,
 * choose a sort order, batch-delete and import or export. It follows a view/presenter split:
 * initVariables constructs the presenter without keeping it, the persenter field is filled only
 * through setPresenter, and user actions are forwarded there. The colours, title, subtitle and
 * count all come from the current book, so the same init helpers run again when an edited book
 * comes back. Explanation visibility and batch-delete mode live in static state on
 * BookContentViewHolder, shared by every holder and reset when this screen is destroyed.
 */
package com.valdenix.dict.module.functions.book.modules.bookContent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.module.functions.book.holders.BookContentViewHolder;
import com.valdenix.dict.module.functions.book.items.BookContentItem;
import com.valdenix.dict.module.functions.book.modules.createBook.CreateBookActivity;
import com.valdenix.dict.utils.NotNullUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.ImportExportBtmSheet.ImportExportBtmSheet;
import com.valdenix.dict.widget.Menu;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class BookContentActivity extends BaseActivity implements BookContentContract.View{

    @BindView(R.id.appbar_bookContent) AppBarLayout appBarLayout;
    @BindView(R.id.refresh_bookContent) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_bookContent) BaseRecyclerView listContent;
    @BindView(R.id.tv_bookContent_title) TextView tvTitle;
    @BindView(R.id.tv_bookContent_subTitle) TextView tvSubTitle;
    @BindView(R.id.tv_bookContent_count) TextView tvCount;

    private BookContentContract.Persenter persenter;
    private Book book;
    /**
     * Tracks the static holder flag so the main menu can label its toggle as hide or show.
     */
    private boolean showExplain;

    SimpleRVHelper rvHelper;
    /**
     * The same list backs rvHelper, is passed to every holder created in onCreateHolder, and is
     * exposed to the presenter through getItems.
     */
    List<BaseItem> collectItems;

    @Override
    public void initVariables() {

        this.showExplain = true;
        // The "book" extra must be present, because every styling helper dereferences it.
        this.book = getIntent().getParcelableExtra("book");

        rvHelper = new SimpleRVHelper(this);
        collectItems = new ArrayList<>();

        // The instance is not stored here; persenter is set only when setPresenter is called.
        new BookContentPresenter(this);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.acitivty_book_content);

        // Views must be bound before the init helpers below touch them.
        ButterKnife.bind(this);

        initStatusbar();
        initToolbar();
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

    }

    @Override
    public void onLoadData() {

        persenter.onloadWordList(book);

    }

    @Override
    public void setPresenter(BookContentContract.Persenter persenter) {
        this.persenter = persenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2 comes from startEditActivity, and result -2 carries the edited book. A -3
        // result for request 3 reloads the word list instead.
        if(requestCode == 2 && resultCode == -2){

            if(data == null){
                return;
            }

            Book book = data.getParcelableExtra("book");
            if(book != null){
                // Only the book-driven styling and header texts are redrawn; the word list is not
                // reloaded for an edit.
                this.book = book;
                //刷新
                initStatusbar();
                initToolbar();
                initAppbarLayout();
                initTitle();
                initSubTitle();
                initCount();
            }

        }
        else if(requestCode == 3 && resultCode == -3){

            persenter.onloadWordList(book);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resetting the static flags means the next screen starts with explanations shown and
        // batch-delete mode off.
        BookContentViewHolder.Companion.setShowExp(true);
        BookContentViewHolder.Companion.setBatchDeleteMode(false);

    }

    private void initStatusbar(){

        // The status bar is light only when the text colour string equals "#000000" exactly, so an
        // equivalent colour written another way, such as "#FF000000", does not count.
        statusBar.setLightBar(book.getTextColor().equals("#000000"));
        statusBar.setBgColor(Color.parseColor(book.getBgColor()));

    }

    private void initToolbar(){

        toolbar.setTitleColor(Color.parseColor(book.getTextColor()));
        toolbar.setIconColor(Color.parseColor(book.getTextColor()));
        // Action 1 is the delete icon. It stays hidden until showDeleteButton is called.
        toolbar.setIcon(toolbar.imgAction1,R.drawable.ic_delete);
        toolbar.setIcon(toolbar.imgAction2,R.drawable.ic_more);
        toolbar.setAction1Visibility(false);

    }

    private void initAppbarLayout(){

        appBarLayout.setBackgroundColor(Color.parseColor(book.getBgColor()));

    }

    private void initRefreshLayout(){

        // Swiping is disabled; the layout is only shown or hidden through showRefreshView and
        // hideRefreshView as a progress indicator.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_valdenix));

    }

    private void initContentList(){

        listContent.initLinear(1);
        listContent.setDivider(1);

        rvHelper.target(listContent)
                .items(collectItems)
                .onCreateHolder((parent, viewType) ->
                        BookContentViewHolder.Companion.create(parent,collectItems))
                .onItemClick(holder -> persenter.handleOnItemClick((BookContentViewHolder) holder))
                .onItemLongClick(holder -> {
                    persenter.handleOnItemLongClick((BookContentViewHolder) holder);
                    // Returning true consumes the long press, so it does not also trigger the item
                    // click.
                    return true;
                })
                .apply();

    }

    private void initTitle(){

        tvTitle.setTextColor(Color.parseColor(book.getTextColor()));
        tvTitle.setText(book.getName());

    }

    private void initSubTitle(){

        tvSubTitle.setTextColor(Color.parseColor(book.getTextColor()));
        tvSubTitle.setText(book.getDescription());
        // The subtitle is hidden when the description, passed through NotNullUtil.getString,
        // equals the empty string.
        tvSubTitle.setVisibility(NotNullUtil.getString(book.getDescription()).equals("")? View.GONE : View.VISIBLE);

    }

    private void initCount(){

        tvCount.setTextColor(Color.parseColor(book.getTextColor()));
        tvCount.setText(book.getCount()+"");

    }

    private void handleOnMoreClick(){

        toolbar.imgAction2.setOnClickListener(v -> showMenu());

    }

    private void handleOnDeleteButtonClick(){

        toolbar.imgAction1.setOnClickListener(v -> persenter.handleOnDeleteButtonClick());

    }

    private void handleOnAppbarScroll(){

        appBarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {

            // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
            // collapses, so after the sign flip percentage runs from 0 to 1. For example, a range
            // of 300 and an offset of -150 give 0.5.
            float percentage = verticalOffset * 1.0f / appBarLayout.getTotalScrollRange() * 1.0f;
            percentage = -percentage;

            handleTitleOffset(percentage);
            handleSubTitleOffset(percentage);
            handleCountOffset(percentage);

        });

    }

    /**
     * Slides the big title right and up and shrinks it as the bar collapses. Each step is clamped
     * to the toolbar title's position or size, so it settles exactly onto the toolbar title; at
     * percentage 0.5 the size is x75 minus 25 px before clamping.
     */
    private void handleTitleOffset(float percentage){

        //x方向,dp 150
        tvTitle.setTranslationX(getResources().getDimension(R.dimen.x150) * percentage);
        if(tvTitle.getX() >= toolbar.tvTitle.getX()) { tvTitle.setX(toolbar.tvTitle.getX()); }
        //y方向，dp 450
        tvTitle.setTranslationY(-percentage * getResources().getDimension(R.dimen.x450));
        if(tvTitle.getY() <= toolbar.tvTitle.getY()) { tvTitle.setY(toolbar.tvTitle.getY()); }
        //缩小
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.x75) - 50 * percentage);
        if(tvTitle.getTextSize() <= toolbar.tvTitle.getTextSize()) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,toolbar.tvTitle.getTextSize()); }

    }

    /**
     * Fades out four times as fast as the bar collapses, so alpha is already 0 at percentage 0.25.
     * Meanwhile the subtitle drifts right, moves up and shrinks by up to 25 px.
     */
    private void handleSubTitleOffset(float percentage){

        //x方向, dp 150
        tvSubTitle.setAlpha(1 - 4 * percentage);
        tvSubTitle.setTranslationX(getResources().getDimension(R.dimen.x150) * percentage);
        //y方向, dp 400
        tvSubTitle.setTranslationY(-percentage * getResources().getDimension(R.dimen.x400));
        //缩小透明
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.x38) - 25 * percentage);

    }

    private void handleCountOffset(float percentage){

        //x方向, dp 150
        tvCount.setAlpha(1 - 4 * percentage);
        // The negated percentage moves the count left while the subtitle moves right; its fade
        // matches the subtitle's.
        tvCount.setTranslationX(getResources().getDimension(R.dimen.x150) * -percentage);
        //y方向, dp 400
        tvCount.setTranslationY(-percentage * getResources().getDimension(R.dimen.x400));
        //缩小透明
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.x38) - 25 * percentage);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // In batch-delete mode, Back clears every selection and leaves the mode instead of closing
        // the screen.
        if(keyCode == KeyEvent.KEYCODE_BACK &&
                BookContentViewHolder.Companion.isBatchDeleteMode()){

            for (BaseItem collectItem : collectItems) {
                // Every item in collectItems must be a BookContentItem, or this cast throws.
                BookContentItem wordItem = (BookContentItem) collectItem;
                wordItem.setSelected(false);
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

        // The import/export entry appears only when SettingUtil.getLanguage() returns 0. Clicks
        // always resolve against the full array, and that works because the first three positions
        // match in both arrays.
        String[] menuItems    = {"编辑", showExplain ? "隐藏释义" : "显示释义","排序依据","单词导入/导出"};
        String[] menuItems2   = {"编辑", showExplain ? "隐藏释义" : "显示释义","排序依据"};

        Menu.with(this)
                .anchor(toolbar.menuAnchor)
                .items(SettingUtil.getLanguage() == 0 ? menuItems : menuItems2)
                .click(position -> persenter.handleOnMenuItemClick(position,menuItems))
                .show();

    }

    @Override
    public void showOrderMenu() {


        // The same presenter method handles both this menu and the main one; only the label array
        // passed to it differs.
        String[] menuItems = {"随机排序","按字母升序","按字母降序","按收藏时间升序","按收藏时间降序"};

        Menu.with(this)
                .anchor(toolbar.menuAnchor)
                .items(menuItems)
                .click(position -> persenter.handleOnMenuItemClick(position,menuItems))
                .show();

    }

    @Override
    public void showImportExportBtmSheet() {

        ImportExportBtmSheet.with(this)
                .book(book)
                .show();

    }

    @Override
    public void showExplain() {

        this.showExplain = true;
        // The local flag and the static holder flag are both updated before the list is rebound,
        // so the menu label and the rows stay in step.
        BookContentViewHolder.Companion.setShowExp(true);
        rvHelper.update();

    }

    @Override
    public void hideExplain() {

        this.showExplain = false;
        BookContentViewHolder.Companion.setShowExp(false);
        rvHelper.update();

    }

    @Override
    public void showDeleteButton() { toolbar.setAction1Visibility(true); }

    @Override
    public void hideDeleteButton() {
        toolbar.setAction1Visibility(false);
    }

    @Override
    public void setCount(int count) {

        // Only the displayed number changes here; the book object's count is left untouched.
        tvCount.setText(count+"");

    }

    @Override
    public void showMessageView(String message) {

        MessageSnackbar.with(getWindow().getDecorView())
                .message(message)
                .show();

    }

    @Override
    public void startEditActivity() {

        // Request code 2 is sent both as an extra and as the result request code; onActivityResult
        // handles the returned book under that code.
        Intent intent = new Intent(this, CreateBookActivity.class);
        intent.putExtra("book",book);
        intent.putExtra("requestCode",2);
        startActivityForResult(intent,2);

    }

    @Override
    public List<BaseItem> getItems() { return collectItems; }

    @Override
    public Book getBook() { return book; }

    @Override
    public Context getContext() { return this; }

}
