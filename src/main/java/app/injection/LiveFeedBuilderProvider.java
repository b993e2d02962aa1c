/*
 * Returns a new LiveFeedBuilder on each get(), built from the app and parent components of the
 * held ActivityComponent, so no builder is cached.
 */
package app.injection;

import javax.inject.Provider;

public final class LiveFeedBuilderProvider implements Provider<Object> {
    public final ActivityComponent parentComponent;

    public LiveFeedBuilderProvider(ActivityComponent activityComponent) {
        this.parentComponent = activityComponent;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ActivityComponent activityComponent = this.parentComponent;
        return new LiveFeedBuilder(activityComponent.appComponent, activityComponent.parentComponent);
    }
}
