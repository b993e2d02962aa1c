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
        ActivityComponent activityComponent2 = this.activityComponent;
        return new MessagesThreadFragmentInjectorFactory(activityComponent2.appComponent, activityComponent2.activityComponent);
    }
}
