/*
 * Fills the three view fields of a CollinsSentenceAdapter row holder from its row view, and
 * empties them on unbind. The holder's constructor binds first and only then sets the sound icon's
 * colour and both click callbacks, so these fields must already be set by then.
 */
package com.valdenix.dict.module.dict.en.ciba.items.collins.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

/**
 * Binds tvEn, tvCn and imgSound by id; each lookup throws IllegalStateException if the id is
 * missing or the view has another type.
 */
public class CollinsSentenceAdapter$ViewHodler_ViewBinding implements Unbinder {
  private CollinsSentenceAdapter.ViewHodler target;

  /**
   * source is the holder's itemView, inflated from item_list_ciba_collins_sentence.
   */
  @UiThread
  public CollinsSentenceAdapter$ViewHodler_ViewBinding(CollinsSentenceAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // tvEn must be a WordTextView, because the holder sets a word-click callback on it.
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_collins_sentence_en, "field 'tvEn'", WordTextView.class);
    target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_collins_sentence_cn, "field 'tvCn'", TextView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_item_list_ciba_collins_sentence_sound, "field 'imgSound'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollinsSentenceAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call throws above.
    this.target = null;

    target.tvEn = null;
    target.tvCn = null;
    target.imgSound = null;
  }
}
