// Stand-in for Crashlytics' BreadcrumbHandler (com.google.firebase.crashlytics.internal.breadcrumbs),
// which can't run here.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
