/*
 * Provider whose every get builds a new StaffInjectorFactory from the application and activity
 * components held by the stored activity component.
 */
package app.injection;

import javax.inject.Provider;

public final class StaffProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public StaffProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new StaffInjectorFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
