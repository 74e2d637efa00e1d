/*
 * Attaches a CollocationListAdapter.ViewHodler to its row's views: the constructor finds six views
 * by id, each checked against the expected class, and stores them in the holder's fields, while
 * unbind nulls the same six fields. rootView has to be bound here because the holder later reads
 * and rewrites its layout params.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.collocation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class CollocationListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private CollocationListAdapter.ViewHodler target;

  @UiThread
  public CollocationListAdapter$ViewHodler_ViewBinding(CollocationListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // Any missing id or mismatched view class makes this throw at bind time, naming the quoted
    // field.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.linear_item_list_rootView, "field 'rootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_collocation_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_collocation_subTitle, "field 'tvSubTitle'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_collocation_index, "field 'tvIndex'", TextView.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_collocation_phrase, "field 'tvPhrase'", WordTextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_collocation_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollocationListAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so a repeat call hits the check above and throws.
    this.target = null;

    target.rootView = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvIndex = null;
    target.tvPhrase = null;
    target.tvExplain = null;
  }
}
