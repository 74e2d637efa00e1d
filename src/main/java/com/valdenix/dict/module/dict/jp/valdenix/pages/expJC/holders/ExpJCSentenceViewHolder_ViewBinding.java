/*
 * Binds a sentence row to its holder. It looks up the Japanese text, the Chinese text and the
 * sound icon by id and stores them in the holder's fields, and unbind clears those fields again.
 */
package com.valdenix.dict.module.dict.jp.valdenix.pages.expJC.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class ExpJCSentenceViewHolder_ViewBinding implements Unbinder {
    private ExpJCSentenceViewHolder target;

    /**
     * findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
     * layout change surfaces when the holder is created.
     */
    public ExpJCSentenceViewHolder_ViewBinding(ExpJCSentenceViewHolder target, View source) {
        this.target = target;

        target.tvJP = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_jp_expJC_sentence_jp, "field 'tvJP'", TextView.class);
        target.tvCN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_jp_expJC_sentence_cn, "field 'tvCN'", TextView.class);
        target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_item_list_valdenix_jp_expJC_sentence_sound, "field 'imgSound'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExpJCSentenceViewHolder target = this.target;
        // target is cleared below, so a second unbind call ends up here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvJP = null;
        target.tvCN = null;
        target.imgSound = null;
    }
}
