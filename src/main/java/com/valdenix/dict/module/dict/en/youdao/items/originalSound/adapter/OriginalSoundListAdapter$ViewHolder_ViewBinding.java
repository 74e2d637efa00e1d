/*
 * Fills the row holder's header, footer, three text fields and sound icon from the inflated item
 * view, and clears them on unbind. A missing view, or a text or image view of the wrong type,
 * throws while the holder is being built.
 */
package com.valdenix.dict.module.dict.en.youdao.items.originalSound.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class OriginalSoundListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OriginalSoundListAdapter.ViewHolder target;

  @UiThread
  public OriginalSoundListAdapter$ViewHolder_ViewBinding(OriginalSoundListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Header and footer use findRequiredView without a type check, because the fields are plain
    // View.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_originalSound_index, "field 'tvIndex'", TextView.class);
    // The English sentence must be a WordTextView because the holder registers a word-click
    // callback on it.
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_originalSound_en, "field 'tvEn'", WordTextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_originalSound_from, "field 'tvFrom'", TextView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_item_list_youdao_originalSound_sound, "field 'imgSound'", ImageView.class);
  }

  @Override
  public void unbind() {
    OriginalSoundListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvIndex = null;
    target.tvEn = null;
    target.tvFrom = null;
    target.imgSound = null;
  }
}
