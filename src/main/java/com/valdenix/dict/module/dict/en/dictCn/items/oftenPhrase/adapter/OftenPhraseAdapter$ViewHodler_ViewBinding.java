/*
 * Fills the five view fields of an OftenPhraseAdapter.ViewHodler from its inflated row by resource
 * id, and unbind drops them again. The holder's constructor runs this through ButterKnife.bind
 * before it registers the word-click callback, which relies on tvSentence being set here.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.oftenPhrase.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class OftenPhraseAdapter$ViewHodler_ViewBinding implements Unbinder {
    private OftenPhraseAdapter.ViewHodler target;

    public OftenPhraseAdapter$ViewHodler_ViewBinding(OftenPhraseAdapter.ViewHodler target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.linear_item_list_rootView, "field 'rootView'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_oftenPhrase_title, "field 'tvTitle'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_oftenPhrase_explain, "field 'tvExplain'", TextView.class);
        target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_oftenPhrase_phrase, "field 'tvPhrase'", TextView.class);
        // The sentence view must be a WordTextView, the type the holder uses for word-tap
        // callbacks. Any other type fails this lookup.
        target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_oftenPhrase_sentence, "field 'tvSentence'", WordTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OftenPhraseAdapter.ViewHodler target = this.target;
        // Clearing target first makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.tvTitle = null;
        target.tvExplain = null;
        target.tvPhrase = null;
        target.tvSentence = null;
    }
}
