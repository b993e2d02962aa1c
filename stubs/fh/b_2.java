// Stand-in for an unidentified minified library listener interface (fh.b_2) that AppUtils
// implements; only the members AppUtils overrides.
package fh;

public interface b_2 {
    void b(a_2 data);

    void c(a_2 data);

    a_2 d();
}
