/*
 * Creates a new SettingsBuilder on each get() from the app and parent components held by the
 * stored ActivityComponent, so nothing is reused between calls.
 */
package app.injection;

import javax.inject.Provider;

public final class SettingsBuilderProvider implements Provider<Object> {
    public final ActivityComponent parentComponent;

    public SettingsBuilderProvider(ActivityComponent activityComponent) {
        this.parentComponent = activityComponent;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ActivityComponent activityComponent = this.parentComponent;
        return new SettingsBuilder(activityComponent.appComponent, activityComponent.parentComponent);
    }
}
