package com.valdenix.dict.module.functions.book.modules.createBook.fragments;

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

/**
 * Connects EditBookFragment to its layout. The constructor looks up each view by id, stores it in
 * the fragment's package-visible fields, and wires the class row's click to
 * onSelectBookClassItemClick. unbind reverses this by nulling the fields and detaching the
 * listener.
 */
public class EditBookFragment_ViewBinding implements Unbinder {
  private EditBookFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View relatBookClassView;

  public EditBookFragment_ViewBinding(final EditBookFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is of another
    // type. The string names the field in that error message.
    target.etBookName = Utils.findRequiredViewAsType(source, R.id.et_edit_book_bookName, "field 'etBookName'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_edit_book_description, "field 'etDescription'", EditText.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_edit_book_className, "field 'tvClassName'", TextView.class);
    target.imgSelectedColor = Utils.findRequiredViewAsType(source, R.id.img_edit_book_selectedColor, "field 'imgSelectedColor'", ImageView.class);
    target.listColorSeletcor = Utils.findRequiredViewAsType(source, R.id.list_edit_book_colorSelector, "field 'listColorSeletcor'", BaseRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.relat_edit_book_bookClass, "field 'relatBookClass' and method 'onSelectBookClassItemClick'");
    target.relatBookClass = Utils.castView(view, R.id.relat_edit_book_bookClass, "field 'relatBookClass'", RelativeLayout.class);
    relatBookClassView = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // double tap opens the class dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectBookClassItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditBookFragment target = this.target;
    // A second unbind call fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBookName = null;
    target.etDescription = null;
    target.tvClassName = null;
    target.imgSelectedColor = null;
    target.listColorSeletcor = null;
    target.relatBookClass = null;

    // The listener is removed so the view no longer references the fragment.
    relatBookClassView.setOnClickListener(null);
    relatBookClassView = null;
  }
}
