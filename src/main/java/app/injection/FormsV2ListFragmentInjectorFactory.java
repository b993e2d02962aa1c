/*
 * Turns a forms list fragment into its injector by passing the two stored components to a new
 * subcomponent builder, which then creates the injector for that instance.
 */
package app.injection;

import dagger.android.AndroidInjector;

/**
 * Injector factory of FormsV2ListFragment.
 */
public final class FormsV2ListFragmentInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationComponent component;
    public final ActivityComponent parent;

    public FormsV2ListFragmentInjectorFactory(ApplicationComponent component, ActivityComponent parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        // A fresh builder is made per call, so no builder is reused across fragments.
        return new FormsV2ListFragmentSubcomponentBuilder(this.component, this.parent).create(instance);
    }
}
