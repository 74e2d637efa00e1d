/*
 * Binds LoginFragment's views and click handlers from an inflated view tree, and releases them
 * again. The constructor fills the fragment's four view fields and attaches debouncing click
 * listeners that call the fragment's three handlers. unbind clears the same fields and listeners,
 * and works only once per binding.
 */
package com.valdenix.dict.module.home.menus.loginAndRegister.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private LoginFragment target;

  /**
   * Kept so unbind can detach each click listener, including the reset-password view, which has no
   * field on the fragment.
   */
  private View loginView;
  private View qqLoginView;
  private View resetPasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPassword'", EditText.class);
    View view;
    // findRequiredView fails with the given description if the id is absent from source, so the
    // layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLogin' and method 'onBtnLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_qqLogin, "field 'btnQQLogin' and method 'onBtnQQLoginClick'");
    target.btnQQLogin = Utils.castView(view, R.id.btn_login_qqLogin, "field 'btnQQLogin'", Button.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnQQLoginClick();
      }
    });
    // Only a listener is wired here; the reset-password view is never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_login_resetPassword, "method 'onBtnResetPasswordClick'");
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnResetPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.btnQQLogin = null;

    // The anonymous listeners capture target, so detaching them drops the views' references to the
    // fragment.
    loginView.setOnClickListener(null);
    loginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
