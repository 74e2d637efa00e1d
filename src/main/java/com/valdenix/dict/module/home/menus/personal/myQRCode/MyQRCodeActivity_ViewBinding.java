/*
 * Looks up the activity's root layout and QR image view on top of what the base binding sets, and
 * sets them back to null on unbind.
 */
package com.valdenix.dict.module.home.menus.personal.myQRCode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity_ViewBinding;

public class MyQRCodeActivity_ViewBinding extends BaseActivity_ViewBinding {

    // <editor-fold defaultstate="collapsed" desc="变量声明">
    private MyQRCodeActivity target;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="构造方法">
    public MyQRCodeActivity_ViewBinding(MyQRCodeActivity target) {
        // Without an explicit source, views are found under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MyQRCodeActivity_ViewBinding(MyQRCodeActivity target, View source) {
        // The base binding runs first, then this class's fields are filled.
        super(target, source);
        this.target = target;
        target.rootView = Utils.findRequiredViewAsType(source, R.id.relat_myQRCode_rootView, "field 'rootView'",
                RelativeLayout.class);
        target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.img_myQRCode_qrCode, "field 'imgQRCode'",
                ImageView.class);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="核心方法">
    @Override
    public void unbind() {
        MyQRCodeActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.imgQRCode = null;

        // Own fields are cleared before delegating to the base unbind, the reverse of construction
        // order.
        super.unbind();
    }
    // </editor-fold>

}
