/*
 * Supplies a new AthleticsFragmentInjectorFactory on every get(), wired with the app component and
 * parent component read from the held ActivityComponent, so nothing is cached between calls.
 */
package app.injection;

import javax.inject.Provider;

public final class AthleticsInjectorFactoryProvider implements Provider<Object> {
    public final ActivityComponent parentComponent;

    public AthleticsInjectorFactoryProvider(ActivityComponent activityComponent) {
        this.parentComponent = activityComponent;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ActivityComponent activityComponent = this.parentComponent;
        return new AthleticsFragmentInjectorFactory(activityComponent.appComponent, activityComponent.parentComponent);
    }
}
