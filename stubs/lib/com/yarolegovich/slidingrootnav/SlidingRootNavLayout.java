// Stand-in for sliding-root-nav (com.yarolegovich.slidingrootnav), which no package registry
// serves: the drawer itself. The menu lies behind; the activity's root view lies on top and slides
// right by the drag distance to uncover it, by a horizontal drag (from the left edge while closed,
// anywhere while open) or by openMenu/closeMenu.
package com.yarolegovich.slidingrootnav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawer that keeps the menu view behind and the activity's root view on top, with one progress
 * value from 0 (closed) to 1 (open) driving everything: applyProgress clamps it, placeRootView
 * scales the root view about its left edge and slides it right by progress times the drag
 * distance, and the drag listeners hear each change. Touch handling claims a horizontal move past
 * the touch slop, starting only at the left edge while closed, then follows the finger. On
 * release, a fast fling picks the direction, and otherwise progress past one half opens the menu.
 * settleTo then animates to rest, and the state listeners hear when movement starts and ends,
 * since isMenuHidden changes only at rest. Saved state keeps whether progress was past one half,
 * and restoring it opens or closes the menu without animation.
 */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    /** Fixed id, so the drawer's open state is kept in the activity's saved view state. */
    static final int LAYOUT_ID = 0x00ff5a01;

    private static final String EXTRA_SUPER = "extra_super";
    private static final String EXTRA_IS_OPENED = "extra_is_opened";
    private static final int EDGE_DP = 32;
    private static final long FULL_ANIMATION_MS = 250;

    private final List<DragListener> dragListeners = new ArrayList<>();
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();

    private View rootView;
    private View menuView;
    private float rootScale = 1f;
    private int maxDragDistance;
    private float dragProgress = 0f;
    /** Changes only when the menu comes to rest. */
    private boolean isMenuHidden = true;
    /** True from the start of a drag or animation until the menu rests again. */
    private boolean isMoving = false;

    private ValueAnimator animator;

    private final int touchSlop;
    private final int edgeSize;
    private final float minFlingVelocity;
    private VelocityTracker velocityTracker;
    private boolean isDragging = false;
    private boolean isCandidate = false;
    private float downX;
    private float downY;
    private float downProgress;

    public SlidingRootNavLayout(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4f;
        edgeSize = Math.round(EDGE_DP * context.getResources().getDisplayMetrics().density);
    }

    void setRootView(View rootView) {
        this.rootView = rootView;
        placeRootView();
    }

    void setMenuView(View menuView) {
        this.menuView = menuView;
        placeRootView();
    }

    void setRootScale(float rootScale) {
        this.rootScale = rootScale;
    }

    void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

    void addDragListener(DragListener listener) {
        dragListeners.add(listener);
    }

    void addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
    }

    @Override
    public boolean isMenuClosed() {
        return isMenuHidden;
    }

    @Override
    public boolean isMenuOpened() {
        return !isMenuHidden;
    }

    @Override
    public void openMenu(boolean animated) {
        changeMenuVisibility(animated, 1f);
    }

    @Override
    public void closeMenu(boolean animated) {
        changeMenuVisibility(animated, 0f);
    }

    private void changeMenuVisibility(boolean animated, float target) {
        cancelAnimation();
        if (!animated) {
            applyProgress(target);
            isMenuHidden = target == 0f;
            if (isMoving) endMove();
            return;
        }
        settleTo(target);
    }

    /** Animates to 0 or 1; the state listeners hear the start (unless a drag already began) and the end. */
    private void settleTo(float target) {
        if (dragProgress == target) {
            if (isMoving) endMove();
            return;
        }
        if (!isMoving) startMove();
        long duration = Math.max(1L, (long) (FULL_ANIMATION_MS * Math.abs(target - dragProgress)));
        final ValueAnimator settle = ValueAnimator.ofFloat(dragProgress, target);
        settle.setDuration(duration);
        settle.setInterpolator(new DecelerateInterpolator());
        settle.addUpdateListener(a -> applyProgress((float) a.getAnimatedValue()));
        settle.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == settle) animator = null;
                if (cancelled) return;
                applyProgress(target);
                endMove();
            }
        });
        animator = settle;
        settle.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    private void startMove() {
        isMoving = true;
        for (DragStateListener listener : dragStateListeners) listener.onDragStart();
    }

    private void endMove() {
        isMoving = false;
        isMenuHidden = dragProgress == 0f;
        for (DragStateListener listener : dragStateListeners) listener.onDragEnd(!isMenuHidden);
    }

    /** Sets the progress, places the root view for it and tells the drag listeners. */
    private void applyProgress(float progress) {
        dragProgress = Math.max(0f, Math.min(1f, progress));
        placeRootView();
        for (DragListener listener : dragListeners) listener.onDrag(dragProgress);
    }

    private void placeRootView() {
        // A closed menu takes no touches that the root view leaves unhandled.
        if (menuView != null) menuView.setVisibility(dragProgress == 0f ? INVISIBLE : VISIBLE);
        if (rootView != null) {
            rootView.setPivotX(0f);
            rootView.setPivotY(rootView.getHeight() / 2f);
            float scale = 1f - (1f - rootScale) * dragProgress;
            rootView.setScaleX(scale);
            rootView.setScaleY(scale);
            rootView.setTranslationX(maxDragDistance * dragProgress);
        }
    }

    // ---- touch: a horizontal drag moves the root view -------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beginTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return isCandidate && checkStartDrag(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouch();
                return false;
            default:
                return isDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beginTouch(ev);
                return isCandidate;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    if (!isCandidate || !checkStartDrag(ev)) return isCandidate;
                } else {
                    trackVelocity(ev);
                }
                applyProgress(downProgress + (ev.getX() - downX) / Math.max(1, maxDragDistance));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    trackVelocity(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    boolean open;
                    if (Math.abs(velocityX) > minFlingVelocity) {
                        open = velocityX > 0;
                    } else {
                        open = dragProgress > 0.5f;
                    }
                    resetTouch();
                    settleTo(open ? 1f : 0f);
                    return true;
                }
                resetTouch();
                return false;
            default:
                return isDragging;
        }
    }

    private void beginTouch(MotionEvent ev) {
        resetTouch();
        downX = ev.getX();
        downY = ev.getY();
        downProgress = dragProgress;
        // Closed: only from the left edge; open or moving: anywhere.
        isCandidate = maxDragDistance > 0 && (dragProgress > 0f || downX <= edgeSize);
        trackVelocity(ev);
    }

    private boolean checkStartDrag(MotionEvent ev) {
        trackVelocity(ev);
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) return false;
        // Opening needs a drag to the right, closing one to the left.
        if ((downProgress == 0f && dx < 0) || (downProgress == 1f && dx > 0)) return false;
        cancelAnimation();
        isDragging = true;
        downX = ev.getX();
        downProgress = dragProgress;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        if (!isMoving) startMove();
        return true;
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    private void resetTouch() {
        isDragging = false;
        isCandidate = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // ---- state: whether the menu is open ------------------------------------------------

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable(EXTRA_SUPER, super.onSaveInstanceState());
        state.putBoolean(EXTRA_IS_OPENED, dragProgress > 0.5f);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable(EXTRA_SUPER));
        restoreOpenState(bundle);
    }

    /** Called by the builder with the state found in the activity's saved state. */
    void restoreState(Parcelable state) {
        if (state instanceof Bundle) restoreOpenState((Bundle) state);
    }

    private void restoreOpenState(Bundle bundle) {
        changeMenuVisibility(false, bundle.getBoolean(EXTRA_IS_OPENED, false) ? 1f : 0f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The pivot follows the root view's height once it is laid out.
        if (changed) placeRootView();
    }
}
