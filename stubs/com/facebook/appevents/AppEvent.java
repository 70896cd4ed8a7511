// Stand-in for the Facebook SDK (com.facebook.appevents.AppEvent): one app event, its name and parameters.
package com.facebook.appevents;

import android.os.Bundle;

import java.io.Serializable;

public final class AppEvent implements Serializable {
    private final String name;
    private final Bundle parameters;
    private final boolean isImplicit;

    public AppEvent(String name, Bundle parameters, boolean isImplicit) {
        this.name = name;
        this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
        this.isImplicit = isImplicit;
    }

    @Override
    public String toString() {
        return "\"" + name + "\", implicit: " + isImplicit + ", " + parameters;
    }
}
