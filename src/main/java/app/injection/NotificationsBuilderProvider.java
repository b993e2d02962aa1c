/*
 * Produces a new NotificationsBuilder on every get(), wiring it with the app and parent components
 * read from the held ActivityComponent at call time.
 */
package app.injection;

import javax.inject.Provider;

public final class NotificationsBuilderProvider implements Provider<Object> {
    public final ActivityComponent parentComponent;

    public NotificationsBuilderProvider(ActivityComponent activityComponent) {
        this.parentComponent = activityComponent;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ActivityComponent activityComponent = this.parentComponent;
        return new NotificationsBuilder(activityComponent.appComponent, activityComponent.parentComponent);
    }
}
