// Stand-in for Firebase (com.google.firebase.platforminfo.UserAgentPublisher): the user agent string of the Firebase SDKs in the app.
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
    String getUserAgent();
}
