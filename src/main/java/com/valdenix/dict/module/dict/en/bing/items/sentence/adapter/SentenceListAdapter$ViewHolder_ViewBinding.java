/*
 * Connects the views of one sentence row to the fields of its view holder, and later disconnects
 * them. The constructor looks up each view by id in the inflated row, and unbind clears the same
 * fields so the holder no longer references them.
 */
package com.valdenix.dict.module.dict.en.bing.items.sentence.adapter;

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

    // findRequiredView throws if the id is absent from the row, so each view bound here must exist
    // in that layout.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_sentence_index, "field 'tvIndex'", TextView.class);
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_sentence_en, "field 'tvEn'", WordTextView.class);
    target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_sentence_cn, "field 'tvCn'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_sentence_from, "field 'tvFrom'", TextView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_item_list_bing_sentence_sound, "field 'imgSound'", ImageView.class);
  }

  @Override
  public void unbind() {
    SentenceListAdapter.ViewHolder target = this.target;
    // A second unbind is rejected: target is cleared on the first call, so the next call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvIndex = null;
    target.tvEn = null;
    target.tvCn = null;
    target.tvFrom = null;
    target.imgSound = null;
  }
}
