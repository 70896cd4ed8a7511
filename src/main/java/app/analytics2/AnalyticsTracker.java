/*
 * Sends analytics events as local broadcasts inside the app process. A tracker keeps only a weak
 * reference to the Context it was built with. Each sendExternalEvent call first resolves that
 * reference, then posts an Intent with a fixed action that carries the event name and the data map
 * as extras. Receivers must register with LocalBroadcastManager for that action to get the events.
 */
package app.analytics2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.lang.ref.WeakReference;

/**
 * Analytics tracking helper
 */
public final class AnalyticsTracker {
    /**
     * Weak so the tracker does not keep the Context from being garbage-collected; once it is
     * collected, every send becomes a silent no-op.
     */
    public final WeakReference contextRef;
    // Both modes broadcast events the same way.
    public final int mode;

    /**
     * Both branches wrap the context the same way; mode is kept only to choose the branch in
     * sendExternalEvent.
     */
    public AnalyticsTracker(final Context context, int mode) {
        this.mode = mode;
        switch (this.mode) {
            default:
                this.contextRef = new WeakReference(context);
                break;
            case 1:
                this.contextRef = new WeakReference(context);
                break;
        }
    }

    /**
     * Broadcasts an external analytics event through the local broadcast manager.
     *
     * @param eventName Event name to send
     * @param eventData Event data dictionary
     */
    public final void sendExternalEvent(String eventName, HashMap eventData) {
        switch (this.mode) {
            default: {
                Context context = (Context) this.contextRef.get();
                // TextUtils.isEmpty is true for both null and "", so unnamed events are dropped; a
                // collected Context also drops the event, with no error or return value to signal
                // it.
                if (context != null && !TextUtils.isEmpty(eventName)) {
                    Intent intent = new Intent("jp.co.valvilio.sdtd.analytics.ExternalEvent");
                    intent.putExtra("event-name", eventName);
                    intent.putExtra("event-data", eventData);
                    // LocalBroadcastManager delivers only to receivers registered through it in
                    // this process, and never goes through the system.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    return;
                }
                return;
            }
            case 1: {
                Context context = (Context) this.contextRef.get();
                if (context != null && !TextUtils.isEmpty(eventName)) {
                    Intent intent = new Intent("jp.co.valvilio.sdtd.analytics.ExternalEvent");
                    intent.putExtra("event-name", eventName);
                    intent.putExtra("event-data", eventData);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    return;
                }
                return;
            }
        }
    }
}
