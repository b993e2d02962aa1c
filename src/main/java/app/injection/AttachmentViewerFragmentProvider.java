package app.injection;

import javax.inject.Provider;

public final class AttachmentViewerFragmentProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public AttachmentViewerFragmentProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    /**
     * Returns a new AttachmentViewerFragmentInjectorFactory on every call, so no subcomponent
     * state is cached in this provider.
     */
    @Override
    public Object get() {
        ActivityComponent activityComponent2 = this.activityComponent;
        return new AttachmentViewerFragmentInjectorFactory(activityComponent2.appComponent, activityComponent2.activityComponent);
    }
}
