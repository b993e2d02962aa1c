// Stand-in for Guava's Supplier (com.google.common.base.Supplier, minified pl.n5), which is not a
// dependency here; AppUtils.wrapSerializable only passes it around.
package pl;

public interface n5 {
    Object get();
}
