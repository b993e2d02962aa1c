// Stand-in for Crashlytics' CrashlyticsNativeComponent (com.google.firebase.crashlytics.internal),
// which can't run here. The app calls none of its members.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
