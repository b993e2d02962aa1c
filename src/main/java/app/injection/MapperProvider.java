package app.injection;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A switch provider: id 1 yields the value of the wrapped provider, a mapper.
 * Nothing is cached here.
 */
public final class MapperProvider implements Factory<Object> {
    public final int id;
    public final Provider dependency;

    public MapperProvider(int id, Provider dependency) {
        this.id = id;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        switch (id) {
            default:
                return dependency.get();
        }
    }
}
