// Stand-in for Crashlytics' Logger (minified c): y = the shared logger, l = debug, y(msg, t) = warn.
package ai;

import android.util.Log;

public class c_2 {
    public static final c_2 y = new c_2();

    public void l(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void y(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}
