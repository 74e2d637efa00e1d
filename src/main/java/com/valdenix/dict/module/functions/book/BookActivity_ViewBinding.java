/*
 * Connects BookActivity's view fields to views looked up by id, on top of the bindings its
 * BaseActivity_ViewBinding parent sets, and releases them in unbind. The one-argument constructor
 * searches the activity window's decor view, so it must run after setContentView has placed the
 * layout, or the required lookups throw.
 */
package com.valdenix.dict.module.functions.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity_ViewBinding;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.valdenix.dict.widget.base.BaseTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BookActivity target;

  public BookActivity_ViewBinding(BookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookActivity_ViewBinding(BookActivity target, View source) {
    // The parent binding runs first, so base-class fields are bound before these.
    super(target, source);

    this.target = target;

    // Every lookup is required and type-checked. A missing id, or a view of another class, throws
    // an error that names the quoted field.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.relate_book_rootView, "field 'rootView'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_book, "field 'appBarLayout'", AppBarLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_book_logo, "field 'imgLogo'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_book, "field 'tabLayout'", BaseTabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_book, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listBook = Utils.findRequiredViewAsType(source, R.id.list_book, "field 'listBook'", BaseRecyclerView.class);
    target.fabAddBook = Utils.findRequiredViewAsType(source, R.id.fab_book_addBook, "field 'fabAddBook'", FloatingActionButton.class);
    target.tvNullTips = Utils.findRequiredViewAsType(source, R.id.tv_book_nullTips, "field 'tvNullTips'", TextView.class);
  }

  @Override
  public void unbind() {
    BookActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.appBarLayout = null;
    target.imgLogo = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.listBook = null;
    target.fabAddBook = null;
    target.tvNullTips = null;

    // This class clears its own fields before the parent clears its fields, which is the reverse
    // of the binding order.
    super.unbind();
  }
}
