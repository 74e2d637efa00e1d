/*
 * Binds the register fragment's email field, password field and button, and routes button clicks
 * to onBtnRegisterClick. unbind undoes both the field bindings and the listener.
 */
package com.valdenix.dict.module.home.menus.loginAndRegister.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * This view is kept so unbind can remove the listener from the same view it was set on, since
   * the fragment's btnRegister field is nulled first.
   */
  private View registerView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_register_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etPassword'", EditText.class);
    // One lookup serves two uses: the found view is cast into btnRegister and also gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_register_register, "field 'btnRegister' and method 'onBtnRegisterClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register_register, "field 'btnRegister'", Button.class);
    registerView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not this.target, so a click would still reach
        // the fragment after unbind. Only removing the listener stops it.
        target.onBtnRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.btnRegister = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
