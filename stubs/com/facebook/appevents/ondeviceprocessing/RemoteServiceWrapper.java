// Stand-in for the Facebook SDK (com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper): hands app events to the Facebook app's on-device service, which isn't installed here.
package com.facebook.appevents.ondeviceprocessing;

import com.facebook.appevents.AppEvent;

import java.util.List;

public final class RemoteServiceWrapper {
    public static final RemoteServiceWrapper INSTANCE = new RemoteServiceWrapper();

    /** The kinds of events the service takes. */
    public enum EventType {
        MOBILE_APP_INSTALL,
        CUSTOM_APP_EVENTS
    }

    /** How a hand-over ended. */
    public enum ServiceResult {
        OPERATION_SUCCESS,
        SERVICE_NOT_AVAILABLE,
        SERVICE_ERROR
    }

    private RemoteServiceWrapper() {
    }

    public ServiceResult sendEvents(EventType eventType, String applicationId, List<AppEvent> appEvents) {
        return ServiceResult.SERVICE_NOT_AVAILABLE;
    }
}
