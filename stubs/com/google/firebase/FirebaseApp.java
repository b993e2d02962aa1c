// Stand-in for Firebase's FirebaseApp (com.google.firebase), which can't run here: only whether
// data collection is on by default.
package com.google.firebase;

public class FirebaseApp {
    public boolean isDataCollectionDefaultEnabled() {
        return false;
    }
}
