/*
 * Fills a synonym and antonym row holder's root, title and content fields from the row by id,
 * checking each view's type, and nulls them in unbind. No click listener is attached here; word
 * taps are handled by the callback the holder sets on its content view.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.synonAndAnton.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class SynonAndAntonListAdapter$ViewHodler_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind checks this and throws.
   */
  private SynonAndAntonListAdapter.ViewHodler target;

  @UiThread
  public SynonAndAntonListAdapter$ViewHodler_ViewBinding(SynonAndAntonListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.linear_item_list_rootView, "field 'rootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_synonAndAnton_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_synonAndAnton_content, "field 'tvContent'", WordTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynonAndAntonListAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
