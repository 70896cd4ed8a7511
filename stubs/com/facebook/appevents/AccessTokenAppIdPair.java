// Stand-in for the Facebook SDK (com.facebook.appevents.AccessTokenAppIdPair): the access token and app id that app events are logged under.
package com.facebook.appevents;

import java.io.Serializable;

public final class AccessTokenAppIdPair implements Serializable {
    private final String accessTokenString;
    private final String applicationId;

    public AccessTokenAppIdPair(String accessTokenString, String applicationId) {
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }

    @Override
    public int hashCode() {
        return (accessTokenString == null ? 0 : accessTokenString.hashCode()) ^ (applicationId == null ? 0 : applicationId.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccessTokenAppIdPair)) {
            return false;
        }
        AccessTokenAppIdPair pair = (AccessTokenAppIdPair) other;
        return java.util.Objects.equals(pair.accessTokenString, accessTokenString)
                && java.util.Objects.equals(pair.applicationId, applicationId);
    }
}
