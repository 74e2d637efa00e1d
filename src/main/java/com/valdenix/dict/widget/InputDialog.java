/*
 * Builds and shows an AlertDialog holding one text field, through a shared static instance that is
 * configured by chained calls. with() reuses INSTANCE while it belongs to the same context, so
 * hint, content and button calls made before show() all act on one builder and one inflated view.
 * show() creates the dialog and tints both buttons, and it clears INSTANCE on dismiss so the next
 * with() starts fresh. getContent reads whatever the field holds at the time of the call.
 */
package com.valdenix.dict.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.google.android.material.textfield.TextInputLayout;

public class InputDialog {
  /**
   * Shared by with() and by every setter; the setters return this field rather than this.
   */
  public static InputDialog INSTANCE;

  /**
   * While an instance is live for the same context it is returned as is; otherwise a new one is
   * built for the context passed here.
   */
  public static InputDialog with(Context context) {
    if (INSTANCE == null || INSTANCE.context != context) {
      INSTANCE = new InputDialog(context);
    }

    return INSTANCE;
  }


  @BindView(R.id.et_inputDialog)           public EditText input;
  @BindView(R.id.textInputLay_inputDialog) public TextInputLayout inputLayout;

  private Context context;
  private AlertDialog.Builder builder;
  private View                contentView;

  private InputDialog(Context context) {
    this.context = context;
    this.builder = new AlertDialog.Builder(context);
    // Inflated without a parent because the builder's setView attaches it when the dialog is
    // created.
    this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_input_dialog, null, false);
    this.builder.setView(contentView);

    // Binding must follow inflation, since the lookups search contentView; input and inputLayout
    // stay null until this runs.
    ButterKnife.bind(this, contentView);

    this.input.requestFocus();
  }

  public String getContent() {
    return this.input.getText().toString();
  }

  public InputDialog hint(String hint) {
    this.inputLayout.setHint(hint);
    return INSTANCE;
  }

  public InputDialog content(String str) {
    this.input.setText(str);
    return INSTANCE;
  }

  public InputDialog okBtn(String text, DialogInterface.OnClickListener listener) {
    this.builder.setPositiveButton(text, listener);
    return INSTANCE;
  }

  public InputDialog cancalBtn(String text, DialogInterface.OnClickListener listener) {
    this.builder.setNegativeButton(text, listener);
    return INSTANCE;
  }

  public InputDialog show() {
    // A new AlertDialog comes from the builder on each call, and it carries all buttons set so
    // far.
    AlertDialog dialog = this.builder.create();
    dialog.show();
    // Buttons are fetched only after show(), because the dialog creates its button views while it
    // is being shown.
    dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.red_valdenix));
    dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.red_valdenix));

    // Release the shared instance once the dialog goes away
    dialog.setOnDismissListener(di -> INSTANCE = null);

    return INSTANCE;
  }
}
