/*
 * Finds ScanActivity's DecoratedBarcodeView on top of what the base binding sets, and releases it
 * on unbind.
 */
package com.valdenix.dict.module.home.menus.personal.myQRCode;

import android.view.View;

import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity_ViewBinding;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanActivity_ViewBinding extends BaseActivity_ViewBinding {

    // <editor-fold defaultstate="collapsed" desc="变量声明">
    private ScanActivity target;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="构造方法">
    public ScanActivity_ViewBinding(ScanActivity target) {
        // Uses the window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ScanActivity_ViewBinding(ScanActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if R.id.scanView is missing or is not a DecoratedBarcodeView.
        target.scanView = Utils.findRequiredViewAsType(source, R.id.scanView, "field 'scanView'", DecoratedBarcodeView.class);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="核心方法">
    @Override
    public void unbind() {
        ScanActivity target = this.target;
        // Unbinding twice throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scanView = null;

        // The base unbind runs last, after scanView is cleared.
        super.unbind();
    }
    // </editor-fold>

}
