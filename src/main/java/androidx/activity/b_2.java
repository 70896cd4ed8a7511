/*
 * One Runnable type whose body is chosen by kind at run time, so a screen can post delayed work
 * without a class per task. Kind 17 expects a SplashActivity as its target and every other kind a
 * GpsCourseFragment. A mismatched target fails with ClassCastException when the task runs, not
 * when it is built.
 */
package androidx.activity;

import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

/**
 * Delayed runnable group; kind picks the body and target is the captured screen.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 17: {
                // Guest mode after the splash wait: the guest's user info is already set, so the
                // app goes on to the home screen.
                ((SplashActivity) target).goToHome();
                return;
            }
            // Every kind other than 17 lands here, so an unlisted kind also casts its target to
            // the map fragment.
            default: {
                // Kind 18: the second map refresh, once the map has its size: the camera is moved
                // to the hole again.
                ((GpsCourseFragment) target).moveCameraToHole();
                return;
            }
        }
    }
}
