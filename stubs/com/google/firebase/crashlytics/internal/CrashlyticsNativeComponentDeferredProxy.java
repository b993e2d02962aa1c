// Stand-in for Crashlytics' CrashlyticsNativeComponentDeferredProxy
// (com.google.firebase.crashlytics.internal), which can't run here. Only the member the app uses:
// the native component once it is available.
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public class CrashlyticsNativeComponentDeferredProxy {
    public final AtomicReference<CrashlyticsNativeComponent> availableNativeComponent = new AtomicReference<>(null);
}
