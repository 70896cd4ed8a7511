// Stand-in for com.google.android.gms.common.api.Releasable (play-services-base): a result that holds a resource to release.
package com.google.android.gms.common.api;

public interface Releasable {
    void release();
}
