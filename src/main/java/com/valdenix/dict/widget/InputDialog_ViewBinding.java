/*
 * Binds the text field and its TextInputLayout wrapper of an InputDialog from the dialog's
 * inflated view. unbind nulls both fields, and it may run only once.
 */
package com.valdenix.dict.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.google.android.material.textfield.TextInputLayout;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  public InputDialog_ViewBinding(InputDialog target, View source) {
    this.target = target;

    target.input = Utils.findRequiredViewAsType(source, R.id.et_inputDialog, "field 'input'", EditText.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLay_inputDialog, "field 'inputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    InputDialog target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.inputLayout = null;
  }
}
