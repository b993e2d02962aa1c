// Stand-in for an unidentified minified library type (fh.a_2) that AppUtils' listener methods
// receive; nothing of it is called.
package fh;

public class a_2 {
}
