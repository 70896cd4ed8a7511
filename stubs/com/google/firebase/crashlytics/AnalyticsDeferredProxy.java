// Stand-in for Crashlytics (com.google.firebase.crashlytics.AnalyticsDeferredProxy): the breadcrumb source in use, disabled until analytics arrives, and the handlers registered meanwhile.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDeferredProxy {
    public volatile BreadcrumbSource breadcrumbSource;
    /** Handlers registered while the source was still the disabled one; guarded by this. */
    public final List<BreadcrumbHandler> breadcrumbHandlerList;

    /**
     * This stub takes no deferred analytics, so unlike Firebase's proxy it never swaps in a real
     * breadcrumb source.
     */
    public AnalyticsDeferredProxy() {
        this.breadcrumbSource = new DisabledBreadcrumbSource();
        this.breadcrumbHandlerList = new ArrayList<>();
    }
}
