/*
 * Reusable title bar that inflates toolbar_content into itself and binds the back icon, two action
 * icons, title and menu anchor through ButterKnife. It starts with an empty title, white icons and
 * title, a transparent background and both actions shown. Callers then restyle it through the
 * setters. Tapping the back icon finishes the hosting Activity, which must be a BaseActivity.
 */
package com.valdenix.dict.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity;

public class Toolbar extends RelativeLayout {

    @BindView(R.id.img_toolbar_back) public ImageView imgBack;
    @BindView(R.id.img_toolbar_action_1) public ImageView imgAction1;
    @BindView(R.id.img_toolbar_action_2) public ImageView imgAction2;
    @BindView(R.id.tv_toolbar_title) public TextView tvTitle;

    @BindView(R.id.toolbar_menuAnchor) public TextView menuAnchor;

    Context context;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.toolbar_content, this);
        // Binding must follow inflation because it finds child views by id, and init must come
        // after both because every setter dereferences the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setTitle("");
        setIconColor(Color.WHITE);
        setTitleColor(Color.WHITE);
        setBgColor(Color.TRANSPARENT);
        setAction1Visibility(true);
        setAction2Visibility(true);
    }

    /**
     * 设置图标颜色
     * @param color
     */
    public void setIconColor(int color) {
        imgBack.setColorFilter(color);
        imgAction2.setColorFilter(color);
        imgAction1.setColorFilter(color);
    }


    /**
     * 设置图标颜色
     * @param imgView
     * @param color
     */
    public void setIconColor(ImageView imgView, int color) {
        // Tints a single ImageView, so callers can recolor one icon after the bulk setIconColor.
        imgView.setColorFilter(color);
    }

    /**
     * 设置图标
     * @param imgView
     * @param resid
     */
    public void setIcon(ImageView imgView, int resid) {
        imgView.setImageResource(resid);
        // Makes the icon accept clicks once it has an image.
        imgView.setClickable(true);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 设置标题颜色
     * @param color
     */
    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 设置标题visibility
     * @param visibility
     */
    public void setTitleVisibility(int visibility) {
        tvTitle.setVisibility(visibility);
    }

    public int getTitleVisibility() {
        return tvTitle.getVisibility();
    }

    /**
     * 设置背景色
     * @param color
     */
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * 设置右侧动作1是否显示
     * @param action1Visibility
     */
    public void setAction1Visibility(boolean action1Visibility) {
        // GONE rather than INVISIBLE, so a hidden action gives up its space in the layout.
        imgAction1.setVisibility(action1Visibility ? VISIBLE : GONE);
    }

    /**
     * 设置右侧动作2是否显示
     * @param action2Visibility
     */
    public void setAction2Visibility(boolean action2Visibility) {
        imgAction2.setVisibility(action2Visibility ? VISIBLE : GONE);
    }

    /**
     * 设置高度
     */
    @Override
    public void setZ(float z) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.setZ(z);
        }
    }

    @Override
    public void setElevation(float elevation) {
        // setElevation, like setZ, exists only from API 21, and below that the call is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.setElevation(elevation);
        }
    }

    @OnClick(R.id.img_toolbar_back) public void finishActivity() {
        // Throws ClassCastException if the toolbar sits under a context that is not a
        // BaseActivity.
        BaseActivity activity = (BaseActivity)context;
        activity.finish();
    }
}
