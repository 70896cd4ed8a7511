// Stand-in for the Facebook SDK (com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager): on-device processing of app events, never available here.
package com.facebook.appevents.ondeviceprocessing;

public final class OnDeviceProcessingManager {
    public static final OnDeviceProcessingManager INSTANCE = new OnDeviceProcessingManager();

    private OnDeviceProcessingManager() {
    }
}
