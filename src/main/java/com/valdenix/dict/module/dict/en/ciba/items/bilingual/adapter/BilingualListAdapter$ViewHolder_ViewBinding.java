/*
 * Wires the views of one bilingual row into the ViewHolder's fields and releases them again. The
 * constructor looks up each view by id in the inflated row. unbind sets every field back to null
 * and drops its own reference to the holder, so a second unbind throws.
 */
package com.valdenix.dict.module.dict.en.ciba.items.bilingual.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class BilingualListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BilingualListAdapter.ViewHolder target;

  @UiThread
  public BilingualListAdapter$ViewHolder_ViewBinding(BilingualListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the row. The quoted field name only goes
    // into that error message.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    // The AsType variants also cast the found view, so the layout must hold a TextView,
    // WordTextView or ImageView at these ids or binding fails.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_bilingual_index, "field 'tvIndex'", TextView.class);
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_bilingual_en, "field 'tvEn'", WordTextView.class);
    target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_bilingual_cn, "field 'tvCn'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_bilingual_from, "field 'tvFrom'", TextView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_item_list_ciba_bilingual_sound, "field 'imgSound'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BilingualListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, after which target is already null.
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
