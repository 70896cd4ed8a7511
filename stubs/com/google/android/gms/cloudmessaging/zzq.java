// Stand-in for com.google.android.gms.cloudmessaging.zzq (play-services-cloud-messaging): the error a Messenger request fails with.
package com.google.android.gms.cloudmessaging;

public final class zzq extends Exception {
    public zzq(String message, Throwable cause) {
        super(message, cause);
    }
}
