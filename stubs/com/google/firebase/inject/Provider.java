// Stand-in for Firebase's Provider (com.google.firebase.inject), which can't run here.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
