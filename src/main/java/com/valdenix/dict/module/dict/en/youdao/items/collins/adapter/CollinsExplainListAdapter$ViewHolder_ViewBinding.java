/*
 * Connects the six row fields of CollinsExplainListAdapter.ViewHolder to views in an inflated
 * explanation row, and disconnects them again. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's binary name plus "_ViewBinding" and runs this constructor. unbind
 * sets every field and the stored target to null, and it can succeed only once.
 */
package com.valdenix.dict.module.dict.en.youdao.items.collins.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class CollinsExplainListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollinsExplainListAdapter.ViewHolder target;

  @UiThread
  public CollinsExplainListAdapter$ViewHolder_ViewBinding(CollinsExplainListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or has a different view
    // type; the message names the field. The definition and both English fields must be
    // WordTextView, because the holder installs word-tap callbacks on them.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_collins_explain_index, "field 'tvIndex'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_collins_explain_explain, "field 'tvExplain'", WordTextView.class);
    target.tvEn1 = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_collins_explain_en_1, "field 'tvEn1'", WordTextView.class);
    target.tvCn1 = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_collins_explain_cn_1, "field 'tvCn1'", TextView.class);
    target.tvEn2 = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_collins_explain_en_2, "field 'tvEn2'", WordTextView.class);
    target.tvCn2 = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_collins_explain_cn_2, "field 'tvCn2'", TextView.class);
  }

  @Override
  public void unbind() {
    CollinsExplainListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvExplain = null;
    target.tvEn1 = null;
    target.tvCn1 = null;
    target.tvEn2 = null;
    target.tvCn2 = null;
  }
}
