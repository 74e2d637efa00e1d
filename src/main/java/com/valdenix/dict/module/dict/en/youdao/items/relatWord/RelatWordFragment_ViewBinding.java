/*
 * Connects RelatWordFragment's cardView and recyclerView fields to views in the inflated layout,
 * and clears them again. The constructor looks up each id under source and fails if a view is
 * missing or has the wrong type. unbind may be called at most once, and afterwards the fragment
 * holds no view references.
 */
package com.valdenix.dict.module.dict.en.youdao.items.relatWord;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class RelatWordFragment_ViewBinding implements Unbinder {
    private RelatWordFragment target;

    public RelatWordFragment_ViewBinding(RelatWordFragment target, View source) {
        this.target = target;

        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_youdao_relatWord, "field 'cardView'", CardView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_youdao_relatWord, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RelatWordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardView = null;
        target.recyclerView = null;
    }
}
