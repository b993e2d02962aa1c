// Stand-in for Firebase's Deferred (com.google.firebase.inject), which can't run here. Only the
// member the app uses: its DeferredHandler.
package com.google.firebase.inject;

public interface Deferred<T> {

    /** Called once the deferred value is available. */
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
