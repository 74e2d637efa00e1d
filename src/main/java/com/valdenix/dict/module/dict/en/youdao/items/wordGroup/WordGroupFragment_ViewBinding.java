/*
 * Finds the card and the list by id in the inflated view and stores them in the fragment's fields.
 * unbind clears both fields and can succeed only once: a second call throws IllegalStateException.
 */
package com.valdenix.dict.module.dict.en.youdao.items.wordGroup;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class WordGroupFragment_ViewBinding implements Unbinder {
  private WordGroupFragment target;

  public WordGroupFragment_ViewBinding(WordGroupFragment target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_youdao_wordGroup, "field 'cardView'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_youdao_wordGroup, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WordGroupFragment target = this.target;
    // The target reference doubles as the "still bound" flag, which is why it is cleared before
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.recyclerView = null;
  }
}
