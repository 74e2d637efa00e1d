/*
 * Connects a sentence row holder to its layout. The constructor looks up each required child of
 * the row by id, checks its type and stores it in the holder, then routes sound-icon clicks to the
 * holder's onSoundClick. unbind undoes this by clearing those fields and the click listener, and
 * it works once only.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.sentence.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class SentenceListAdapter$ViewHodler_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there makes a second unbind throw instead of silently
   * doing nothing.
   */
  private SentenceListAdapter.ViewHodler target;

  /**
   * Kept apart from the holder's imgSound field so unbind can still detach the listener after that
   * field is nulled.
   */
  private View imgSoundView;

  @UiThread
  public SentenceListAdapter$ViewHodler_ViewBinding(final SentenceListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.linear_item_list_rootView, "field 'rootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_sentence_title, "field 'tvTitle'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_sentence_index, "field 'tvIndex'", TextView.class);
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_sentence_en, "field 'tvEn'", WordTextView.class);
    target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_sentence_cn, "field 'tvCn'", TextView.class);
    // Fetched as a plain View first because one view backs both the field and the click handler,
    // so the error text names both.
    View view = Utils.findRequiredView(source, R.id.img_item_list_dictCn_sentence_sound, "field 'imgSound' and method 'onSoundClick'");
    target.imgSound = Utils.castView(view, R.id.img_item_list_dictCn_sentence_sound, "field 'imgSound'", ImageView.class);
    imgSoundView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps starts playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoundClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SentenceListAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvTitle = null;
    target.tvIndex = null;
    target.tvEn = null;
    target.tvCn = null;
    target.imgSound = null;

    imgSoundView.setOnClickListener(null);
    imgSoundView = null;
  }
}
