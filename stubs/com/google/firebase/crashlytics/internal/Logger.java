// Stand-in for Crashlytics' Logger (com.google.firebase.crashlytics.internal), which can't run
// here: getLogger() gives the shared logger; d = debug, w = warn.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    private static final Logger DEFAULT_LOGGER = new Logger();

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void d(String text) {
        Log.d("FirebaseCrashlytics", text);
    }

    public void w(String text, Throwable t) {
        Log.w("FirebaseCrashlytics", text, t);
    }
}
