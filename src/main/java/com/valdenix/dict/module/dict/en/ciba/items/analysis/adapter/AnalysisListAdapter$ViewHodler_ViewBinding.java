/*
 * Connects the six views of one analysis row to the fields of AnalysisListAdapter.ViewHodler and
 * nulls them all on unbind. The header and footer are looked up as plain View. The other four are
 * checked against their declared types: TextView, WordTextView and RecyclerView.
 */
package com.valdenix.dict.module.dict.en.ciba.items.analysis.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class AnalysisListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private AnalysisListAdapter.ViewHodler target;

  @UiThread
  public AnalysisListAdapter$ViewHodler_ViewBinding(AnalysisListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name when the id is absent from the inflated row, so the
    // row layout must contain all six ids.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_analysis_index, "field 'tvIndex'", TextView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_analysis_words, "field 'tvWords'", WordTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_analysis_title, "field 'tvTitle'", TextView.class);
    target.listExplains = Utils.findRequiredViewAsType(source, R.id.list_item_list_ciba_analysis_explains, "field 'listExplains'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisListAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw instead of silently passing.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.haeder = null;
    target.footer = null;
    target.tvIndex = null;
    target.tvWords = null;
    target.tvTitle = null;
    target.listExplains = null;
  }
}
