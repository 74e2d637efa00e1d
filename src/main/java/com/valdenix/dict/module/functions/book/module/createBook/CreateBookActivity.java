/*
 * Hosts a two-page pager for creating or editing a word book, with the edit form on page 0 and
 * book class management on page 1. initVariables reads the book and request code from the
 * launching intent and builds both fragments. It then passes them and the repository to
 * CreateBookPresenter, which registers back through setPresenter. The floating button's icon
 * follows the current page, each click is forwarded to the presenter, and the presenter ends the
 * screen through complete.
 */
package com.valdenix.dict.module.functions.book.module.createBook;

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
import com.valdenix.dict.module.functions.book.module.createBook.fragments.EditBookFragment;
import com.valdenix.dict.module.functions.book.module.createBook.fragments.ManageBookClassFragment;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.base.BasePagerAdapter;
import com.valdenix.dict.widget.base.BaseTabLayout;
import com.valdenix.dict.widget.base.BaseViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class CreateBookActivity extends BaseActivity implements CreateBookContract.CreateView {

	@BindView(R.id.coord_createBook_rootView)   CoordinatorLayout 	rootView;
	@BindView(R.id.tabLayout_createBook)        BaseTabLayout 		tabLayout;
	@BindView(R.id.pager_createBook)            BaseViewPager 		viewPager;
	@BindView(R.id.fab_createBook)               FloatingActionButton fab;

	private List<BaseFragment>              fragments;
	private EditBookFragment                editBookFragment;
	private ManageBookClassFragment         managerFragment;
	private CreateBookContract.Presenter    presenter;

	private Book							book;
	private int                          	requestCode = 0;		// 用于判断当前操作是 创建单词本 和 编辑单词本

	@Override
	public void onLoadData() {}

	@Override
	public void initVariables() {

		// A null book means create mode; the toolbar title makes the same test.
		book = getIntent().getParcelableExtra("book");
		// Falls back to 1 when the intent carries no request code, replacing the field's starting
		// value of 0.
		requestCode = getIntent().getIntExtra("requestCode", 1);

		// The fragments must exist before the presenter is built, because it receives them
		// directly.
		initFragments();

		new CreateBookPresenter(this, editBookFragment, managerFragment, BookRepository.getInstance(this));
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_create_book);
		ButterKnife.bind(this);

		// These setup calls use the fields that ButterKnife.bind has just filled, so they must
		// come after it.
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

	private void initFragments() {

		// The edit page receives the incoming book, which may be null, so it can be prefilled when
		// editing.
		editBookFragment = EditBookFragment.newInstance(book);
		managerFragment = ManageBookClassFragment.newInstance();

		fragments = new ArrayList<>();
		fragments.add(editBookFragment);
		fragments.add(managerFragment);
	}

	private void initStatusbar() {
		statusBar.setLightBar(true);
		statusBar.setBgColor(Color.WHITE);
	}

	private void initToolbar() {
		toolbar.setTitle(book == null ? "创建单词本" : "编辑单词本");
		toolbar.setTitleColor(Color.BLACK);
		toolbar.setIconColor(Color.BLACK);
		toolbar.setBgColor(Color.WHITE);
	}

	private void initTabLayout() {
		tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.red_valdenix));
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setBackgroundColor(Color.WHITE);
		tabLayout.setZ(10);
	}

	private void initViewPager() {
		viewPager.setAdapter(new BasePagerAdapter(fragments, getSupportFragmentManager()));
	}

	private void handleOnPageSeleted() {
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Page 0 shows a done icon and page 1 an add icon; getPagePosition exposes the
				// same page index to callers.
				fab.setImageResource( position == 0 ? R.drawable.ic_done : R.drawable.ic_add );
			}
		});
	}

	private void handleOnFabClick() {
		fab.setOnClickListener(v -> {
			presenter.handleOnFabClick();
		});
	}

	@Override
	public void showMessageSnackbar(String message) {
		MessageSnackbar.with(rootView)
				.message(message)
				.show();
	}

	@Override
	public void complete(int resultCode) {

		// For a result code of -2 the activity's book is put back on the launching intent, and
		// that intent is returned as the result data along with the code.
		if(resultCode == -2) {
			getIntent().putExtra("book", this.book);
		}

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
