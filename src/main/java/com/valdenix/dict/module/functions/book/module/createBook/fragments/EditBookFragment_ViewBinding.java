/*
 * Looks up EditBookFragment's views by id and stores them in its package-visible fields, and sends
 * clicks on the category row to onSelectBookClassItemClick. Each lookup fails with the quoted
 * field description if the layout lacks that id or the view has another type. Clicks go through
 * ButterKnife's debouncing listener, so rapid repeat taps are dropped. unbind undoes all of it.
 */
package com.valdenix.dict.module.functions.book.module.createBook.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class EditBookFragment_ViewBinding implements Unbinder {
  private EditBookFragment target;

  private View relatBookClassView;

  public EditBookFragment_ViewBinding(final EditBookFragment target, View source) {
    this.target = target;

    target.etBookName = Utils.findRequiredViewAsType(source, R.id.et_edit_book_bookName, "field 'etBookName'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_edit_book_description, "field 'etDescription'", EditText.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_edit_book_className, "field 'tvClassName'", TextView.class);
    target.imgSelectedColor = Utils.findRequiredViewAsType(source, R.id.img_edit_book_selectedColor, "field 'imgSelectedColor'", ImageView.class);
    target.listColorSeletcor = Utils.findRequiredViewAsType(source, R.id.list_edit_book_colorSelector, "field 'listColorSeletcor'", BaseRecyclerView.class);
    // This one view serves both the relatBookClass field and the click method. It is kept in
    // relatBookClassView so the listener can be removed later.
    View view = Utils.findRequiredView(source, R.id.relat_edit_book_bookClass, "field 'relatBookClass' and method 'onSelectBookClassItemClick'");
    target.relatBookClass = Utils.castView(view, R.id.relat_edit_book_bookClass, "field 'relatBookClass'", RelativeLayout.class);
    relatBookClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectBookClassItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditBookFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBookName = null;
    target.etDescription = null;
    target.tvClassName = null;
    target.imgSelectedColor = null;
    target.listColorSeletcor = null;
    target.relatBookClass = null;

    // Detaching the listener stops the view from holding a reference to the fragment after
    // unbinding.
    relatBookClassView.setOnClickListener(null);
    relatBookClassView = null;
  }
}
