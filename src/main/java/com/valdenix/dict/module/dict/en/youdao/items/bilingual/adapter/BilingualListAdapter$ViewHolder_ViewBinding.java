/*
 * Looks up the seven views of a BilingualListAdapter.ViewHolder in an inflated row, stores them on
 * the holder, and clears them again on unbind. haeder and footer are kept as plain Views with no
 * type check. The other five are cast to TextView, WordTextView or ImageView.
 */
package com.valdenix.dict.module.dict.en.youdao.items.bilingual.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class BilingualListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BilingualListAdapter.ViewHolder target;

  public BilingualListAdapter$ViewHolder_ViewBinding(BilingualListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails if the id is missing from the row layout, and its error message names
    // the quoted field.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_bilingual_index, "field 'tvIndex'", TextView.class);
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_bilingual_en, "field 'tvEn'", WordTextView.class);
    target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_bilingual_cn, "field 'tvCn'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_bilingual_from, "field 'tvFrom'", TextView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_item_list_youdao_bilingual_sound, "field 'imgSound'", ImageView.class);
  }

  @Override
  public void unbind() {
    BilingualListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target just below.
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
