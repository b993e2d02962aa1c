// Stand-in for Firebase Messaging's FirebaseMessaging, which can't run here: only the members the
// app reads (its AutoInit and its FirebaseApp).
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

public class FirebaseMessaging {
    public final AutoInit autoInit = new AutoInit();
    public final FirebaseApp firebaseApp = new FirebaseApp();

    /** The auto-init setting: initialize() reads it once; autoInitEnabled is null when unset. */
    public static class AutoInit {
        public Boolean autoInitEnabled;

        public void initialize() {
        }
    }
}
