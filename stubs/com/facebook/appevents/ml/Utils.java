// Stand-in for the Facebook SDK (com.facebook.appevents.ml.Utils): the folder of on-device model files in the app's files.
package com.facebook.appevents.ml;

import com.facebook.FacebookSdk;

import java.io.File;

public final class Utils {
    private Utils() {
    }

    /** The model folder, made on first use; null before the SDK has an application context. */
    public static File getMlDir() {
        if (FacebookSdk.applicationContext == null) {
            return null;
        }
        File dir = new File(FacebookSdk.applicationContext.getFilesDir(), "facebook_ml/");
        if (dir.exists() || dir.mkdirs()) {
            return dir;
        }
        return null;
    }
}
