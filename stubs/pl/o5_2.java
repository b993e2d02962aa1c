// Stand-in for Guava's Suppliers.MemoizingSupplier (minified pl.o5_2): a serializable supplier
// that computes its delegate's value once.
package pl;

import java.io.Serializable;

public class o5_2 implements n5, Serializable {
    private final n5 delegate;
    private transient volatile boolean initialized;
    private transient Object value;

    public o5_2(n5 delegate) {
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
