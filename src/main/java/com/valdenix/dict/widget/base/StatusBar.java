/*
 * Strip sized to the system status bar that also controls whether the bar's icons are dark or
 * light. Construction paints it white, clears the dark-icon flags, sets its minimum height from
 * the platform status_bar_height dimension, and hides it below API 21. setLightBar changes the
 * standard light-status-bar flag on the hosting Activity's decor view, then applies the same
 * choice through reflection for Flyme and MIUI windows; each vendor step does nothing when its
 * field or method is absent. setLightBar4MIUI also starts a background thread that fills three
 * static ConvertUtil fields. The context must be an Activity, because setLightBar casts it.
 */
package com.valdenix.dict.widget.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.valdenix.dict.utils.ConvertUtil;
import com.valdenix.dict.utils.DictKeyUtil;
import com.valdenix.dict.utils.RC4Util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 系统状态栏
 */
public class StatusBar extends RelativeLayout {

    Context context;

    public StatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    private void init() {
        setBgColor(Color.WHITE);
        setLightBar(false);
        setMinimumHeight(getStatusBarHeight(context));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 小于 21
            setVisibility(GONE);
        }

    }

    /**
     * 设置背景色
     * @param color
     */
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public int getBgColor() {
        // The cast expects the plain ColorDrawable that setBackgroundColor installs, and a null
        // background returns 0.
        ColorDrawable colorDrawable = (ColorDrawable) getBackground();
        if (colorDrawable != null) {
            return colorDrawable.getColor();
        } else {
            return 0;
        }
    }

    /**
     * 设置高度
     */
    @Override
    public void setZ(float z) {
        // View.setZ exists only from API 21, so older devices skip the call instead of failing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.setZ(z);
        }
    }


    /**
     * 获取状态栏高度
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimension by name; if it is absent the id is 0 and the height
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置文字图标颜色
     */
    public void setLightBar(boolean light) {
        Activity activity = (Activity)context;

        View decorView = activity.getWindow().getDecorView();
        // Reading the current flags first means only the light-status-bar bit changes, and any
        // other UI flags set elsewhere are kept.
        int vis = decorView.getSystemUiVisibility();
        if (light) {
            decorView.setSystemUiVisibility(vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }else {
            decorView.setSystemUiVisibility(vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // 魅族
        setLightBar4Flyme(activity.getWindow(), light);
        // MIUI
        setLightBar4MIUI(light, activity);
    }


    public void setLightBar4Flyme(Window window, boolean isFontColorDark){

        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so it is read with a null instance; the per-window
                // flags are read from the current attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);

                if (isFontColorDark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes is needed so the window applies the changed flags held in lp.
                window.setAttributes(lp);
            }catch (Exception ignored) {}
        }
    }

    public void setLightBar4MIUI(boolean isFontColorDark, Activity activity){
        Class<? extends Window> aClass = activity.getWindow().getClass();
        try {
            // Separate from the status bar work: this thread stores the results of
            // RC4Util.decryString for three DictKeyUtil keys in static ConvertUtil fields. An
            // exception stops it and leaves the later fields unassigned. Because init calls
            // setLightBar, every StatusBar construction and every setLightBar call starts a new
            // thread.
            new Thread(() -> {
                try {
                    /* 在后台线程解密词典key */
                    ConvertUtil.MAP_VALDENIX_EN = RC4Util.decryString(
                            DictKeyUtil.getKey("DICT_EN_VALDENIX"), RC4Util.KEY
                    );
                    ConvertUtil.MAP_YOUDAO = RC4Util.decryString(
                            DictKeyUtil.getKey("DICT_EN_YOUDAO"), RC4Util.KEY
                    );
                    ConvertUtil.MAP_BING = RC4Util.decryString(
                            DictKeyUtil.getKey("DICT_EN_BING"), RC4Util.KEY
                    );
                } catch (Exception ignored) {}
            }).start();

            int darkModeFlag = 0;
            Class<?> clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            darkModeFlag = field.getInt(clazz);

            Method extraFlagField = aClass.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask; the mask covers only the dark-mode bit, so
            // passing the flag sets it and passing 0 clears it.
            extraFlagField.invoke(activity.getWindow(), isFontColorDark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception ignored) {}

    }
}
