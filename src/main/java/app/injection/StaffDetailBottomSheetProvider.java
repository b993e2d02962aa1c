/*
 * Provider whose every get builds a new StaffDetailBottomSheetInjectorFactory from the application
 * and activity components held by the stored activity component.
 */
package app.injection;

import javax.inject.Provider;

public final class StaffDetailBottomSheetProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public StaffDetailBottomSheetProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new StaffDetailBottomSheetInjectorFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
