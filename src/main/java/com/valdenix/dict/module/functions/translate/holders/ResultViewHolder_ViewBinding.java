/*
 * Links each of the seven view fields of a ResultViewHolder to its view in the item layout by id,
 * so the holder's constructor and onBind can use them. Utils.findRequiredViewAsType checks that
 * the id exists and that the view has the expected type, including WordTextView and
 * CircleImageView, and fails with the field name otherwise. Both layouts chosen in create() must
 * therefore provide all seven ids.
 */
package com.valdenix.dict.module.functions.translate.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResultViewHolder_ViewBinding implements Unbinder {
  private ResultViewHolder target;

  public ResultViewHolder_ViewBinding(ResultViewHolder target, View source) {
    this.target = target;

    target.card = Utils.findRequiredViewAsType(source, R.id.card_item_list_translate, "field 'card'", CardView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_item_list_translate, "field 'scrollView'", NestedScrollView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_item_list_translate_result, "field 'tvResult'", WordTextView.class);
    target.imgCopy = Utils.findRequiredViewAsType(source, R.id.img_item_list_translate_copy, "field 'imgCopy'", ImageView.class);
    target.imgVoice = Utils.findRequiredViewAsType(source, R.id.img_item_list_translate_voice, "field 'imgVoice'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_item_list_translate_logo, "field 'imgLogo'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_list_translate_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after target is nulled. A null target marks the
    // binding as done, so a second unbind throws IllegalStateException.
    ResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.scrollView = null;
    target.tvResult = null;
    target.imgCopy = null;
    target.imgVoice = null;
    target.imgLogo = null;
    target.tvName = null;
  }
}
