/*
 * Builds and starts a float property animation on any target through chained configuration calls.
 * target() creates a helper and stores it in a static slot. The setters record type, property
 * name, duration and interpolator, and apply() turns those settings into an ObjectAnimator and
 * starts it. Callbacks registered with onStart and onEnd are reached through one listener field,
 * which reads the callback fields only when each event fires.
 */
package com.valdenix.dict.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

public class AnimatorHelper {

    /**
     * apply() switches on the literal values 1, 2 and 3, so these codes must keep those values.
     */
    public static final int TYPE_OBJ = 1;
    public static final int TYPE_SCALE = 2;
    public static final int TYPE_COLOR = 3;

    /**
     * Property names handed to ObjectAnimator, which calls the matching setter on the target with
     * the first letter capitalised, so "scaleX" resolves to setScaleX.
     */
    public static final String ALPHA = "Alpha";
    public static final String TRANSLATION_X = "TranslationX";
    public static final String TRANSLATION_Y = "TranslationY";
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";
    public static final String ROTATION = "Rotation";

    private Object target;

    /**
     * Holds the helper from the latest target() call; every chained method returns this field
     * rather than the receiver, so a chain configures one helper only when it begins with target()
     * and no other target() call runs in between.
     */
    private static com.valdenix.dict.utils.AnimatorHelper INSTANCE;
    private ObjectAnimator objAnimator;

    private int type;
    private String propertyName;
    private TimeInterpolator interpolator;
    private long duration;

    private OnStartCallback startCallback;
    private OnEndCallback endCallback;

    public AnimatorHelper(Object target) {
        this.target = target;
    }

    public static com.valdenix.dict.utils.AnimatorHelper target(Object target) {
        INSTANCE = new com.valdenix.dict.utils.AnimatorHelper(target);
        return INSTANCE;
    }

    public com.valdenix.dict.utils.AnimatorHelper type(int type) {
        this.type = type;
        return INSTANCE;
    }

    public com.valdenix.dict.utils.AnimatorHelper propertyName(String name) {
        this.propertyName = name;
        return INSTANCE;
    }

    public com.valdenix.dict.utils.AnimatorHelper duration(long duration) {
        this.duration = duration;
        return INSTANCE;
    }

    public com.valdenix.dict.utils.AnimatorHelper interpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return INSTANCE;
    }

    /**
     * For type 1, apply(0f, 1f) animates the property from 0 to 1; duration is 0 unless set, and
     * the interpolator is set only when one was given, leaving the animator's default otherwise.
     */
    public com.valdenix.dict.utils.AnimatorHelper apply(float... values) {
        switch (type) {
            case 1:
                objAnimator = ObjectAnimator.ofFloat(target, propertyName, values);
                if (interpolator != null) objAnimator.setInterpolator(interpolator);
                objAnimator.setDuration(duration);
                // Attached before start() so the start event already reaches the registered
                // callback.
                objAnimator.addListener(animatorListener);
                objAnimator.start();
                break;

            case 2:

                break;

            case 3:

                break;
        }

        return INSTANCE;
    }

    public com.valdenix.dict.utils.AnimatorHelper onStart(OnStartCallback callback) {
        this.startCallback = callback;
        return INSTANCE;
    }

    public com.valdenix.dict.utils.AnimatorHelper onEnd(OnEndCallback callback) {
        this.endCallback = callback;
        return INSTANCE;
    }

    /**
     * Forwards start and end events to whichever callbacks are set when they fire; cancel and
     * repeat events are ignored.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (startCallback != null) startCallback.onStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (endCallback != null) endCallback.onEnd(animation);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public interface OnStartCallback {
        void onStart(Animator animator);
    }

    public interface OnEndCallback {
        void onEnd(Animator animator);
    }
}
