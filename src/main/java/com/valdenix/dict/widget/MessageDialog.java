/*
 * Builds an AlertDialog around a custom layout that has a title, a message and an optional
 * checkbox. It is configured through chained setters on the new instance each with() makes. Every
 * with() replaces INSTANCE and every setter returns it, so a chain works on the dialog it just
 * created. show() creates and shows the dialog, tints its buttons and hands back the message
 * TextView. isChecked reads the checkbox state at the time of the call, for example from inside a
 * button listener.
 */
package com.valdenix.dict.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;

public class MessageDialog {
  public static MessageDialog INSTANCE;

  public static MessageDialog with(Context context) {
    return (INSTANCE = new MessageDialog(context));
  }

  @BindView(R.id.tv_messageDialog_title)   TextView tvTitle;
  @BindView(R.id.tv_messageDialog_content) TextView tvContent;
  @BindView(R.id.cb_messageDialog)         CheckBox checkBox;

  private Context context;
  private AlertDialog.Builder builder;
  private View                contentView;

  private MessageDialog(Context context) {
    this.context = context;
    this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_message_dialog, null, false);
    this.builder = new AlertDialog.Builder(context);
    this.builder.setView(contentView);

    // Must follow inflation, since the views are looked up in contentView; the title assignment
    // below needs them bound.
    ButterKnife.bind(this, contentView);

    // Default title, kept unless title() replaces it.
    this.tvTitle.setText("提示");
  }

  public boolean isChecked() {
    return this.checkBox.isChecked();
  }

  public MessageDialog title(String title) {
    this.tvTitle.setText(title);
    return INSTANCE;
  }

  public MessageDialog message(String message) {
    this.tvContent.setText(message);
    return INSTANCE;
  }

  /**
   * This overload keeps the styled spans of the text, unlike the String version.
   */
  public MessageDialog message(Spannable spannable) {
    this.tvContent.setText(spannable);
    return INSTANCE;
  }

  /**
   * The text is set even when enable is false; the box is then GONE and takes no space.
   */
  public MessageDialog checkBox(boolean enable, String text) {
    this.checkBox.setVisibility(enable ? View.VISIBLE : View.GONE);
    this.checkBox.setText(text);
    return INSTANCE;
  }

  public MessageDialog okBtn(String text, DialogInterface.OnClickListener listener) {
    this.builder.setPositiveButton(text, listener);
    return INSTANCE;
  }

  public MessageDialog cancelBtn(String text, DialogInterface.OnClickListener listener) {
    this.builder.setNegativeButton(text, listener);
    return INSTANCE;
  }

  /**
   * With false, back press and outside touches no longer close the dialog; only the buttons can.
   */
  public MessageDialog cancelable(boolean cancel) {
    this.builder.setCancelable(cancel);
    return INSTANCE;
  }


  /**
   * Returns the message view, not the dialog, so callers can change the message after it is shown.
   */
  public TextView show() {
    // Any exception thrown while creating, showing or tinting is printed and swallowed, and the
    // message view is still returned.
    try {
      AlertDialog dialog = this.builder.create();
      dialog.show();
      dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.red_valdenix));
      dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.red_valdenix));
    } catch (Exception e) {
      e.printStackTrace();
    }

    return this.tvContent;
  }
}
