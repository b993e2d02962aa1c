// Stand-in for Google Play services' Task, minified g: m = isSuccessful, i = getResult,
// h = getException.
package yl;

public abstract class g_2 {
    public abstract boolean m();

    public abstract Object i();

    public abstract Exception h();
}
