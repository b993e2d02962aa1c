/*
 * Returns a new RalraViaFragmentSubcomponentBuilder on each get(), passing the app and parent
 * components taken from the held ActivityComponent.
 */
package app.injection;

import javax.inject.Provider;

public final class RalraViaBuilderProvider implements Provider<Object> {
    public final ActivityComponent parentComponent;

    public RalraViaBuilderProvider(ActivityComponent activityComponent) {
        this.parentComponent = activityComponent;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ActivityComponent activityComponent = this.parentComponent;
        return new RalraViaFragmentSubcomponentBuilder(activityComponent.appComponent, activityComponent.parentComponent);
    }
}
