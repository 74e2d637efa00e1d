/*
 * Connects the authority row holder's view fields, including the sound icon, to the views inside
 * one row and later releases them. The constructor finds each id under source. The Utils lookups
 * throw if a view is missing or has the wrong type, and the message names the field. unbind clears
 * every field the constructor assigned.
 */
package com.valdenix.dict.module.dict.en.ciba.items.authority.adapter;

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
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_authority_index, "field 'tvIndex'", TextView.class);
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_authority_en, "field 'tvEn'", WordTextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_authority_from, "field 'tvFrom'", TextView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_item_list_ciba_authority_sound, "field 'imgSound'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields are nulled, so calling unbind twice throws instead of
    // running again.
    AuthorityListAdapter.ViewHolder target = this.target;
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
