/*
 * Returns a new SubmitAssignmentFragmentSubcomponentBuilder on every get(), wired with the app and
 * parent components read from the held ActivityComponent.
 */
package app.injection;

import javax.inject.Provider;

public final class SubmitAssignmentBuilderProvider implements Provider<Object> {
    public final ActivityComponent parentComponent;

    public SubmitAssignmentBuilderProvider(ActivityComponent activityComponent) {
        this.parentComponent = activityComponent;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ActivityComponent activityComponent = this.parentComponent;
        return new SubmitAssignmentFragmentSubcomponentBuilder(activityComponent.appComponent, activityComponent.parentComponent);
    }
}
