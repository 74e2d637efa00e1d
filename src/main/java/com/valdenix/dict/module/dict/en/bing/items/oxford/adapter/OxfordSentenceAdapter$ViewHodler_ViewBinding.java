/*
 * Binds the English and Chinese text views of one example-sentence row to
 * OxfordSentenceAdapter.ViewHodler, and unbind nulls both fields once. The English view is
 * resolved as a WordTextView so that the holder can register word clicks on it.
 */
package com.valdenix.dict.module.dict.en.bing.items.oxford.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class OxfordSentenceAdapter$ViewHodler_ViewBinding implements Unbinder {
  private OxfordSentenceAdapter.ViewHodler target;

  public OxfordSentenceAdapter$ViewHodler_ViewBinding(OxfordSentenceAdapter.ViewHodler target,
      View source) {
    this.target = target;

    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_oxford_sentence_en, "field 'tvEn'", WordTextView.class);
    target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_oxford_sentence_cn, "field 'tvCn'", TextView.class);
  }

  @Override
  public void unbind() {
    OxfordSentenceAdapter.ViewHodler target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEn = null;
    target.tvCn = null;
  }
}
