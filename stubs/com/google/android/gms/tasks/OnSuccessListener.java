// Stand-in for Google Play services' OnSuccessListener (com.google.android.gms.tasks), which is
// not a dependency here: onSuccess(result) is called with a task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
