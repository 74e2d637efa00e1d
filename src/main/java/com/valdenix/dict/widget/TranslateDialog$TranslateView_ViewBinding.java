/*
 * Connects the translation view's fields to the views inside its inflated layout, then clears them
 * again. The constructor looks up each id under the source view and stores the result in the
 * matching field of the target. unbind nulls every field it set and may run only once per binding.
 */
package com.valdenix.dict.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class TranslateDialog$TranslateView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means unbind has already run, which is
     * what the guard there checks.
     */
    private TranslateDialog.TranslateView target;

    /**
     * Used when the target is itself the root view, so ids are searched among the target's own
     * children.
     */
    public TranslateDialog$TranslateView_ViewBinding(TranslateDialog.TranslateView target) {
        this(target, target);
    }

    /**
     * Lookups run in order, and each must succeed. A missing id or a view of another class ends
     * the constructor with an exception that names the field from the quoted description, leaving
     * the later fields unset.
     */
    public TranslateDialog$TranslateView_ViewBinding(TranslateDialog.TranslateView target, View source) {
        this.target = target;

        target.bg = Utils.findRequiredViewAsType(source, R.id.frame_translate_view_bg, "field 'bg'", FrameLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.relat_translate_view_content, "field 'contentView'", RelativeLayout.class);
        target.linearFrom = Utils.findRequiredViewAsType(source, R.id.linear_translate_from, "field 'linearFrom'", LinearLayout.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_translate_languageFrom, "field 'tvFrom'", TextView.class);
        target.linearTo = Utils.findRequiredViewAsType(source, R.id.linear_translate_to, "field 'linearTo'", LinearLayout.class);
        target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_translate_languageTo, "field 'tvTo'", TextView.class);
        target.imgExchange = Utils.findRequiredViewAsType(source, R.id.img_translate_exchange, "field 'imgExchange'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_translate_content, "field 'etContent'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_translate_count, "field 'tvCount'", TextView.class);
        target.imgTranslate = Utils.findRequiredViewAsType(source, R.id.img_translate_translate, "field 'imgTranslate'", ImageView.class);
        target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_translate_clear, "field 'imgClear'", ImageView.class);
        target.imgVoice = Utils.findRequiredViewAsType(source, R.id.img_translate_voice, "field 'imgVoice'", ImageView.class);
        target.imgCamera = Utils.findRequiredViewAsType(source, R.id.img_translate_camera, "field 'imgCamera'", ImageView.class);
        // The three list fields are cast to BaseRecyclerView, so the view under each of these ids
        // must be a BaseRecyclerView or a subclass of it.
        target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_translate_history, "field 'listHistory'", BaseRecyclerView.class);
        target.listResult = Utils.findRequiredViewAsType(source, R.id.list_translate_result, "field 'listResult'", BaseRecyclerView.class);
        target.listSelector = Utils.findRequiredViewAsType(source, R.id.list_translate_selector, "field 'listSelector'", BaseRecyclerView.class);
        target.linearResult = Utils.findRequiredViewAsType(source, R.id.linear_translate_result, "field 'linearResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        com.valdenix.dict.widget.TranslateDialog.TranslateView target = this.target;
        // A second call finds the field already null and throws, so only one teardown path may
        // call unbind on a binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets; the local copy keeps the target reachable for the lines
        // below.
        this.target = null;

        // After these resets any code on the target that reads one of these view fields gets null.
        target.bg = null;
        target.contentView = null;
        target.linearFrom = null;
        target.tvFrom = null;
        target.linearTo = null;
        target.tvTo = null;
        target.imgExchange = null;
        target.etContent = null;
        target.tvCount = null;
        target.imgTranslate = null;
        target.imgClear = null;
        target.imgVoice = null;
        target.imgCamera = null;
        target.listHistory = null;
        target.listResult = null;
        target.listSelector = null;
        target.linearResult = null;
    }
}
