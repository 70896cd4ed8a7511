// Stand-in for the Facebook SDK (com.facebook.appevents.codeless.ViewIndexer): the indexer of an activity's views, with its indexing timer and last snapshot under the names that the app's copy of its schedule lambda uses.
package com.facebook.appevents.codeless;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Timer;

public final class ViewIndexer {
    public static final String TAG = ViewIndexer.class.getCanonicalName();

    private final WeakReference<Activity> activityReference;
    /** The timer that runs the indexing task, or null. */
    public Timer timer;
    /** The digest of the last view tree sent, or null. */
    public String lastSnapshot;

    public ViewIndexer(Activity activity) {
        this.activityReference = new WeakReference<>(activity);
    }
}
