// Stand-in for Guava's Suppliers.NonSerializableMemoizingSupplier: a supplier that computes its
// delegate's value once. Guava is on the test class path, so this stand-in has a package of its
// own.
package suppliers;

public class NonSerializableMemoizingSupplier implements Supplier {
    private Supplier delegate;
    private volatile boolean initialized;
    private Object value;

    public NonSerializableMemoizingSupplier(Supplier delegate) {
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
