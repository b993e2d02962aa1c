package noop;

import dagger.android.AndroidInjector;

/** The injector of screens that need no bindings: inject() does nothing. */
public final class NoOpInjector implements AndroidInjector<Object> {
    @Override
    public void inject(Object instance) {
    }
}
