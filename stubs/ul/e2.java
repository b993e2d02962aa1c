// Stand-in for an unidentified minified library singleton (ul.e2); AppUtils only reads its
// instance field a.
package ul;

public final class e2 {
    public static final e2 a = new e2();
}
