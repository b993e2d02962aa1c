/*
 * Produces the injector for a staff fragment by forwarding the instance to a newly made
 * StaffFragmentInjectorFactory that holds the same application and activity components.
 */
package app.injection;

import dagger.android.AndroidInjector;

/**
 * Injector factory of StaffFragment, the same as StaffFragmentInjectorFactory.
 */
public final class StaffInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;
    public final ActivityComponent activityComponent;

    public StaffInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        // A new delegate is built on each call, and its create result is returned unchanged.
        return new StaffFragmentInjectorFactory(this.appComponent, this.activityComponent).create(instance);
    }
}
