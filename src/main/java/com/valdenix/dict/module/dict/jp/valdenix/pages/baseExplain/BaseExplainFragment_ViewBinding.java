/*
 * Binds each view of a BaseExplainFragment to its field from a given root view and clears the
 * bindings again on unbind. The constructor looks up each layout id and casts it to the declared
 * type, throwing if a required view is absent. unbind sets every field to null and may be called
 * only once.
 */
package com.valdenix.dict.module.dict.jp.valdenix.pages.baseExplain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class BaseExplainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private BaseExplainFragment target;

    public BaseExplainFragment_ViewBinding(BaseExplainFragment target, View source) {
        this.target = target;

        // Each lookup needs a view with this id and this type to exist; the quoted field name
        // appears in the exception thrown when one is missing.
        target.cardExpBase = Utils.findRequiredViewAsType(source, R.id.card_valdenix_baseExplain_expBase, "field 'cardExpBase'", CardView.class);
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_word, "field 'tvWord'", TextView.class);
        target.tvKana = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_kana, "field 'tvKana'", TextView.class);
        target.tvAccent = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_accent, "field 'tvAccent'", TextView.class);
        target.tvRomaji = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_romaji, "field 'tvRomaji'", TextView.class);
        target.tvExpBase = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_expBase, "field 'tvExpBase'", TextView.class);
        target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_valdenix_baseExplain_sound, "field 'imgSound'", ImageView.class);
        target.cardExpJP = Utils.findRequiredViewAsType(source, R.id.card_valdenix_baseExplain_expJP, "field 'cardExpJP'", CardView.class);
        target.tvExpJP = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_baseExplain_expJP, "field 'tvExpJP'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseExplainFragment target = this.target;
        // A second unbind throws rather than silently doing nothing, which exposes a duplicate
        // teardown call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared, so after this point the binding no
        // longer holds a reference to the fragment.
        this.target = null;

        // All nine bound fields are set to null so the fragment keeps no views after its layout is
        // torn down; any use of them after unbind throws NullPointerException.
        target.cardExpBase = null;
        target.tvWord = null;
        target.tvKana = null;
        target.tvAccent = null;
        target.tvRomaji = null;
        target.tvExpBase = null;
        target.imgSound = null;
        target.cardExpJP = null;
        target.tvExpJP = null;
    }
}
