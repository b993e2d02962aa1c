// Stand-in for the LaunchDarkly Android SDK's LDConfig: only its shared LOG logger.
package com.launchdarkly.sdk.android;

import android.util.Log;

public class LDConfig {
    public static final Logger LOG = new Logger();

    /** The SDK's logger: d = debug, e = error with a throwable. */
    public static class Logger {
        public void d(String message) {
            Log.d("LaunchDarkly", message);
        }

        public void e(Throwable t, String message) {
            Log.e("LaunchDarkly", message, t);
        }
    }
}
