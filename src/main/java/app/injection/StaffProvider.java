package app.injection;

import javax.inject.Provider;

public final class StaffProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public StaffProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    /**
     * Returns a new StaffInjectorFactory on every call, wired from the components this activity
     * component holds.
     */
    @Override
    public Object get() {
        ActivityComponent activityComponent2 = this.activityComponent;
        return new StaffInjectorFactory(activityComponent2.appComponent, activityComponent2.activityComponent);
    }
}
