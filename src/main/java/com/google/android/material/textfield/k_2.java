/*
 * Passes touches on one panel of the score tracking screen to that screen's gesture detector.
 * Every kind runs the single default body, with target cast to RakPrileNiaActivity.
 */
package com.google.android.material.textfield;

import android.view.MotionEvent;
import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

/**
 * Touch listener group; kind picks the body and target is the captured screen.
 */
public final class k_2 implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public k_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            default: {
                // Kind 1: touches on the go-to-hole panel go to the screen's gesture detector,
                // built just before this listener, which handles the swipes on it.
                RakPrileNiaActivity activity = (RakPrileNiaActivity) target;
                // The detector's result is returned, so the view handles the touch itself only
                // when the detector did not consume it.
                return activity.gestureDetector.onTouchEvent(event);
            }
        }
    }
}
