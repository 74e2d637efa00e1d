/*
 * Attaches the translation screen's views to the TranslateActivity fields and detaches them again.
 * The base binding class handles the fields it owns.
 */
package com.valdenix.dict.module.functions.translate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity_ViewBinding;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class TranslateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TranslateActivity target;

  public TranslateActivity_ViewBinding(TranslateActivity target) {
    // With no source view given, the window's decor view is used, so every view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TranslateActivity_ViewBinding(TranslateActivity target, View source) {
    // The base class binds its own fields first, before the ones specific to this screen.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type, so a
    // broken layout fails as soon as it is bound.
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
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_translate_history, "field 'listHistory'", BaseRecyclerView.class);
    target.listResult = Utils.findRequiredViewAsType(source, R.id.list_translate_result, "field 'listResult'", BaseRecyclerView.class);
    target.listSelector = Utils.findRequiredViewAsType(source, R.id.list_translate_selector, "field 'listSelector'", BaseRecyclerView.class);
    target.relateResult = Utils.findRequiredViewAsType(source, R.id.relate_translate_result, "field 'relateResult'", RelativeLayout.class);
    target.coordView = Utils.findRequiredViewAsType(source, R.id.coord_translate, "field 'coordView'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    TranslateActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views after unbind.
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
    target.relateResult = null;
    target.coordView = null;

    // The base class unbinds last, mirroring the constructor, which bound the base first.
    super.unbind();
  }
}
