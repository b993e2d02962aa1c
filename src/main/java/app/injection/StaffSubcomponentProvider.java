/*
 * Provider whose every get builds a new StaffFragmentInjectorFactory from the components held by
 * the stored activity component. That factory in turn creates StaffFragmentSubcomponent injectors.
 */
package app.injection;

import javax.inject.Provider;

public final class StaffSubcomponentProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public StaffSubcomponentProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new StaffFragmentInjectorFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
