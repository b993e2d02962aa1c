// Stand-in for the LaunchDarkly Android SDK's internal foreground tracker (minified t): the
// listeners told when the app comes to the foreground. Only the members the app calls.
package com.launchdarkly.sdk.android;

import java.util.concurrent.CopyOnWriteArrayList;

public class t_2 {
    public final CopyOnWriteArrayList<a_2> w = new CopyOnWriteArrayList<>();

    /** Its foreground listener. */
    public interface a_2 {
        void b();
    }
}
