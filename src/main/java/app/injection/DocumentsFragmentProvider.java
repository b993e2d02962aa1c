/*
 * Provider whose every get builds a new DocumentsFragmentInjectorFactory from the application and
 * activity components held by the stored activity component.
 */
package app.injection;

import javax.inject.Provider;

public final class DocumentsFragmentProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public DocumentsFragmentProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new DocumentsFragmentInjectorFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
