/*
 * Binds the book-content screen's views to the activity's fields through ButterKnife, and clears
 * them again on unbind. The one-argument constructor finds views from the window's decor view; the
 * two-argument one accepts any root. Both run the base binding first, so inherited views are bound
 * before these six. unbind nulls these fields and then hands off to the base class.
 */
package com.valdenix.dict.module.functions.book.modules.bookContent;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity_ViewBinding;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public class BookContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind sets it to null, which lets a second unbind be detected.
   */
  private BookContentActivity target;

  public BookContentActivity_ViewBinding(BookContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookContentActivity_ViewBinding(BookContentActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another class, and the
    // quoted field name appears in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_bookContent, "field 'appBarLayout'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_bookContent, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_bookContent, "field 'listContent'", BaseRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bookContent_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_bookContent_subTitle, "field 'tvSubTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_bookContent_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BookContentActivity target = this.target;
    // A repeated unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.refreshLayout = null;
    target.listContent = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvCount = null;

    // Base bindings are released only after this class's own fields.
    super.unbind();
  }
}
