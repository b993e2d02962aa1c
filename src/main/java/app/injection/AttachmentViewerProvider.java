/*
 * Provider whose every get builds a new AttachmentViewerInjectorFactory from the application and
 * activity components held by the stored activity component.
 */
package app.injection;

import javax.inject.Provider;

public final class AttachmentViewerProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public AttachmentViewerProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new AttachmentViewerInjectorFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
