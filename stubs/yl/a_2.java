// Stand-in for Google Play services' tasks Continuation (com.google.android.gms.tasks), minified a:
// f = then(task).
package yl;

public interface a_2 {
    Object f(g_2 task) throws Exception;
}
