// Stand-in for the Facebook SDK (com.facebook.internal.Utility): whether data processing is restricted, which holds while the data processing options that the app set include "LDU" (none by default).
package com.facebook.internal;

import java.util.Arrays;

public final class Utility {
    public static final Utility INSTANCE = new Utility();
    private static volatile String[] dataProcessingOptions = new String[0];

    private Utility() {
    }

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options == null ? new String[0] : options.clone();
    }

    public static boolean isDataProcessingRestricted() {
        for (String option : Arrays.asList(dataProcessingOptions)) {
            if ("LDU".equalsIgnoreCase(option)) {
                return true;
            }
        }
        return false;
    }
}
