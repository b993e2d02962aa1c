/*
 * Provider whose every get builds a new ThreadAttachmentsInjectorFactory from the application and
 * activity components held by the stored activity component.
 */
package app.injection;

import javax.inject.Provider;

public final class ThreadAttachmentsProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public ThreadAttachmentsProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new ThreadAttachmentsInjectorFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
