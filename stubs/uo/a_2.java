// Stand-in for Firebase's Deferred (com.google.firebase.inject.Deferred), which can't run here.
// Only the member the app uses: the handler interface a_3 (Deferred.DeferredHandler).
package uo;

public interface a_2<T> {

    /** Deferred.DeferredHandler: called once the deferred value is available. */
    interface a_3<T> {
        void a(b_2<T> provider);
    }
}
