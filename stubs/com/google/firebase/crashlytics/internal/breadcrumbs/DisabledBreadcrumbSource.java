// Stand-in for Crashlytics' DisabledBreadcrumbSource, which can't run here: it drops handlers.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public class DisabledBreadcrumbSource implements BreadcrumbSource {
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
    }
}
