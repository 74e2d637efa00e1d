/*
 * Connects BaseExplainFragment's annotated fields to views looked up by id in the source view. It
 * also wires four of those views to the fragment's click handlers. Every lookup is required, so a
 * missing id or a view of the wrong class throws during construction. The four clickable views are
 * kept in fields so that unbind can detach their listeners. unbind clears every field it set; a
 * second call throws IllegalStateException.
 */
package com.valdenix.dict.module.dict.en.ciba.items.baseExplain;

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
  /**
   * Non-null from construction until the first unbind; unbind uses null here to mark the bindings
   * as cleared.
   */
  private BaseExplainFragment target;

  /**
   * Kept only so unbind can remove the click listener from the view that received it.
   */
  private View wordClickView;
  private View soundUsClickView;
  private View soundUkClickView;
  private View expCnClickView;

  public BaseExplainFragment_ViewBinding(final BaseExplainFragment target, View source) {
    this.target = target;

    // Looks up the view and checks its type in one call; the quoted text names the field in any
    // error thrown.
    target.cardBaseExplain = Utils.findRequiredViewAsType(source, R.id.card_ciba_baseExplain, "field 'cardBaseExplain'", CardView.class);

    View view;
    // This view serves as both a field and a click target, so the error text names the field and
    // the handler method.
    view = Utils.findRequiredView(source, R.id.tv_ciba_baseExplain_word, "field 'tvWord' and method 'handleTitleWordCllick'");
    // The cast happens after the lookup, so a view of the wrong class fails here with its own
    // message.
    target.tvWord = Utils.castView(view, R.id.tv_ciba_baseExplain_word, "field 'tvWord'", TextView.class);
    wordClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTitleWordCllick();
      }
    });

    // Phonetic text views only get fields; the icons next to them receive the clicks.
    target.tvPhoneticUs = Utils.findRequiredViewAsType(source, R.id.tv_ciba_baseExplain_phoneticUs, "field 'tvPhoneticUs'", TextView.class);

    view = Utils.findRequiredView(source, R.id.img_ciba_baseExplain_phoneticUs, "field 'imgPhoneticUs' and method 'handleSoundUsEvent'");
    target.imgPhoneticUs = Utils.castView(view, R.id.img_ciba_baseExplain_phoneticUs, "field 'imgPhoneticUs'", ImageView.class);
    soundUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSoundUsEvent();
      }
    });

    target.tvPhoneticUk = Utils.findRequiredViewAsType(source, R.id.tv_ciba_baseExplain_phoneticUk, "field 'tvPhoneticUk'", TextView.class);

    view = Utils.findRequiredView(source, R.id.img_ciba_baseExplain_phoneticUk, "field 'imgPhoneticUk' and method 'handleSoundUkEvent'");
    target.imgPhoneticUk = Utils.castView(view, R.id.img_ciba_baseExplain_phoneticUk, "field 'imgPhoneticUk'", ImageView.class);
    soundUkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSoundUkEvent();
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_ciba_baseExplain_expCN, "field 'tvExpCN' and method 'handleOnExpCNClick'");
    target.tvExpCN = Utils.castView(view, R.id.tv_ciba_baseExplain_expCN, "field 'tvExpCN'", TextView.class);
    expCnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnExpCNClick();
      }
    });

    // Shape, English card and list are plain field bindings with no click handlers.
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_ciba_baseExplain_shape, "field 'tvShape'", TextView.class);
    target.cardExpEn = Utils.findRequiredViewAsType(source, R.id.card_ciba_expEN, "field 'cardExpEn'", CardView.class);
    target.listExpEN = Utils.findRequiredViewAsType(source, R.id.list_ciba_baseExplain_expEN, "field 'listExpEN'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseExplainFragment target = this.target;
    // A second unbind hits this check, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that may outlive this binding.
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

    // Listeners are removed before the saved views are released, so a detached view no longer
    // calls into the fragment.
    wordClickView.setOnClickListener(null);
    wordClickView = null;
    soundUsClickView.setOnClickListener(null);
    soundUsClickView = null;
    soundUkClickView.setOnClickListener(null);
    soundUkClickView = null;
    expCnClickView.setOnClickListener(null);
    expCnClickView = null;
  }
}
