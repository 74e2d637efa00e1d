/*
 * Static helpers that each create fresh animators, start them at once and keep no reference: a
 * paired X and Y scale, a single float property, and a colour fade reported through an update
 * listener. Callback is an empty listener base, so callers override only the events they need.
 */
package com.valdenix.dict.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public class AnimatorUtil {

    public static final String ALPHA = "Alpha";
    public static final String TRANSLATION_X = "TranslationX";
    public static final String TRANSLATION_Y = "TranslationY";
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";
    public static final String ROTATION = "Rotation";

    /**
     * 图标缩放ObjectAnimator
     */
    public static void setScaleXYObjectAnimator(Object object, long duration, Callback callback, float... values) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(object, SCALE_X, values);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(object, SCALE_Y, values);
        AnimatorSet set = new AnimatorSet();
        // play().with() runs both scale animators together, and the set's duration overrides each
        // child's.
        set.play(scaleX).with(scaleY);
        set.setDuration(duration);
        set.start();
        if (callback != null) set.addListener(callback);
    }

    /**
     * 通用ObjectAnimator
     */
    public static void setObjectAnimator(Object target, String propertyName, long duration, Callback callback, float... values) {
        // The property name is resolved to a setter on the target, such as "Alpha" to setAlpha.
        ObjectAnimator objAnimator = ObjectAnimator.ofFloat(target, propertyName, values);
        objAnimator.setDuration(duration);
        objAnimator.start();
        if (callback != null) objAnimator.addListener(callback);
    }

    /**
     * 颜色渐变ValueAnimator
     */
    public static void setColorAnimator(ValueAnimator.AnimatorUpdateListener listener, long duration, int startColor, int endColor) {
        // ArgbEvaluator blends each channel of the two colours, so the update listener gets an
        // Integer colour from getAnimatedValue().
        ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnim.setDuration(duration);
        colorAnim.start();
        if (listener != null) colorAnim.addUpdateListener(listener);
    }


    /**
     * Abstract only to stop direct use; every listener method is an empty default.
     */
    public static abstract class Callback implements Animator.AnimatorListener{

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
