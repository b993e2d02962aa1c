package app.injection;

import javax.inject.Provider;

public final class MessagesThreadProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public MessagesThreadProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    /**
     * Returns a new MessagesThreadInjectorFactory on every call, wired from the components this
     * activity component holds.
     */
    @Override
    public Object get() {
        ActivityComponent activityComponent2 = this.activityComponent;
        return new MessagesThreadInjectorFactory(activityComponent2.appComponent, activityComponent2.activityComponent);
    }
}
