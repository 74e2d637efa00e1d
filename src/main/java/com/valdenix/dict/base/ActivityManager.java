package com.valdenix.dict.base;

import com.valdenix.dict.module.dict.DictActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every live BaseActivity of the process. An activity adds itself at the end of onCreate
 * and removes itself in onDestroy.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final List<BaseActivity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void add(BaseActivity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void remove(BaseActivity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every word page, so the app returns to the page below the first of them.
     */
    public void removeAllDictActivity() {
        // A copy is walked, because finish may lead to remove before the loop ends.
        for (BaseActivity activity : new ArrayList<>(activities)) {
            if (activity instanceof DictActivity) {
                activity.finish();
            }
        }
    }
}
