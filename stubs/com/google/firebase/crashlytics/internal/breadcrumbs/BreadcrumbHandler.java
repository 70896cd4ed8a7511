// Stand-in for Crashlytics (com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler): takes the breadcrumbs that a breadcrumb source hands it.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
