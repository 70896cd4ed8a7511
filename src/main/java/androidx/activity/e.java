/*
 * Two stateless static helpers: a label joined to built text, and the common page-view send, which
 * records the source screen's enum name in one map before sending another map to the tracker.
 */
package androidx.activity;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;

/**
 * The app's own shared helpers that the build moved into this package (not androidx.activity
 * code): the page-view send of every screen, and a label joined to built text.
 */
public final class e {

    private e() {
    }

    /**
     * Joins a label and the text built so far, e.g. the names of the missing properties of an
     * AutoParcelGson builder.
     */
    public static String c(String label, StringBuilder text) {
        // The cast to Object makes concatenation call the builder's toString, so the label is
        // followed by whatever text the builder holds at that moment.
        return label + ((Object) text);
    }

    /**
     * Puts the source screen's name into map under key (always "ssc"), then sends pageView as a
     * page view. The screens pass the same map twice, so the page view carries the source screen.
     */
    public static void g(Enum<?> screen, HashMap map, String key, HashMap pageView) {
        // name() gives the constant exactly as declared, unaffected by any toString override; a
        // null screen throws NullPointerException before anything is sent.
        map.put(key, screen.name());
        AnalyticsTracker.trackPageView(pageView);
    }
}
