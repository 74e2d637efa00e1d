/*
 * Butter Knife binding for the adapter's row holder. The constructor looks up the seven row views
 * by id in the inflated row and assigns them to the holder's fields. unbind sets the same fields
 * back to null. The holder's constructor creates this binding, so every field is set before onBind
 * or the click callback uses it.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.oftenSentence.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class OftenceSentenceListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private OftenceSentenceListAdapter.ViewHodler target;

  @UiThread
  public OftenceSentenceListAdapter$ViewHodler_ViewBinding(OftenceSentenceListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws, naming the field
    // in the message, so the row layout must contain all seven views.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.linear_item_list_rootView, "field 'rootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_oftenSentence_title, "field 'tvTitle'", TextView.class);
    target.tvSentenceTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_oftenSentence_sentenceTitle, "field 'tvSentenceTitle'", TextView.class);
    target.tvSentenceSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_oftenSentence_sentenceSubTitle, "field 'tvSentenceSubTitle'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_oftenSentence_index, "field 'tvIndex'", TextView.class);
    // Typed as WordTextView, not TextView, because the holder registers a word-click callback on
    // it, which a plain TextView lacks.
    target.tvEN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_oftenSentence_en, "field 'tvEN'", WordTextView.class);
    target.tvCN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_oftenSentence_cn, "field 'tvCN'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OftenceSentenceListAdapter.ViewHodler target = this.target;
    // Clearing target first makes repeated unbind calls fail fast rather than null the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvTitle = null;
    target.tvSentenceTitle = null;
    target.tvSentenceSubTitle = null;
    target.tvIndex = null;
    target.tvEN = null;
    target.tvCN = null;
  }
}
