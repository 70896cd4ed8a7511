/*
 * Handles completion of a Play Core task. The outcome of the task is never read, so success and
 * failure are treated alike.
 */
package app.review;

import android.content.SharedPreferences;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import app.golf.screens.HomeFragment;

/**
 * Review flow completion listener group; kind picks the body and owner is the captured screen.
 */
public final class UserRatedListener implements OnCompleteListener {
    public final int kind;
    public final Object owner;

    public UserRatedListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        // The switch has only a default branch, so every kind runs the same body.
        switch (kind) {
            default: {
                // Kind 9: the in-app review flow ended. The flow does not tell whether a review
                // was written, so this user is marked as rated and the prompt flag is cleared; the
                // home screen then stops launching the flow.
                HomeFragment fragment = (HomeFragment) owner;
                String userId = fragment.userInfo.getUserInfo().getUserId();
                SharedPreferences.Editor editor = fragment.preferenceHelper.prefs.edit();
                // The user id is part of the key, so the rated flag is kept per user on the same
                // device.
                editor.putBoolean("Rated" + userId, true);
                editor.putBoolean("show_rate_dialog", false);
                // apply writes the change asynchronously and reports no failure.
                editor.apply();
                return;
            }
        }
    }
}
