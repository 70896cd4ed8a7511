// Stand-in for Crashlytics' report model (com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_FilesPayload_File): one file of a report's files payload, its name and contents.
package com.google.firebase.crashlytics.internal.model;

import java.util.Arrays;

/**
 * Unlike classes that AutoValue generates, this one has no equals, hashCode or getters.
 */
public final class AutoValue_CrashlyticsReport_FilesPayload_File {
    private final String filename;
    private final byte[] contents;

    public AutoValue_CrashlyticsReport_FilesPayload_File(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    @Override
    public String toString() {
        return "File{filename=" + filename + ", contents=" + Arrays.toString(contents) + "}";
    }
}
