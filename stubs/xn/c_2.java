// Stand-in for Crashlytics' CrashlyticsNativeComponentDeferredProxy
// (com.google.firebase.crashlytics.internal), which can't run here. Only the member the app uses:
// the reference b to the native component once it is available.
package xn;

import java.util.concurrent.atomic.AtomicReference;

public class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>(null);
}
