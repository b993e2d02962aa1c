// Stand-in for an unidentified minified library supplier interface (ul.c2_2) that AppUtils
// implements: a() gives the supplied value.
package ul;

public interface c2_2 {
    Object a();
}
