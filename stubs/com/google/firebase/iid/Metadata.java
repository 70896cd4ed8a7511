// Stand-in for Firebase Instance ID (com.google.firebase.iid.Metadata): this app's version, read from the package manager once.
package com.google.firebase.iid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Metadata {
    private final Context context;
    public String appVersionCode;
    public String appVersionName;

    public Metadata(Context context) {
        this.context = context;
    }

    public synchronized void populateAppVersionInfo() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionCode = Integer.toString(info.versionCode);
            appVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersionCode = "0";
        }
    }
}
