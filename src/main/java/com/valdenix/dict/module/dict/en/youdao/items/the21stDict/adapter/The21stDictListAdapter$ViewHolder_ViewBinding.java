/*
 * Binds the four views of one outer list row to the holder's fields when the holder is created,
 * and clears them again on unbind. Each lookup is by resource id and requires the expected view
 * type.
 */
package com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class The21stDictListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private The21stDictListAdapter.ViewHolder target;

  public The21stDictListAdapter$ViewHolder_ViewBinding(The21stDictListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated row or the view is not
    // of the requested class. A layout change that drops one of these ids therefore fails when the
    // holder is created, not later.
    target.tvExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_the21st_explainTitle, "field 'tvExplainTitle'", TextView.class);
    target.listExplain = Utils.findRequiredViewAsType(source, R.id.list_item_list_youdao_the21st_explain, "field 'listExplain'", RecyclerView.class);
    target.tvPhraseTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_the21st_phraseTitle, "field 'tvPhraseTitle'", TextView.class);
    target.listPhrase = Utils.findRequiredViewAsType(source, R.id.list_item_list_youdao_the21st_phrase, "field 'listPhrase'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    The21stDictListAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind sees null and
    // stops at the check above.
    this.target = null;

    target.tvExplainTitle = null;
    target.listExplain = null;
    target.tvPhraseTitle = null;
    target.listPhrase = null;
  }
}
