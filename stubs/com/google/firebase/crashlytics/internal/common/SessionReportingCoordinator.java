// Stand-in for Crashlytics' SessionReportingCoordinator
// (com.google.firebase.crashlytics.internal.common), which can't run here.
package com.google.firebase.crashlytics.internal.common;

public class SessionReportingCoordinator {
}
