/*
 * Makes injectors for the thread-attachments fragment by delegation. Each create call builds a new
 * MessagesThreadAttachmentsFragmentInjectorFactory from the two components stored at construction
 * and forwards the instance to it, so this class only carries the components along.
 */
package app.injection;

import dagger.android.AndroidInjector;

/**
 * Injector factory of MessagesThreadAttachmentsFragment.
 */
public final class ThreadAttachmentsInjectorFactory implements AndroidInjector.Factory {
    /**
     * Both components are kept exactly as given and are passed on unchanged, application component
     * first.
     */
    public final ApplicationComponent appComponent;
    public final ActivityComponent activityComponent;

    public ThreadAttachmentsInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        return new MessagesThreadAttachmentsFragmentInjectorFactory(this.appComponent, this.activityComponent).create(instance);
    }
}
