/*
 * Wires a BaseExplainFragment's view fields and click handlers to views found by id in its layout,
 * and undoes both on unbind. Four of the views are also click targets: the word text, the two
 * speaker icons and the expCN text. For each of these, the found view is cast into the fragment
 * field, kept in a private field here, and given a debouncing click listener that calls the
 * matching fragment method. unbind first nulls the fragment fields, then detaches and drops those
 * four listeners, so the views no longer hold a reference to the fragment.
 */
package com.valdenix.dict.module.dict.en.bing.items.baseExplain;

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

  private View wordClickView;
  private View usClickView;
  private View ukClickView;
  private View expCnClickView;

  /**
   * target is final so the anonymous listeners can capture it. They call the fragment directly
   * rather than through this.target, so unbind has to remove them to stop later clicks from
   * reaching the fragment.
   */
  public BaseExplainFragment_ViewBinding(final BaseExplainFragment target, View source) {
    this.target = target;

    target.cardBaseExplain = Utils.findRequiredViewAsType(source, R.id.card_bing_baseExplain, "field 'cardBaseExplain'", CardView.class);
    View view;
    // The description names both the field and the method, so a missing id reports both in the
    // thrown error.
    view = Utils.findRequiredView(source, R.id.tv_bing_baseExplain_word, "field 'tvWord' and method 'handleTitleWordCllick'");
    target.tvWord = Utils.castView(view, R.id.tv_bing_baseExplain_word, "field 'tvWord'", TextView.class);
    wordClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTitleWordCllick();
      }
    });
    target.tvPhoneticUs = Utils.findRequiredViewAsType(source, R.id.tv_bing_baseExplain_phoneticUs, "field 'tvPhoneticUs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bing_baseExplain_phoneticUs, "field 'imgPhoneticUs' and method 'handleSoundUsEvent'");
    target.imgPhoneticUs = Utils.castView(view, R.id.img_bing_baseExplain_phoneticUs, "field 'imgPhoneticUs'", ImageView.class);
    usClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSoundUsEvent();
      }
    });
    target.tvPhoneticUk = Utils.findRequiredViewAsType(source, R.id.tv_bing_baseExplain_phoneticUk, "field 'tvPhoneticUk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bing_baseExplain_phoneticUk, "field 'imgPhoneticUk' and method 'handleSoundUkEvent'");
    target.imgPhoneticUk = Utils.castView(view, R.id.img_bing_baseExplain_phoneticUk, "field 'imgPhoneticUk'", ImageView.class);
    ukClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSoundUkEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bing_baseExplain_expCN, "field 'tvExpCN' and method 'handleOnExpCNClick'");
    target.tvExpCN = Utils.castView(view, R.id.tv_bing_baseExplain_expCN, "field 'tvExpCN'", TextView.class);
    expCnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnExpCNClick();
      }
    });
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_bing_baseExplain_shape, "field 'tvShape'", TextView.class);
    target.cardExpEn = Utils.findRequiredViewAsType(source, R.id.card_bing_expEN, "field 'cardExpEn'", CardView.class);
    target.listExpEN = Utils.findRequiredViewAsType(source, R.id.list_bing_baseExplain_expEN, "field 'listExpEN'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseExplainFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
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

    // The listeners are cleared through the saved views, because the fragment fields that point to
    // the same views were nulled just above.
    wordClickView.setOnClickListener(null);
    wordClickView = null;
    usClickView.setOnClickListener(null);
    usClickView = null;
    ukClickView.setOnClickListener(null);
    ukClickView = null;
    expCnClickView.setOnClickListener(null);
    expCnClickView = null;
  }
}
