/*
 * Fills the four text fields of a discrimination-list row holder from the inflated item view, and
 * clears them again on unbind. The title is looked up as a WordTextView and the other three as
 * plain TextViews. A missing view or a wrong type throws while the holder is being built.
 */
package com.valdenix.dict.module.dict.en.youdao.items.discriminate.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class DiscriminateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscriminateListAdapter.ViewHolder target;

  @UiThread
  public DiscriminateListAdapter$ViewHolder_ViewBinding(DiscriminateListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_discriminate_index, "field 'tvIndex'", TextView.class);
    // The title must be a WordTextView because the holder registers a word-click callback on it
    // right after binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_discriminate_title, "field 'tvTitle'", WordTextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_discriminate_subTitle, "field 'tvSubTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_discriminate_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscriminateListAdapter.ViewHolder target = this.target;
    // Clearing target makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvContent = null;
  }
}
