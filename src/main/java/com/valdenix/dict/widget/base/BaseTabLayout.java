package com.valdenix.dict.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab bar; callers use only what TabLayout offers.
 */
public class BaseTabLayout extends TabLayout {

    public BaseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
