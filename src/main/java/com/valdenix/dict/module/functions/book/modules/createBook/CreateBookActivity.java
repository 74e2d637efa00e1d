/*
 * Hosts the screen for creating or editing a word book: a tabbed pager with an edit page and a
 * book-class management page, plus one floating button whose click goes to the presenter. An
 * incoming "book" extra selects edit mode and is handed to the edit fragment; without it a new
 * book is created. initVariables must run before initViews, because the fragments it builds feed
 * the pager adapter, and the presenter it constructs receives this activity and both fragments.
 * The presenter ends the flow by calling complete with a result code.
 */
package com.valdenix.dict.module.functions.book.modules.createBook;

import android.graphics.Color;
import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.module.functions.book.modules.createBook.fragments.EditBookFragment;
import com.valdenix.dict.module.functions.book.modules.createBook.fragments.ManageBookClassFragment;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.base.BasePagerAdapter;
import com.valdenix.dict.widget.base.BaseTabLayout;
import com.valdenix.dict.widget.base.BaseViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class CreateBookActivity extends BaseActivity implements CreateBookContract.CreateView{
  @BindView(R.id.coord_createBook_rootView) CoordinatorLayout rootView;
  @BindView(R.id.tabLayout_createBook) BaseTabLayout tabLayout;
  @BindView(R.id.pager_createBook) BaseViewPager viewPager;
  @BindView(R.id.fab_createBook) FloatingActionButton fab;

  private List<BaseFragment> fragments;
  private EditBookFragment editBookFragment;
  private ManageBookClassFragment managerFragment;


  private CreateBookContract.Presenter presenter;

  private Book book;

  /**
   * Starts at 0 from the constructor but is overwritten in initVariables, where a missing extra
   * gives 1.
   */
  private int requestCode;

  public CreateBookActivity() {
    requestCode = 0;
  }

  @Override
  public void onLoadData() {

  }

  @Override
  public void initVariables() {

    // A null book means a new book is being created; the toolbar title depends on this, and the
    // value is passed to the edit fragment.
    book = getIntent().getParcelableExtra("book");
    requestCode = getIntent().getIntExtra("requestCode", 1);

    initFragments();

    // The presenter field is filled only when setPresenter is called, and the fab click handler
    // relies on it.
    new CreateBookPresenter(this, editBookFragment, managerFragment, BookRepository.getInstance(this));
  }

  @Override
  public void initViews(Bundle savedInstanceState) {

    // The layout is set before ButterKnife.bind, because binding looks views up in the inflated
    // layout.
    setContentView(R.layout.activity_create_book);

    ButterKnife.bind(this);

    initStatusbar();

    initToolbar();

    initTabLayout();

    initViewPager();

  }


  @Override
  public void handleEvents() {
    handleOnPageSeleted();
    handleOnFabClick();
  }

  @Override
  public void setPresenter(CreateBookContract.Presenter presenter) {
    this.presenter = presenter;
  }

  private void initFragments(){
    // The order of the fragment list fixes the page order: index 0 is the edit page and index 1
    // the class manager, which the fab icon logic relies on.
    editBookFragment = EditBookFragment.newInstance(book);
    managerFragment = ManageBookClassFragment.newInstance();
    fragments = new ArrayList<>();
    fragments.add(editBookFragment);
    fragments.add(managerFragment);
  }

  private void initStatusbar(){
    statusBar.setLightBar(true);
    statusBar.setBgColor(Color.WHITE);
  }

  private void initToolbar(){
    toolbar.setTitle(book==null?"创建单词本":"编辑单词本");
    toolbar.setTitleColor(Color.BLACK);
    toolbar.setIconColor(Color.BLACK);
    toolbar.setBgColor(Color.WHITE);
  }

  private void initTabLayout(){
    tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.red_valdenix));
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setBackgroundColor(Color.WHITE);
    tabLayout.setZ(10);
  }

  private void initViewPager(){
    viewPager.setAdapter(new BasePagerAdapter(fragments, getSupportFragmentManager()));
  }

  private void handleOnPageSeleted(){
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);

        // Page 0 shows a done icon and any other page an add icon; the presenter can read the same
        // position through getPagePosition.
        fab.setImageResource(position==0?R.drawable.ic_done:R.drawable.ic_add);
      }
    });
  }

  private void handleOnFabClick(){
    fab.setOnClickListener(v -> {
      presenter.handleOnFabClick();
    });
  }

  @Override
  public void showMessageSnackbar(String message) {
    MessageSnackbar.with(rootView).message(message).show();
  }


  @Override
  public void complete(int resultCode) {
    // A result code of -2 also puts the current book into the returned intent; other codes return
    // the intent unchanged.
    if(resultCode == -2){
      getIntent().putExtra("book", book);
    }
    // Because getIntent() is reused, the returned data also carries the extras this screen was
    // started with.
    setResult(resultCode, getIntent());
    finish();
  }

  @Override
  public int getRequestCode() {
    return requestCode;
  }

  @Override
  public int getPagePosition() {
    return viewPager.getCurrentItem();
  }

  @Override
  public Book getBook() {
    return book;
  }
}
