/*
 * Turns a sections menu fragment into its injector by passing the two stored components to a new
 * SectionsMenuBuilder and returning what that builder creates.
 */
package app.injection;

import dagger.android.AndroidInjector;

/**
 * Injector factory of SectionsMenuFragment.
 */
public final class SectionsMenuFragmentInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationComponent component;
    public final ActivityComponent parent;

    public SectionsMenuFragmentInjectorFactory(ApplicationComponent component, ActivityComponent parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        // The builder is made anew for every instance, so none is reused.
        return new SectionsMenuBuilder(this.component, this.parent).create(instance);
    }
}
