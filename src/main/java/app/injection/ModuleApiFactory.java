package app.injection;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The ApiServiceFactory bindings, built with a module instance (id 3 and above: AthleticsApi).
 */
public final class ModuleApiFactory implements Factory<Object> {
    public final ApiServiceFactory delegate;

    public ModuleApiFactory(Object module, Provider restClientProvider, int id) {
        this.delegate = new ApiServiceFactory(module, restClientProvider, id);
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
