/*
 * Lets one owner follow page scrolling through a callback that receives the new and old scroll
 * offsets after the WebView has applied them.
 */
package com.valdenix.dict.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports each scroll of its content to a callback.
 */
public class BaseWebview extends WebView {

    /**
     * Holds at most one listener. Setting another replaces it, and setting null stops the reports.
     */
    private OnScrollCallback scrollCallback;

    public BaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollCallback(OnScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call comes first so the WebView finishes its own scroll handling before the
        // callback runs.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            scrollCallback.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
