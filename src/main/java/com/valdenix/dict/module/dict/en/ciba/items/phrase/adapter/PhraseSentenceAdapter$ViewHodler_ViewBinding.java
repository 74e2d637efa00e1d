/*
 * Binds the two text views of a PhraseSentenceAdapter.ViewHodler row by id, requiring the English
 * one to be a WordTextView, and unbind nulls them again. A second unbind throws
 * IllegalStateException, because target is cleared first.
 */
package com.valdenix.dict.module.dict.en.ciba.items.phrase.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class PhraseSentenceAdapter$ViewHodler_ViewBinding implements Unbinder {
  private PhraseSentenceAdapter.ViewHodler target;

  public PhraseSentenceAdapter$ViewHodler_ViewBinding(PhraseSentenceAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, throws IllegalStateException naming the field.
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_phrase_sentence_en, "field 'tvEn'", WordTextView.class);
    target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_phrase_sentence_cn, "field 'tvCn'", TextView.class);
  }

  @Override
  public void unbind() {
    PhraseSentenceAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEn = null;
    target.tvCn = null;
  }
}
