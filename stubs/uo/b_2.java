// Stand-in for Firebase's Provider (com.google.firebase.inject.Provider), which can't run here.
package uo;

public interface b_2<T> {
    T get();
}
