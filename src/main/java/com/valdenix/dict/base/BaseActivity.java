/*
 * Base for the app's screens. onCreate picks a theme, hides the action bar, makes the status bar
 * transparent and may block screenshots. It then runs four abstract hooks in a fixed order. Each
 * instance is added to ActivityManager on create and removed on destroy, and stopping any screen
 * dismisses the shared WordSnackbar. statusBar and toolbar are marked for ButterKnife binding.
 */
package com.valdenix.dict.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.outsideQuery.OutsideQueryActivity;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.WordSnackbar;
import com.valdenix.dict.widget.base.StatusBar;
import com.valdenix.dict.widget.base.Toolbar;

public abstract class BaseActivity extends AppCompatActivity {


    @BindView(R.id.statusbar)
    public StatusBar statusBar;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    public abstract void initVariables();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void handleEvents();

    public abstract void onLoadData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that views inflated later use it;
        // OutsideQueryActivity gets its own theme, and every other subclass gets AppTheme.
        if (BaseActivity.this instanceof OutsideQueryActivity) {
            setTheme(R.style.OutsideQueryTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setNoActionBar();
        setTranslucentStatusBar();
        setIsAllowScreenShot();
        // Subclass hooks run after the window setup, in this order: variables, views, events, then
        // data loading.
        initVariables();
        initViews(savedInstanceState);
        handleEvents();
        onLoadData();
        ActivityManager.getInstance().add(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses any word snackbar when this screen leaves view.
        WordSnackbar.dismiss();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        ActivityManager.getInstance().remove(this);
    }

    //默认设置透明状态栏
    private void setTranslucentStatusBar() {
        try {
            Window window = getWindow();
            // Keeps the screen on for every screen, on all API levels.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //valid status bar transparent
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Lets content draw behind the status bar and requests dark icons on it.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // setStatusBarColor needs Lollipop, so older devices go fullscreen instead.
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNoActionBar() {
        // Failures are printed and swallowed, so onCreate always continues.
        try {
            getActionBar().hide();
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setIsAllowScreenShot() {
        // FLAG_SECURE blocks screenshots and screen recording; it is set only on DictActivity, and
        // only when the setting disallows screenshots.
        if ((this instanceof DictActivity)) {
            if (!SettingUtil.isAllowedScreenShot()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }
}
