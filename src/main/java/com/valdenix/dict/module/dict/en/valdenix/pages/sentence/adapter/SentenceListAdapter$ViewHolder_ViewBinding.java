/*
 * Binds the six views of one example-sentence row onto SentenceListAdapter.ViewHolder fields by id
 * and clears them on unbind, following ButterKnife's Unbinder pattern. The English sentence is
 * bound as a WordTextView so that single words inside it can be tapped.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.sentence.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class SentenceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SentenceListAdapter.ViewHolder target;

  public SentenceListAdapter$ViewHolder_ViewBinding(SentenceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field name haeder must match the ViewHolder field exactly, since the binding assigns it
    // directly.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_sentence_index, "field 'tvIndex'", TextView.class);
    // The English sentence is cast to WordTextView; a layout with a plain TextView at this id
    // would fail here.
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_sentence_en, "field 'tvEn'", WordTextView.class);
    target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_sentence_cn, "field 'tvCn'", TextView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_item_list_valdenix_sentence_sound, "field 'imgSound'", ImageView.class);
  }

  @Override
  public void unbind() {
    SentenceListAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvIndex = null;
    target.tvEn = null;
    target.tvCn = null;
    target.imgSound = null;
  }
}
