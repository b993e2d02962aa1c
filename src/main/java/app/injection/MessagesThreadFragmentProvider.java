/*
 * Provider whose every get builds a new ThreadScreenInjectorFactory from the application and
 * activity components held by the stored activity component.
 */
package app.injection;

import javax.inject.Provider;

public final class MessagesThreadFragmentProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public MessagesThreadFragmentProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new ThreadScreenInjectorFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
