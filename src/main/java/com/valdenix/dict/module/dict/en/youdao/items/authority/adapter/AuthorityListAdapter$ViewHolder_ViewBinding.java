/*
 * Connects the six view fields of an AuthorityListAdapter.ViewHolder to views found by id in a row
 * view, and clears them again later. The constructor does every lookup at once. A missing id makes
 * Utils throw, and the quoted field name goes into the message. unbind nulls the target before
 * clearing the fields, so the holder's fields are released only once.
 */
package com.valdenix.dict.module.dict.en.youdao.items.authority.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class AuthorityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuthorityListAdapter.ViewHolder target;

  public AuthorityListAdapter$ViewHolder_ViewBinding(AuthorityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    // The AsType lookups also check that the found view is of the given class before assigning it.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_authority_index, "field 'tvIndex'", TextView.class);
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_authority_en, "field 'tvEn'", WordTextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_authority_from, "field 'tvFrom'", TextView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_item_list_youdao_authority_sound, "field 'imgSound'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthorityListAdapter.ViewHolder target = this.target;
    // A second unbind call lands here and throws, because the target was nulled by the first.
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
