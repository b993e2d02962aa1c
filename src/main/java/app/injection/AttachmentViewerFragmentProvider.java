/*
 * Provider whose every get builds a new AttachmentViewerFragmentInjectorFactory from the
 * application and activity components held by the stored activity component, so no factory is
 * reused across calls.
 */
package app.injection;

import javax.inject.Provider;

public final class AttachmentViewerFragmentProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public AttachmentViewerFragmentProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new AttachmentViewerFragmentInjectorFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
