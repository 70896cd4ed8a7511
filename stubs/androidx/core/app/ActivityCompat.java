// Stand-in for androidx.core (ActivityCompat): permission requests on android.app.Activity.
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }

    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        for (String permission : permissions) {
            if (permission == null || permission.isEmpty()) {
                throw new IllegalArgumentException("Permission request for permissions " + java.util.Arrays.toString(permissions)
                        + " must not contain null or empty values");
            }
        }
        // Unlike androidx, this skips any permission delegate and the pre-Marshmallow result
        // callback.
        activity.requestPermissions(permissions, requestCode);
    }

}
