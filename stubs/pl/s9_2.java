// Stand-in for an unidentified minified library registry (pl.s9_2): u is its shared instance,
// a() the current one and B() the value it holds (none here).
package pl;

public class s9_2 {
    public static final s9_2 u = new s9_2();

    public s9_2 a() {
        return this;
    }

    public Object B() {
        return null;
    }
}
