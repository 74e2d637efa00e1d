package com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.phrase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

/**
 * Points the three view fields of the phrase row holder at their views by id. The phrase view is
 * typed as WordTextView so a word-click callback can be registered on it.
 */
public class The21stDictPhraseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private The21stDictPhraseListAdapter.ViewHolder target;

  public The21stDictPhraseListAdapter$ViewHolder_ViewBinding(The21stDictPhraseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_the21st_phrase_index, "field 'tvIndex'", TextView.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_the21st_phrase_phrase, "field 'tvPhrase'", WordTextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_the21st_phrase_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    The21stDictPhraseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvPhrase = null;
    target.tvExplain = null;
  }
}
