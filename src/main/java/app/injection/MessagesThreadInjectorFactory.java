/*
 * Produces the injector for a messages thread fragment by forwarding the instance to a newly made
 * MessagesThreadFragmentInjectorFactory that holds the same two components.
 */
package app.injection;

import dagger.android.AndroidInjector;

/**
 * Injector factory of MessagesThreadFragment, the same as MessagesThreadFragmentInjectorFactory.
 */
public final class MessagesThreadInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;
    public final ActivityComponent activityComponent;

    public MessagesThreadInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        // A fresh delegate is built on each call, and whatever its create returns for the instance
        // is returned as is.
        return new MessagesThreadFragmentInjectorFactory(this.appComponent, this.activityComponent).create(instance);
    }
}
