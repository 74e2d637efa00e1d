/*
 * Finds one phrase row's three views by id, the index text, the clickable phrase text and the
 * explanation, and stores them in the view holder. unbind nulls those fields and the target. A
 * repeated unbind throws IllegalStateException instead of clearing twice.
 */
package com.valdenix.dict.module.dict.en.youdao.items.wordGroup.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class WordGroupListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordGroupListAdapter.ViewHolder target;

  public WordGroupListAdapter$ViewHolder_ViewBinding(WordGroupListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_wordGroup_index, "field 'tvIndex'", TextView.class);
    // The phrase view is looked up as WordTextView, so the layout must use that type for this id
    // or the lookup fails.
    target.tvWordGroup = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_wordGroup_wordGroup, "field 'tvWordGroup'", WordTextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_wordGroup_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    WordGroupListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvWordGroup = null;
    target.tvExplain = null;
  }
}
