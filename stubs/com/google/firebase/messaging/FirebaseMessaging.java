// Stand-in for Firebase Messaging's FirebaseMessaging, which can't run here: only the members the
// app reads (g = its AutoInit, a = its FirebaseApp).
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public final AutoInit g = new AutoInit();
    public final App a = new App();

    /** Auto-init setting: a() = read it once, c = the explicit value, or null when unset. */
    public static class AutoInit {
        public Boolean c;

        public void a() {
        }
    }

    /** Its FirebaseApp: g() = whether data collection is on by default. */
    public static class App {
        public boolean g() {
            return false;
        }
    }
}
