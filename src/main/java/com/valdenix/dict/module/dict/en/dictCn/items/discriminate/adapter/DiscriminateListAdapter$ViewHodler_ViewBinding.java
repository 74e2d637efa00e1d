/*
 * Fills the four view fields of a DiscriminateListAdapter.ViewHodler from one inflated row and
 * clears them on unbind. The row layout must contain all four ids with the declared types. The
 * title must be a WordTextView because the holder registers a word-click callback on it.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.discriminate.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class DiscriminateListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private DiscriminateListAdapter.ViewHodler target;

  public DiscriminateListAdapter$ViewHodler_ViewBinding(DiscriminateListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the message
    // names the field.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.linear_item_list_rootView, "field 'rootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_discriminate_title, "field 'tvTitle'", WordTextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_discriminate_index, "field 'tvIndex'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_discriminate_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscriminateListAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so any repeated unbind throws IllegalStateException.
    this.target = null;

    target.rootView = null;
    target.tvTitle = null;
    target.tvIndex = null;
    target.tvContent = null;
  }
}
