// Stand-in for the LaunchDarkly Android SDK's LDConfig (minified b0): only its shared LOG logger.
package com.launchdarkly.sdk.android;

import android.util.Log;

public class b0_2 {
    public static final Logger o = new Logger();

    /** The SDK's logger: b = debug, d = error with a throwable. */
    public static class Logger {
        public void b(String message) {
            Log.d("LaunchDarkly", message);
        }

        public void d(Throwable error, String message) {
            Log.e("LaunchDarkly", message, error);
        }
    }
}
