/*
 * Connects a SentenceViewHolder's view fields to views found by id in its row, and clears them
 * again in unbind.
 */
package com.valdenix.dict.module.dict.jp.valdenix.pages.sentence.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class SentenceViewHolder_ViewBinding implements Unbinder {
  private SentenceViewHolder target;

  /**
   * Each lookup is required, and findRequiredViewAsType throws if the id is absent from source or
   * the view has another class; the quoted field name goes into the error message.
   */
  public SentenceViewHolder_ViewBinding(SentenceViewHolder target, View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_jp_sentence_index, "field 'tvIndex'", TextView.class);
    target.tvJP = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_jp_sentence_jp, "field 'tvJP'", TextView.class);
    target.tvCN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_jp_sentence_cn, "field 'tvCN'", TextView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_item_list_valdenix_jp_sentence_sound, "field 'imgSound'", ImageView.class);
    target.header = Utils.findRequiredView(source, R.id.item_list_header, "field 'header'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
  }

  @Override
  public void unbind() {
    SentenceViewHolder target = this.target;
    // Unbinding is one-shot: a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeated unbind trips the guard above instead of
    // nulling the fields twice.
    this.target = null;

    target.tvIndex = null;
    target.tvJP = null;
    target.tvCN = null;
    target.imgSound = null;
    target.header = null;
    target.footer = null;
  }
}
