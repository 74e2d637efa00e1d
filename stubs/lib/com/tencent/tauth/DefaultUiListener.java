// Stand-in for the QQ SDK (com.tencent.tauth), which no package registry serves: a listener whose
// four callbacks do nothing until a subclass overrides them.
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
