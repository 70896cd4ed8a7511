// Stand-in for Play Core (com.google.android.play.core.internal.zzat): the error a call gets when the Play Store service could not be bound.
package com.google.android.play.core.internal;

public class zzat extends Exception {
    public zzat() {
        super("Failed to bind to the service.");
    }
}
