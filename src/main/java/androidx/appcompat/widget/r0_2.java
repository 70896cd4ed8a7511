/*
 * One Runnable type for several posted tasks: kind picks the body, and target is cast to the type
 * that body needs, so a wrong pairing fails with ClassCastException only when the task runs. Kinds
 * 22, 23, 24 and 26 have their own branches; every other kind, not only 27, takes the default
 * branch that ends the photo preview. The bodies share nothing, and each reaches into public
 * fields or methods of its own target.
 */
package androidx.appcompat.widget;

import android.content.Intent;

import com.valvilio.tech.mobile.analytics.Event;

import java.io.File;
import java.util.ArrayList;

import app.analytics.rat.LoggerConfig;
import app.golf.screens.AppSettingsFragment;
import app.golf.screens.HomeFragment;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakPhotoPreviewActivity;

/**
 * Runnable group; kind picks the body and target is the captured object.
 */
public final class r0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public r0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 22: {
                // Submitted once the App Set ID lookup ended, either way: events queued while the
                // logger was initializing are now processed, in the order they came.
                LoggerConfig config = (LoggerConfig) target;
                // The flag is reset before the queue is copied and drained.
                config.getInitialized().set(false);
                // The queue is copied and then cleared before replaying, so the loop walks a fixed
                // snapshot even if handling an event adds to the queue.
                ArrayList<Event> pending = new ArrayList<>(config.getPendingEvents());
                config.getPendingEvents().clear();
                for (Event event : pending) {
                    config.F(event);
                }
                return;
            }
            case 23: {
                // Unregistering from push could not start: logout goes on as on the failure path.
                AppSettingsFragment owner = (AppSettingsFragment) target;
                owner.resetPushThenLogout(true);
                return;
            }
            case 24: {
                // Posted on the next animation frame after the score chart was rebuilt, so it is
                // drawn with its new data.
                HomeFragment fragment = (HomeFragment) target;
                // invalidate only schedules a redraw; the chart draws on the next frame with the
                // data it holds then.
                fragment.scoreChart.invalidate();
                return;
            }
            case 26: {
                // Posted after the error messages were added: the form scrolls to them.
                RakCreateLeaderboardActivity activity = (RakCreateLeaderboardActivity) target;
                // The top is read when the task runs, not when it is posted, so it reflects the
                // layout that followed adding the messages.
                activity.scrollView.smoothScrollTo(0, activity.errorMessagesContainer.getTop());
                return;
            }
            default: {
                // Kind 27, on a background thread: "back home" after creating a photo score card.
                // The unframed photo kept for the creation flow is deleted and the home screen
                // opens over the cleared stack.
                RakPhotoPreviewActivity activity = (RakPhotoPreviewActivity) target;
                // The path is null when no unframed copy was kept. The result of delete is
                // ignored, so a file that is already gone does not stop the navigation.
                if (activity.photoWithoutFramePath != null) {
                    new File(activity.photoWithoutFramePath).delete();
                }
                Intent intent = new Intent(activity, RakMainActivity.class);
                intent.putExtra("navItemId", R.id.bottom_nav_home);
                // CLEAR_TOP together with SINGLE_TOP reuses a running main screen and closes the
                // activities above it; the tab id then arrives through onNewIntent instead of
                // creating a new instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                // The preview is finished explicitly, since CLEAR_TOP only clears activities that
                // sit above an existing main screen.
                activity.finish();
                return;
            }
        }
    }
}
