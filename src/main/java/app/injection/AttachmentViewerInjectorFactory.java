/*
 * Delegates each create() to a new AttachmentViewerFragmentInjectorFactory built from the same two
 * components, and returns the injector that it produces for the given instance.
 */
package app.injection;

import dagger.android.AndroidInjector;

/**
 * Injector factory of AttachmentViewerFragment, the same as AttachmentViewerFragmentInjectorFactory.
 */
public final class AttachmentViewerInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;
    public final ActivityComponent activityComponent;

    public AttachmentViewerInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        // A new delegate factory is built on every call and the instance is passed through
        // unchanged.
        return new AttachmentViewerFragmentInjectorFactory(this.appComponent, this.activityComponent).create(instance);
    }
}
