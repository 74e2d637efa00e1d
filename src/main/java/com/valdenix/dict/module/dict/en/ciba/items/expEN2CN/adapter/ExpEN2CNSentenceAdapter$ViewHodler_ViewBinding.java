/*
 * A ButterKnife binder that links an ExpEN2CNSentenceAdapter.ViewHodler's English and Chinese text
 * views to one sentence row, then nulls them on unbind. An instance can be unbound only once.
 */
package com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class ExpEN2CNSentenceAdapter$ViewHodler_ViewBinding implements Unbinder {
  private ExpEN2CNSentenceAdapter.ViewHodler target;

  @UiThread
  public ExpEN2CNSentenceAdapter$ViewHodler_ViewBinding(ExpEN2CNSentenceAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // The English view must be a WordTextView in the layout, since this lookup casts to that type
    // and throws otherwise.
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_expEN2CN_sentence_en, "field 'tvEn'", WordTextView.class);
    target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_expEN2CN_sentence_cn, "field 'tvCn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpEN2CNSentenceAdapter.ViewHodler target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEn = null;
    target.tvCn = null;
  }
}
