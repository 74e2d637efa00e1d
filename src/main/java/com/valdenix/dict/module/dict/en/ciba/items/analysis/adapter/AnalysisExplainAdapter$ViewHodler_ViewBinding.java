/*
 * Looks up the single explanation text view in a row and stores it in the holder's tvEn field,
 * then clears that field on unbind.
 */
package com.valdenix.dict.module.dict.en.ciba.items.analysis.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class AnalysisExplainAdapter$ViewHodler_ViewBinding implements Unbinder {
  private AnalysisExplainAdapter.ViewHodler target;

  @UiThread
  public AnalysisExplainAdapter$ViewHodler_ViewBinding(AnalysisExplainAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // Fails with an exception naming tvEn if the id is missing from the row or the view is not a
    // TextView.
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_analysis_explain, "field 'tvEn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisExplainAdapter.ViewHodler target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEn = null;
  }
}
