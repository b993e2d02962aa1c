/*
 * Supplies injector factories for the messages thread fragment, bound to an activity component
 * given at construction.
 */
package app.injection;

import javax.inject.Provider;

public final class MessagesThreadFragmentInjectorFactoryProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public MessagesThreadFragmentInjectorFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    /**
     * Returns a new MessagesThreadFragmentInjectorFactory on every call.
     */
    @Override
    public Object get() {
        // Both components come from the stored activity component's own fields, so each factory is
        // tied to that activity.
        return new MessagesThreadFragmentInjectorFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
