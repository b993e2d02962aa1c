// Stand-in for the LaunchDarkly Android SDK's Foreground (its foreground tracker): the listeners
// told when the app comes to the foreground. Only the members the app uses.
package com.launchdarkly.sdk.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Foreground {
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onBecameForeground();
    }
}
