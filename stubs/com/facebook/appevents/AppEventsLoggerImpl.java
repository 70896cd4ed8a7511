// Stand-in for the Facebook SDK (com.facebook.appevents.AppEventsLoggerImpl): logs app events into the queue under the app id; with no login there is no access token.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;

public class AppEventsLoggerImpl {
    private final AccessTokenAppIdPair accessTokenAppId;

    public AppEventsLoggerImpl(Context context, String applicationId) {
        this.accessTokenAppId = new AccessTokenAppIdPair(null,
                applicationId != null ? applicationId : FacebookSdk.getApplicationId());
    }

    public void logEvent(String eventName, Bundle parameters) {
        AppEventQueue.add(accessTokenAppId, new AppEvent(eventName, parameters, false));
    }
}
