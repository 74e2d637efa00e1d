/*
 * Connects the seven views of one explanation row to the holder's fields and releases them on
 * unbind. The two English example sentences must be WordTextView instances, because the holder
 * registers word-tap callbacks on them.
 */
package com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.explain;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class The21stDictExplainListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private The21stDictExplainListAdapter.ViewHolder target;

  public The21stDictExplainListAdapter$ViewHolder_ViewBinding(The21stDictExplainListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field named tvTitle is bound to the word-class view. The adapter writes the word class
    // into this view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_the21st_explain_wordClass, "field 'tvTitle'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_the21st_explain_index, "field 'tvIndex'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_the21st_explain_explain, "field 'tvExplain'", TextView.class);
    // The type check here requires the view in the layout to be a WordTextView. A plain TextView
    // at this id would throw when the holder is created.
    target.tvEn1 = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_the21st_explain_en_1, "field 'tvEn1'", WordTextView.class);
    target.tvCn1 = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_the21st_explain_cn_1, "field 'tvCn1'", TextView.class);
    target.tvEn2 = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_the21st_explain_en_2, "field 'tvEn2'", WordTextView.class);
    target.tvCn2 = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_the21st_explain_cn_2, "field 'tvCn2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    The21stDictExplainListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views after unbind.
    target.tvTitle = null;
    target.tvIndex = null;
    target.tvExplain = null;
    target.tvEn1 = null;
    target.tvCn1 = null;
    target.tvEn2 = null;
    target.tvCn2 = null;
  }
}
