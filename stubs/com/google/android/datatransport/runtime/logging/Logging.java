// Stand-in for datatransport (com.google.android.datatransport.runtime.logging.Logging): the log tags of the transport runtime.
package com.google.android.datatransport.runtime.logging;

public final class Logging {
    private Logging() {
    }

    public static String getTag(String tag) {
        // Never trims the tag, while the library cuts tags to 23 characters below API 26.
        return "TRuntime." + tag;
    }
}
