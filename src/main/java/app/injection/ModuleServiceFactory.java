package app.injection;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The AppServiceFactory bindings, built with a module instance (id 4 and above: StaffApi).
 */
public final class ModuleServiceFactory implements Factory<Object> {
    public final AppServiceFactory delegate;

    public ModuleServiceFactory(Object module, Provider restClientProvider, int id) {
        this.delegate = new AppServiceFactory(module, restClientProvider, id);
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
