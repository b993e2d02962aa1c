/*
 * Returns a new ClassworkListBuilder per get(), taking the app and parent components from the held
 * ActivityComponent at the moment of the call.
 */
package app.injection;

import javax.inject.Provider;

public final class ClassworkListBuilderProvider implements Provider<Object> {
    public final ActivityComponent parentComponent;

    public ClassworkListBuilderProvider(ActivityComponent activityComponent) {
        this.parentComponent = activityComponent;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ActivityComponent activityComponent = this.parentComponent;
        return new ClassworkListBuilder(activityComponent.appComponent, activityComponent.parentComponent);
    }
}
