/*
 * Turns a class section menu fragment into its injector by handing the application and activity
 * components to a new subcomponent builder and letting that builder create the injector.
 */
package app.injection;

import dagger.android.AndroidInjector;

/**
 * Injector factory of ClassSectionMenuFragment.
 */
public final class ClassSectionMenuFragmentInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationComponent component;
    public final ActivityComponent parent;

    public ClassSectionMenuFragmentInjectorFactory(ApplicationComponent component, ActivityComponent parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        // A new builder is made for every instance passed in, so builders are never shared between
        // create calls.
        return new ClassSectionMenuFragmentSubcomponentBuilder(this.component, this.parent).create(instance);
    }
}
