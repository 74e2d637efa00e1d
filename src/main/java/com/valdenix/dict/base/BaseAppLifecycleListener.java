package com.valdenix.dict.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities of the process and keeps AppConstant.IS_BACKGROUND current: false
 * while one of them is started, true once the last one stops. The flag changes inside the
 * callbacks, so an activity reading it right after super.onStop() sees the new value.
 */
public class BaseAppLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private int startedCount = 0;

    public BaseAppLifecycleListener() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        AppConstant.IS_BACKGROUND = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) startedCount--;
        // An activity stopped only to be recreated (rotation) starts again at once: no change.
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            AppConstant.IS_BACKGROUND = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
