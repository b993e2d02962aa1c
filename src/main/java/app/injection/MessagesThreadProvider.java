/*
 * Provider whose every get builds a new MessagesThreadInjectorFactory from the application and
 * activity components held by the stored activity component.
 */
package app.injection;

import javax.inject.Provider;

public final class MessagesThreadProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public MessagesThreadProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new MessagesThreadInjectorFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
