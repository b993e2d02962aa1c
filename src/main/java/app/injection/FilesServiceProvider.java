package app.injection;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The AssignmentsFactory bindings, built with a module instance (id 1: AssignmentsApi).
 */
public final class FilesServiceProvider implements Factory<Object> {
    public final AssignmentsFactory delegate;

    public FilesServiceProvider(Object module, Provider retrofitProvider, int id) {
        this.delegate = new AssignmentsFactory(module, retrofitProvider, id);
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
