// Stand-in for sliding-root-nav (com.yarolegovich.slidingrootnav), which no package registry
// serves: builds the drawer and injects it into the activity's content, the menu layout behind the
// activity's own root view. Only the members the app calls are here.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavBuilder {

    private static final float DEFAULT_ROOT_SCALE = 0.65f;
    private static final int DEFAULT_DRAG_DISTANCE_DP = 180;

    private final Activity activity;
    @LayoutRes
    private int menuLayoutRes;
    private float rootViewScale = DEFAULT_ROOT_SCALE;
    private int dragDistancePx;
    private Bundle savedState;
    private final List<DragListener> dragListeners = new ArrayList<>();
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
        this.dragDistancePx = Math.round(DEFAULT_DRAG_DISTANCE_DP * activity.getResources().getDisplayMetrics().density);
    }

    public SlidingRootNavBuilder withMenuLayout(@LayoutRes int layoutResource) {
        this.menuLayoutRes = layoutResource;
        return this;
    }

    /** Scale of the activity's root view when the menu is fully open (1 = no scaling). */
    public SlidingRootNavBuilder withRootViewScale(float scale) {
        this.rootViewScale = scale;
        return this;
    }

    /** The activity's saved state; the menu comes back open if it was open when it was saved. */
    public SlidingRootNavBuilder withSavedState(Bundle state) {
        this.savedState = state;
        return this;
    }

    /** How far the root view slides to uncover the menu. */
    public SlidingRootNavBuilder withDragDistancePx(int px) {
        this.dragDistancePx = px;
        return this;
    }

    public SlidingRootNavBuilder addDragListener(DragListener listener) {
        dragListeners.add(listener);
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
        return this;
    }

    /**
     * Moves the activity's content view into a new drawer layout, with the menu layout inflated
     * behind it, and puts the drawer where the content view was. The menu's views are then part of
     * the activity's window, so findViewById (and ButterKnife) finds them.
     */
    public SlidingRootNav inject() {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View oldRoot = contentView.getChildAt(0);
        contentView.removeAllViews();

        SlidingRootNavLayout newRoot = new SlidingRootNavLayout(activity);
        newRoot.setId(SlidingRootNavLayout.LAYOUT_ID);
        newRoot.setRootScale(rootViewScale);
        newRoot.setMaxDragDistance(dragDistancePx);
        for (DragListener listener : dragListeners) newRoot.addDragListener(listener);
        for (DragStateListener listener : dragStateListeners) newRoot.addDragStateListener(listener);

        if (menuLayoutRes != 0) {
            View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, newRoot, false);
            newRoot.addView(menu);
            newRoot.setMenuView(menu);
        }
        if (oldRoot != null) {
            newRoot.addView(oldRoot);
            newRoot.setRootView(oldRoot);
        }
        contentView.addView(newRoot);

        // Restored once the activity has finished creating, so the listeners find its views bound.
        Parcelable ownState = findOwnState(savedState);
        if (ownState != null) newRoot.post(() -> newRoot.restoreState(ownState));
        return newRoot;
    }

    /** The drawer's entry in the view hierarchy state an activity saves, if it saved one. */
    private static Parcelable findOwnState(Bundle activityState) {
        if (activityState == null) return null;
        Bundle hierarchy = activityState.getBundle("android:viewHierarchyState");
        if (hierarchy == null) return null;
        SparseArray<Parcelable> views = hierarchy.getSparseParcelableArray("android:views");
        return views == null ? null : views.get(SlidingRootNavLayout.LAYOUT_ID);
    }
}
