// Stand-in for the Facebook SDK (com.facebook.login.DeviceAuthDialog): the device-code login dialog; nothing is shown, and cancelling only marks it done.
package com.facebook.login;

public class DeviceAuthDialog {
    /** A static that the app's R8 code reads (as Q0) only to load the class; it holds no setting. */
    public static int Q0;

    private boolean completed;

    public void onCancel() {
        completed = true;
    }
}
