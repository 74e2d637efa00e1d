/*
 * Binds BaseExplainFragment's ten view fields to views found by id in the source view, and routes
 * clicks on four of them to the fragment's handlers. For each clickable view, the constructor
 * finds it once, casts it to the field's type with castView, keeps it in a private field and sets
 * a listener that calls the matching handler. Those kept references let unbind detach the
 * listeners after it has cleared the fragment's fields. unbind nulls the target first, so a second
 * call throws instead of running the cleanup twice.
 */
package com.valdenix.dict.module.dict.en.youdao.items.baseExplain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class BaseExplainFragment_ViewBinding implements Unbinder {
  private BaseExplainFragment target;

  /**
   * The four clickable views are kept here because unbind must remove their listeners even after
   * the fragment's own fields are nulled.
   */
  private View wordView;

  private View phoneticUsView;

  private View phoneticUkView;

  private View expCnView;

  public BaseExplainFragment_ViewBinding(final com.valdenix.dict.module.dict.en.youdao.items.baseExplain.BaseExplainFragment target,
      View source) {
    this.target = target;

    target.cardBaseExplain = Utils.findRequiredViewAsType(source, R.id.card_youdao_baseExplain, "field 'cardBaseExplain'", CardView.class);
    // The description names both the field and the handler method, and it appears in the exception
    // if the id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.tv_youdao_baseExplain_word, "field 'tvWord' and method 'handleTitleWordCllick'");
    target.tvWord = Utils.castView(view, R.id.tv_youdao_baseExplain_word, "field 'tvWord'", TextView.class);
    wordView = view;
    // DebouncingOnClickListener drops a click that arrives before it is re-enabled, so a quick
    // double tap runs handleTitleWordCllick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTitleWordCllick();
      }
    });
    target.tvPhoneticUs = Utils.findRequiredViewAsType(source, R.id.tv_youdao_baseExplain_phoneticUs, "field 'tvPhoneticUs'", TextView.class);
    // The local view variable is reused for each clickable lookup; the field assignment just
    // before it keeps the earlier view reachable.
    view = Utils.findRequiredView(source, R.id.img_youdao_baseExplain_phoneticUs, "field 'imgPhoneticUs' and method 'handleSoundUsEvent'");
    target.imgPhoneticUs = Utils.castView(view, R.id.img_youdao_baseExplain_phoneticUs, "field 'imgPhoneticUs'", ImageView.class);
    phoneticUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSoundUsEvent();
      }
    });
    target.tvPhoneticUk = Utils.findRequiredViewAsType(source, R.id.tv_youdao_baseExplain_phoneticUk, "field 'tvPhoneticUk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_youdao_baseExplain_phoneticUk, "field 'imgPhoneticUk' and method 'handleSoundUkEvent'");
    target.imgPhoneticUk = Utils.castView(view, R.id.img_youdao_baseExplain_phoneticUk, "field 'imgPhoneticUk'", ImageView.class);
    phoneticUkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSoundUkEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_youdao_baseExplain_expCN, "field 'tvExpCN' and method 'handleOnExpCNClick'");
    target.tvExpCN = Utils.castView(view, R.id.tv_youdao_baseExplain_expCN, "field 'tvExpCN'", TextView.class);
    expCnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnExpCNClick();
      }
    });
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_youdao_baseExplain_shape, "field 'tvShape'", TextView.class);
    target.cardExpEn = Utils.findRequiredViewAsType(source, R.id.card_youdao_expEN, "field 'cardExpEn'", CardView.class);
    target.listExpEN = Utils.findRequiredViewAsType(source, R.id.list_youdao_baseExplain_expEN, "field 'listExpEN'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    com.valdenix.dict.module.dict.en.youdao.items.baseExplain.BaseExplainFragment target = this.target;
    // Guards against a second unbind: the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardBaseExplain = null;
    target.tvWord = null;
    target.tvPhoneticUs = null;
    target.imgPhoneticUs = null;
    target.tvPhoneticUk = null;
    target.imgPhoneticUk = null;
    target.tvExpCN = null;
    target.tvShape = null;
    target.cardExpEn = null;
    target.listExpEN = null;

    // Removing the listeners stops the views from keeping references to the fragment's handlers
    // after the fields are cleared.
    wordView.setOnClickListener(null);
    wordView = null;
    phoneticUsView.setOnClickListener(null);
    phoneticUsView = null;
    phoneticUkView.setOnClickListener(null);
    phoneticUkView = null;
    expCnView.setOnClickListener(null);
    expCnView = null;
  }
}
