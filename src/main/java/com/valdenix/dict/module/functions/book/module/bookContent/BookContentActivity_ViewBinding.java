/*
 * Connects the word-list screen's eight views to their BookContentActivity fields on top of the
 * base activity binding, and releases them in unbind. The one-argument constructor searches the
 * whole window, while the two-argument form searches a given root view.
 */
package com.valdenix.dict.module.functions.book.module.bookContent;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity_ViewBinding;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class BookContentActivity_ViewBinding extends BaseActivity_ViewBinding {

    private BookContentActivity target;

    public BookContentActivity_ViewBinding(BookContentActivity target) {
        // The decor view is the window's top-level view, so this form works only after
        // setContentView has placed the layout.
        this(target, target.getWindow().getDecorView());
    }

    public BookContentActivity_ViewBinding(BookContentActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws, naming the field, when the ID is missing or the view has another
        // type.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_bookContent, "field 'appBarLayout'", AppBarLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_bookContent, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listContent = Utils.findRequiredViewAsType(source, R.id.list_bookContent, "field 'listContent'", BaseRecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bookContent_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_bookContent_subTitle, "field 'tvSubTitle'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_bookContent_count, "field 'tvCount'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.fabLearn = Utils.findRequiredViewAsType(source, R.id.fab_learn, "field 'fabLearn'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        BookContentActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.refreshLayout = null;
        target.listContent = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvCount = null;
        target.tabLayout = null;
        target.fabLearn = null;

        // The parent's fields are released last, after this class's own references.
        super.unbind();
    }
}
