// Stand-in for MPAndroidChart (com.github.mikephil.charting.animation.ChartAnimator): animates the x and y phases (0 to 1) that the renderers scale the data by.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    private ValueAnimator phaseAnimator(int durationMillis, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            if (x) {
                mPhaseX = (float) animation.getAnimatedValue();
            } else {
                mPhaseY = (float) animation.getAnimatedValue();
            }
        });
        return animator;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = phaseAnimator(durationMillis, false);
        mPhaseY = 0f;
        if (mListener != null) {
            animator.addUpdateListener(mListener);
        }
        animator.start();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animatorX = phaseAnimator(durationMillisX, true);
        ValueAnimator animatorY = phaseAnimator(durationMillisY, false);
        mPhaseX = 0f;
        mPhaseY = 0f;
        // The longer animation drives the redraws.
        if (mListener != null) {
            (durationMillisX > durationMillisY ? animatorX : animatorY).addUpdateListener(mListener);
        }
        animatorX.start();
        animatorY.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
