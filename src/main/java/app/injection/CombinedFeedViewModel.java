package app.injection;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A switch provider (not a view model): id 1 yields the value of the wrapped provider, a mapper.
 * Nothing is cached here.
 */
public final class CombinedFeedViewModel implements Factory<Object> {
    public final int id;
    public final Provider dependency;

    public CombinedFeedViewModel(int id, Provider dependency) {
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
