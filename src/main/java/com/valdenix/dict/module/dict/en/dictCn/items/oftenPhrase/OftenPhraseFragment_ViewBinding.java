/*
 * Assigns the fragment's phrase list view from the inflated layout by id, throwing if that view is
 * missing or has another type. unbind clears the reference, and a second unbind throws
 * IllegalStateException.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.oftenPhrase;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class OftenPhraseFragment_ViewBinding implements Unbinder {
    private OftenPhraseFragment target;

    public OftenPhraseFragment_ViewBinding(OftenPhraseFragment target, View source) {
        this.target = target;

        target.listOftenPhrase = Utils.findRequiredViewAsType(source, R.id.list_dictCn_oftenPhrase, "field 'listOftenPhrase'", BaseRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OftenPhraseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listOftenPhrase = null;
    }
}
