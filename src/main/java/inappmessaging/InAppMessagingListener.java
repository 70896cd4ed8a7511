/*
 * Ties an activity's lifecycle to in-app message display: create, start and resume register the
 * activity with the messenger, pause unregisters it, and the shared active set in Analytics keeps
 * it to one registration per visible stretch.
 */
package inappmessaging;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import messaging.InAppMessenger;

public final class InAppMessagingListener implements LifecycleEventObserver {

    public final FragmentActivity activity;
    public InAppMessagingListener(FragmentActivity activity) { this.activity = activity; }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_RESUME:
            case ON_START:
                // These three events arrive in order, so the first one registers the activity and
                // the other two find its hash code already present.
                if (!Analytics.activeActivities.contains(this.activity.hashCode())) {
                    Analytics.activeActivities.add(this.activity.hashCode());
                    InAppMessenger.instance.registerMessageDisplayActivity(this.activity);
                }
                break;
            case ON_PAUSE:
                // Removing the entry on pause lets the next resume register the activity again.
                Analytics.activeActivities.remove(this.activity.hashCode());
                InAppMessenger.instance.unregisterMessageDisplayActivity();
                break;
            default:
                break;
        }
    }
}
