/*
 * Handles text passed in from outside the app, either as a "word" extra or as the system's
 * process-text selection, and shows the result over a transparent screen. initVariables turns the
 * input into a non-null string, and onLoadData then chooses between closing, a word lookup
 * snackbar and a translation dialog. The back key, the snackbar dismissals and rejected input all
 * leave through close, which finishes without animation. Texts longer than 100 characters are
 * translated only for Pro users, which is checked in the background.
 */
package com.valdenix.dict.module.outsideQuery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.TextUtil;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.TranslateDialog;
import com.valdenix.dict.widget.WordSnackbar;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class OutsideQueryActivity extends BaseActivity {

  @BindView(R.id.ralat_outsideQuery_content) RelativeLayout rootView;

  /**
   * Input text; never null after initVariables, and emptied by close.
   */
  String word;

  @Override
  public void initVariables() {
    word = "";
    try {
      // A non-empty "word" extra wins; otherwise the text under Intent.EXTRA_PROCESS_TEXT is used,
      // and any failure while reading extras leaves an empty string.
      if (!TextUtils.isEmpty(getIntent().getStringExtra("word"))) {
        word = getIntent().getStringExtra("word");
      } else {
        CharSequence text = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        word = text != null ? text.toString() : "";
      }
    } catch (Exception e) {
      word = "";
    }
    if (word == null) {
      word = "";
    }
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    setContentView(R.layout.activity_outside_query);
    ButterKnife.bind(this);
    statusBar.setBgColor(Color.TRANSPARENT);
    statusBar.setLightBar(true);
    toolbar.setVisibility(View.GONE);
  }

  @Override
  public void handleEvents() {
    rootView.setOnClickListener(view -> WordSnackbar.dismiss());
  }

  @Override
  public void onLoadData() {
    // Blank input (spaces only) and anything that looks like a link, containing "http" or "//",
    // closes the screen without a lookup.
    if (TextUtils.isEmpty(word.replace(" ", "")) || word.contains("http") || word.contains("//")) {
      close();
    } else {
      // 如果是英语
      if (SettingUtil.getLanguage() == 0) {
        // With language setting 0, only a single token that TextUtil.isLetter accepts goes to the
        // word snackbar; e.g. "hello" gets the snackbar, while "hello world" contains a space and
        // is translated.
        if (!TextUtil.isLetter(word) || word.contains(" ")) {    // 如果是英语但不是单词
          showTranslateDialog();
        } else {
          showWordSnackbar();
        }
      } else {
        showTranslateDialog();
      }
    }
  }

  // 显示单词查询Snackbar
  private void showWordSnackbar() {
    WordSnackbar.with(rootView).isOutSideQuery(true)
        .query(word).listener(new BaseTransientBottomBar.BaseCallback<Snackbar>() {

      @Override
      public void onDismissed(Snackbar transientBottomBar, int event) {
        close();
      }
    }).show();
  }

  // 显示翻译对话框
  private void showTranslateDialog() {
    // Above 100 characters the user is loaded in the background: Pro users get the dialog, and
    // others get a snackbar that closes the activity when dismissed. Text of exactly 100
    // characters is still translated directly.
    if (word.length() > 100) {
      User.getUserInBackground((user) -> {
        if (user != null && user.isProLearner()) {
          TranslateDialog.with(this).translate(word).show();
        } else {
          MessageSnackbar.with(rootView)
              .message("非Pro用户最多只能翻译100个字符，升级为Pro用户后可解除限制！")
              .duration(0)
              .onDismiss(this::close)
              .show();
        }
      });
    } else {
      TranslateDialog.with(this).translate(word).show();
    }
  }

  // 退出
  private void close() {
    word = "";
    finish();
    // Zero animation ids remove the exit transition, so the overlay disappears at once.
    overridePendingTransition(0, 0);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      close();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // 释放
    SoundUtil.getInstance().destroy();
  }
}
