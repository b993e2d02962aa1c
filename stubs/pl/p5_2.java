// Stand-in for Guava's Suppliers.NonSerializableMemoizingSupplier (minified pl.p5_2): a supplier
// that computes its delegate's value once.
package pl;

public class p5_2 implements n5 {
    private n5 delegate;
    private volatile boolean initialized;
    private Object value;

    public p5_2(n5 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                    delegate = null;
                }
            }
        }
        return value;
    }
}
