/*
 * A ButterKnife binder that links a CollinsListAdapter.ViewHodler's view fields to the views
 * inside one inflated row, and clears them again. The constructor looks up each id under the
 * source view and stores the result on the holder. unbind drops the target and nulls the same
 * fields. A binder can be unbound only once.
 */
package com.valdenix.dict.module.dict.en.ciba.items.collins.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class CollinsListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private CollinsListAdapter.ViewHodler target;

  @UiThread
  public CollinsListAdapter$ViewHodler_ViewBinding(CollinsListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the row, so the row layout must contain
    // every id listed here. The quoted field name only labels that error.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_collins_index, "field 'tvIndex'", TextView.class);
    target.tvExpCN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_collins_expCN, "field 'tvExpCN'", TextView.class);
    // This view is cast to WordTextView, so the layout must declare that widget type for this id,
    // or the lookup fails.
    target.tvExpEN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_collins_expEN, "field 'tvExpEN'", WordTextView.class);
    target.listSentence = Utils.findRequiredViewAsType(source, R.id.list_item_list_ciba_collins_sentence, "field 'listSentence'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollinsListAdapter.ViewHodler target = this.target;
    // A second unbind fails at once, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvIndex = null;
    target.tvExpCN = null;
    target.tvExpEN = null;
    target.listSentence = null;
  }
}
