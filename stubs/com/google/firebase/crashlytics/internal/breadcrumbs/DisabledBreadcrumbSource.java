// Stand-in for Crashlytics (com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource): the source used while no analytics is present; it gives no breadcrumbs.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public class DisabledBreadcrumbSource implements BreadcrumbSource {

    /** A disabled source sends nothing, so the handler is not kept. */
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
    }
}
