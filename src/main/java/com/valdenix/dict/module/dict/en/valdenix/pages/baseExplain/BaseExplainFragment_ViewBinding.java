/*
 * Connects BaseExplainFragment's annotated fields and click handlers to the views of an inflated
 * layout, and undoes that on unbind. The constructor finds each view by id inside source, casts it
 * to the field's type and assigns it to the fragment. Four of these views also get a debouncing
 * click listener that calls the matching fragment method, and they are kept in their own fields so
 * unbind can detach those listeners. unbind runs once: it clears target, nulls every bound field
 * and removes the listeners, and a second call throws IllegalStateException.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.baseExplain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class BaseExplainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private BaseExplainFragment target;

  /**
   * This field and the three below each hold one clickable view, so that unbind can remove its
   * listener later.
   */
  private View view7f09033e;

  private View view7f090333;

  private View view7f09011d;

  private View view7f09011c;

  public BaseExplainFragment_ViewBinding(final BaseExplainFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field, and for clickable views also the method, for the
    // library's error when the id is missing from source or the view has another type.
    target.cardExpCN = Utils.findRequiredViewAsType(source, R.id.card_valdenix_baseExplain_expCN, "field 'cardExpCN'", CardView.class);
    // Clickable views are fetched untyped first, so the same View object can be cast for the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_valdenix_baseExplain_word, "field 'tvWord' and method 'handleOnTitleWordClick'");
    target.tvWord = Utils.castView(view, R.id.tv_valdenix_baseExplain_word, "field 'tvWord'", TextView.class);
    view7f09033e = view;
    // A DebouncingOnClickListener ignores further taps until the current click has been handled,
    // so a rapid double tap calls handleOnTitleWordClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnTitleWordClick();
      }
    });
    target.tvSyllable = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_syllable, "field 'tvSyllable'", TextView.class);
    target.tvwordLevel = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_wordLevel, "field 'tvwordLevel'", TextView.class);
    target.tvPhoneticUs = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_phoneticUs, "field 'tvPhoneticUs'", TextView.class);
    target.tvPhoneticUk = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_phoneticUk, "field 'tvPhoneticUk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_valdenix_baseExplain_expCN, "field 'tvExpCN' and method 'handleOnExpCNClick'");
    target.tvExpCN = Utils.castView(view, R.id.tv_valdenix_baseExplain_expCN, "field 'tvExpCN'", TextView.class);
    view7f090333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnExpCNClick();
      }
    });
    target.tvTextLable = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_textLable, "field 'tvTextLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_valdenix_baseExplain_phoneticUs, "field 'imgPhoneticUs' and method 'handleSoundUsEvent'");
    target.imgPhoneticUs = Utils.castView(view, R.id.img_valdenix_baseExplain_phoneticUs, "field 'imgPhoneticUs'", ImageView.class);
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSoundUsEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_valdenix_baseExplain_phoneticUk, "field 'imgPhoneticUk' and method 'handleSoundUkEvent'");
    target.imgPhoneticUk = Utils.castView(view, R.id.img_valdenix_baseExplain_phoneticUk, "field 'imgPhoneticUk'", ImageView.class);
    view7f09011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSoundUkEvent();
      }
    });
    // The remaining views only display data and get no listener.
    target.cardExpEN = Utils.findRequiredViewAsType(source, R.id.card_valdenix_baseExplain_expEN, "field 'cardExpEN'", CardView.class);
    target.tvExpEN = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_expEN, "field 'tvExpEN'", WordTextView.class);
    target.cardShape = Utils.findRequiredViewAsType(source, R.id.card_valdenix_baseExplain_shape, "field 'cardShape'", CardView.class);
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_shape, "field 'tvShape'", TextView.class);
    target.cardSynonym = Utils.findRequiredViewAsType(source, R.id.card_valdenix_baseExplain_synonym, "field 'cardSynonym'", CardView.class);
    target.tvSynonym = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_synonym, "field 'tvSynonym'", WordTextView.class);
    target.cardAntonym = Utils.findRequiredViewAsType(source, R.id.card_valdenix_baseExplain_antonym, "field 'cardAntonym'", CardView.class);
    target.tvAntonym = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_antonym, "field 'tvAntonym'", WordTextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and cleared before anything else, so a repeated unbind fails at
    // once instead of nulling the fields a second time.
    BaseExplainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer holds any bound view, and fragment code that touches
    // these fields will find null.
    target.cardExpCN = null;
    target.tvWord = null;
    target.tvSyllable = null;
    target.tvwordLevel = null;
    target.tvPhoneticUs = null;
    target.tvPhoneticUk = null;
    target.tvExpCN = null;
    target.tvTextLable = null;
    target.imgPhoneticUs = null;
    target.imgPhoneticUk = null;
    target.cardExpEN = null;
    target.tvExpEN = null;
    target.cardShape = null;
    target.tvShape = null;
    target.cardSynonym = null;
    target.tvSynonym = null;
    target.cardAntonym = null;
    target.tvAntonym = null;

    // Each stored view's anonymous listener refers to target, so clearing the listeners drops
    // those references along with the stored views.
    view7f09033e.setOnClickListener(null);
    view7f09033e = null;
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
  }
}
