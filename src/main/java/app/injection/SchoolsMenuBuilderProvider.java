/*
 * Hands out a new SchoolsMenuBuilder per get(), built from whatever app and parent components the
 * held ActivityComponent holds at that moment.
 */
package app.injection;

import javax.inject.Provider;

public final class SchoolsMenuBuilderProvider implements Provider<Object> {
    public final ActivityComponent parentComponent;

    public SchoolsMenuBuilderProvider(ActivityComponent activityComponent) {
        this.parentComponent = activityComponent;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ActivityComponent activityComponent = this.parentComponent;
        return new SchoolsMenuBuilder(activityComponent.appComponent, activityComponent.parentComponent);
    }
}
