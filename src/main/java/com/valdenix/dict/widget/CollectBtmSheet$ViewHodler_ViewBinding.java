/*
 * Binds a collect row's check box to the holder's cb field and forwards every checked-state change
 * to onCheckBoxChanged. The new state itself is not passed on. unbind clears the field and removes
 * the listener, and may be called only once.
 */
package com.valdenix.dict.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class CollectBtmSheet$ViewHodler_ViewBinding implements Unbinder {
  private CollectBtmSheet.ViewHodler target;

  private View cbItemView;

  public CollectBtmSheet$ViewHodler_ViewBinding(final CollectBtmSheet.ViewHodler target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_item_list_collectBottomSheet, "field 'cb' and method 'onCheckBoxChanged'");
    target.cb = Utils.castView(view, R.id.cb_item_list_collectBottomSheet, "field 'cb'", CheckBox.class);
    // The view is kept so unbind can still remove the listener after the holder's field is nulled.
    cbItemView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Both arguments are dropped; the holder reads cb itself.
        target.onCheckBoxChanged();
      }
    });
  }

  @Override
  public void unbind() {
    CollectBtmSheet.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb = null;

    ((CompoundButton) cbItemView).setOnCheckedChangeListener(null);
    cbItemView = null;
  }
}
