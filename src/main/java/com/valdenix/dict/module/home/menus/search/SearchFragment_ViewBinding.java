/*
 * Connects SearchFragment to its inflated layout. The constructor looks up each bound view by id,
 * casts it, stores it in the fragment's field and attaches the logo's click handler. unbind
 * reverses all of this: it clears every field and removes the listener, and it may run only once
 * per binding.
 */
package com.valdenix.dict.module.home.menus.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's own field has been
   * nulled.
   */
  private View imgSearchLogoView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type, so the layout must contain all of these ids.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_search, "field 'appBarLayout'", AppBarLayout.class);
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    target.tvSearchSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_subTitle, "field 'tvSearchSubTitle'", TextView.class);
    target.cardSearch = Utils.findRequiredViewAsType(source, R.id.card_search, "field 'cardSearch'", CardView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etInput'", EditText.class);
    // The logo is fetched once as a plain View because it serves both the field and the click
    // binding; castView then checks its type.
    View view = Utils.findRequiredView(source, R.id.img_search_logo, "field 'imgSearchLogo' and method 'onClearBtnClick'");
    target.imgSearchLogo = Utils.castView(view, R.id.img_search_logo, "field 'imgSearchLogo'", ImageView.class);
    imgSearchLogoView = view;
    // The debouncing listener ignores clicks that follow too closely on a previous one, so a rapid
    // double tap reaches onClearBtnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearBtnClick();
      }
    });
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_search_history, "field 'listHistory'", BaseRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refesh_search, "field 'refreshView'", SwipeRefreshLayout.class);
    target.listResult = Utils.findRequiredViewAsType(source, R.id.list_search_result, "field 'listResult'", BaseRecyclerView.class);
    target.tvFunctionTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_functionTitle, "field 'tvFunctionTitle'", TextView.class);
    target.listFunction = Utils.findRequiredViewAsType(source, R.id.list_search_function, "field 'listFunction'", BaseRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_search, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.tvSearchTitle = null;
    target.tvSearchSubTitle = null;
    target.cardSearch = null;
    target.etInput = null;
    target.imgSearchLogo = null;
    target.listHistory = null;
    target.refreshView = null;
    target.listResult = null;
    target.tvFunctionTitle = null;
    target.listFunction = null;
    target.scrollView = null;

    // The anonymous listener holds the fragment through the captured target, so removing it lets
    // go of that reference.
    imgSearchLogoView.setOnClickListener(null);
    imgSearchLogoView = null;
  }
}
