// Stand-in for Google Play services' Continuation (com.google.android.gms.tasks), which is not a
// dependency here: then(task) gives the result of the step after a task.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
