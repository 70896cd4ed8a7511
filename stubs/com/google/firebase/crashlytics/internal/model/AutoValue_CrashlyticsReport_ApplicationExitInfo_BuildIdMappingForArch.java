// Stand-in for Crashlytics' report model (com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch): the build id of a native library for one architecture.
package com.google.firebase.crashlytics.internal.model;

/**
 * Unlike classes that AutoValue generates, this one has no equals, hashCode or getters, so equal
 * mappings compare by identity.
 */
public final class AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch {
    private final String arch;
    private final String libraryName;
    private final String buildId;

    public AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public String toString() {
        return "BuildIdMappingForArch{arch=" + arch + ", libraryName=" + libraryName + ", buildId=" + buildId + "}";
    }
}
