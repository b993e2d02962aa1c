// Stand-in for Guava's Supplier (com.google.common.base.Supplier), which is not a dependency of
// the app; AppUtils.wrapSerializable only passes it around. Guava is on the test class path, so
// this stand-in has a package of its own.
package suppliers;

public interface Supplier {
    Object get();
}
