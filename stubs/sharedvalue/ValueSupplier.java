// Stand-in for an unidentified library supplier interface that AppUtils implements: get() gives
// the supplied value.
package sharedvalue;

public interface ValueSupplier {
    Object get();
}
