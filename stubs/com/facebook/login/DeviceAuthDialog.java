// Stand-in for the Facebook SDK (com.facebook.login.DeviceAuthDialog): the device-code login dialog; nothing is shown, and cancelling only marks it done.
package com.facebook.login;

public class DeviceAuthDialog {
    private boolean completed;

    public void onCancel() {
        completed = true;
    }
}
