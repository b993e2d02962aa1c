// Stand-in for Guava's Suppliers.MemoizingSupplier: a serializable supplier that computes its
// delegate's value once. Guava is on the test class path, so this stand-in has a package of its
// own.
package suppliers;

import java.io.Serializable;

public class MemoizingSupplier implements Supplier, Serializable {
    private final Supplier delegate;
    private transient volatile boolean initialized;
    private transient Object value;

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
