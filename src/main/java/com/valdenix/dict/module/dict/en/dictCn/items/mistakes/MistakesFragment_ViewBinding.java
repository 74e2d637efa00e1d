/*
 * Assigns the fragment's list field from the inflated view and clears it on unbind. The target
 * reference is nulled first, so a second unbind throws IllegalStateException instead of clearing
 * twice.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.mistakes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class MistakesFragment_ViewBinding implements Unbinder {
  private MistakesFragment target;

  public MistakesFragment_ViewBinding(MistakesFragment target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a BaseRecyclerView; the quoted text
    // names the field in that error.
    target.listMistakes = Utils.findRequiredViewAsType(source, R.id.list_dictCn_mistakes, "field 'listMistakes'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    MistakesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMistakes = null;
  }
}
