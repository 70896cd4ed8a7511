// Stand-in for the Facebook SDK (com.facebook.appevents.aam.MetadataIndexer): whether automatic advanced matching is on.
package com.facebook.appevents.aam;

public final class MetadataIndexer {
    public static final MetadataIndexer INSTANCE = new MetadataIndexer();
    /** Set once the feature is enabled. */
    public static volatile boolean enabled;

    private MetadataIndexer() {
    }
}
