package app.injection;

import javax.inject.Provider;

public final class MessagesThreadFragmentProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public MessagesThreadFragmentProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    /**
     * Returns a new ThreadScreenInjectorFactory on every call, wired from the components this
     * activity component holds.
     */
    @Override
    public Object get() {
        ActivityComponent activityComponent2 = this.activityComponent;
        return new ThreadScreenInjectorFactory(activityComponent2.appComponent, activityComponent2.activityComponent);
    }
}
