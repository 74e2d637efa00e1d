/*
 * Connects the seven fields of CollinsListAdapter.ViewHolder to views in an inflated entry row,
 * including the nested explanation list, and disconnects them on unbind. ButterKnife.bind in the
 * holder's constructor locates this class by the holder's binary name plus "_ViewBinding". The
 * constructor must finish before the holder touches any field. unbind sets all the fields and the
 * target to null.
 */
package com.valdenix.dict.module.dict.en.youdao.items.collins.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class CollinsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollinsListAdapter.ViewHolder target;

  @UiThread
  public CollinsListAdapter$ViewHolder_ViewBinding(CollinsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from item_list_youdao_collins or has a different
    // type, so the layout must declare all seven views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_collins_title, "field 'tvTitle'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_collins_word, "field 'tvWord'", TextView.class);
    target.tvPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_collins_phonetic, "field 'tvPhonetic'", TextView.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_collins_starCount, "field 'tvStarCount'", TextView.class);
    target.tvExam = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_collins_exam, "field 'tvExam'", TextView.class);
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_collins_shape, "field 'tvShape'", TextView.class);
    // The nested list must be a RecyclerView, because the holder immediately configures its layout
    // manager and later sets an adapter on it.
    target.listExplain = Utils.findRequiredViewAsType(source, R.id.list_item_list_youdao_collins_explain, "field 'listExplain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollinsListAdapter.ViewHolder target = this.target;
    // Calling unbind again after it succeeded throws IllegalStateException, because the target was
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvWord = null;
    target.tvPhonetic = null;
    target.tvStarCount = null;
    target.tvExam = null;
    target.tvShape = null;
    target.listExplain = null;
  }
}
