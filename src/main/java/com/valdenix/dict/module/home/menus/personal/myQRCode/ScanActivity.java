/*
 * Hosts a camera barcode scan inside the app's status bar and toolbar frame. BaseActivity's hooks
 * drive it: initViews binds the views and keeps the saved state, and onLoadData then builds a
 * CaptureManager from the bound scanView and that state and starts decoding. The lifecycle, state
 * and permission overrides pass each event on to that manager. They depend on onLoadData having
 * run first, because captureManager is null until then.
 */
package com.valdenix.dict.module.home.menus.personal.myQRCode;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 扫描二维码界面. Started by IntentIntegrator (MyQRCodeActivity.showCamera) as its capture
 * activity; the CaptureManager decodes from the camera and returns the result to
 * MyQRCodeActivity.onActivityResult.
 */
public class ScanActivity extends BaseActivity {

    // <editor-fold defaultstate="collapsed" desc="变量声明">
    @BindView(R.id.scanView)
    DecoratedBarcodeView scanView;
    /**
     * 扫描管理.
     */
    private CaptureManager captureManager;
    /**
     * 保存的界面状态, handed to the CaptureManager in onLoadData.
     */
    private Bundle savedState;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="抽象方法实现">

    /**
     * 初始化所有变量
     */
    @Override
    public void initVariables() {
        // Both fields start empty. The manager is created only once the view exists and the saved
        // state is known.
        captureManager = null;
        savedState = null;
    }

    /**
     * 初始化所有界面
     *
     * @param savedInstanceState 保存的界面状态
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan);
        // Binding must follow setContentView so that R.id.scanView exists. scanView is used later
        // by onLoadData and onKeyDown.
        ButterKnife.bind(this);
        // Kept because onLoadData receives no Bundle. A null here means a fresh start with no
        // earlier capture state.
        savedState = savedInstanceState;

        initStatusBar();
        initToolBar();
    }

    /**
     * 处理页面的所有交互事件
     */
    @Override
    public void handleEvents() {
    }

    /**
     * 加载界面数据: starts decoding.
     */
    @Override
    public void onLoadData() {
        captureManager = new CaptureManager(this, scanView);
        // The intent carries the scan options IntentIntegrator put there. The saved state lets a
        // recreated activity continue the same capture.
        captureManager.initializeFromIntent(getIntent(), savedState);
        // decode() waits for one barcode from the camera. The manager then sets the activity
        // result and finishes the activity.
        captureManager.decode();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="核心方法">

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        statusBar.setBgColor(getResources().getColor(R.color.red_valdenix));
        statusBar.setLightBar(false);
    }

    /**
     * 初始化ToolBar
     */
    private void initToolBar() {
        toolbar.setTitle("扫描二维码");
        toolbar.setTitleColor(Color.WHITE);
        toolbar.setBgColor(getResources().getColor(R.color.red_valdenix));
        toolbar.setIconColor(Color.WHITE);
        toolbar.setIcon(toolbar.imgBack, R.drawable.ic_back);
        toolbar.setAction1Visibility(false);
        toolbar.setAction2Visibility(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The super call comes first, then the manager restarts the camera preview each time the
        // activity returns to the foreground.
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The manager releases the camera here so that other apps can open it while this activity
        // is in the background.
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager writes its own state into the bundle. On recreation initViews receives that
        // bundle back through savedState.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager requests the camera permission itself, so it needs the answer in order to
        // open the camera.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that the scan view consumes go no further. Other keys fall through to the default
        // handling.
        return scanView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
    // </editor-fold>
}
