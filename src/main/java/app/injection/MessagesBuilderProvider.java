/*
 * Each get() call constructs a new MessagesBuilder from the held ActivityComponent's app component
 * and parent component fields, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public final class MessagesBuilderProvider implements Provider<Object> {
    public final ActivityComponent parentComponent;

    public MessagesBuilderProvider(ActivityComponent activityComponent) {
        this.parentComponent = activityComponent;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ActivityComponent activityComponent = this.parentComponent;
        return new MessagesBuilder(activityComponent.appComponent, activityComponent.parentComponent);
    }
}
