// Stand-in for Google Play services' Task (com.google.android.gms.tasks), which is not a
// dependency here: only the members the app calls.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
