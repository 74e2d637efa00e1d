/*
 * Fills the snackbar's word, phonetic, explanation and button text views and its sound image from
 * the views found by id in the inflated content, and clears all five on unbind. Each lookup fails
 * at once if a view is missing or has another type, so the layout ids and these lookups must stay
 * in step.
 */
package com.valdenix.dict.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class WordSnackbar_ViewBinding implements Unbinder {
  private WordSnackbar target;

  public WordSnackbar_ViewBinding(WordSnackbar target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_wordSnackbar_word, "field 'tvWord'", TextView.class);
    target.tvPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_wordSnackbar_phonetic, "field 'tvPhonetic'", TextView.class);
    target.tvExpCN = Utils.findRequiredViewAsType(source, R.id.tv_wordSnackbar_expCN, "field 'tvExpCN'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_wordSnackbar_btn, "field 'tvBtn'", TextView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_wordSnackbar_sound, "field 'imgSound'", ImageView.class);
  }

  @Override
  public void unbind() {
    WordSnackbar target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.tvPhonetic = null;
    target.tvExpCN = null;
    target.tvBtn = null;
    target.imgSound = null;
  }
}
