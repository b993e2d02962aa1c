/*
 * Creates the injector for a messages list fragment by forwarding the instance to a new
 * MessagesListFragmentInjectorFactory built from the same two components.
 */
package app.injection;

import dagger.android.AndroidInjector;

/**
 * Injector factory of MessagesListFragment.
 */
public final class MessagesBuilder implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;

    public MessagesBuilder(ApplicationComponent appComponent, ActivityComponent parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        // The delegate factory is made anew per call; its create result is returned unchanged.
        return new MessagesListFragmentInjectorFactory(this.appComponent, this.parentComponent).create(instance);
    }
}
