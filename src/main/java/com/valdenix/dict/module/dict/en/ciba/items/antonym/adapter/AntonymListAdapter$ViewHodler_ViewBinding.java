/*
 * Connects the antonym row holder's view fields to the views inside one row and later releases
 * them. The constructor looks up each id under source and stores it in the matching holder field.
 * Utils.findRequiredView and findRequiredViewAsType throw if an id is missing or the view has the
 * wrong type, and the message names the field. unbind sets to null every field the constructor
 * assigned.
 */
package com.valdenix.dict.module.dict.en.ciba.items.antonym.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class AntonymListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private AntonymListAdapter.ViewHodler target;

  public AntonymListAdapter$ViewHodler_ViewBinding(AntonymListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_antonym_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_antonym_index, "field 'tvIndex'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_antonym_explain, "field 'tvExplain'", TextView.class);
    target.tvAntWords = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_antonym_antWords, "field 'tvAntWords'", WordTextView.class);
  }

  @Override
  public void unbind() {
    // target is read and cleared before the fields are nulled, so a second unbind call finds null
    // and throws instead of quietly clearing again.
    AntonymListAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvWordClass = null;
    target.tvIndex = null;
    target.tvExplain = null;
    target.tvAntWords = null;
  }
}
