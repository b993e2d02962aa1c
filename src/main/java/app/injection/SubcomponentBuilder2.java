package app.injection;

import dagger.android.AndroidInjector;

/**
 * Injector factory of SubmitAssessmentFragment.
 */
public final class SubcomponentBuilder2 implements AndroidInjector.Factory {
    public final ApplicationComponent component;
    public final ActivityComponent parent;

    public SubcomponentBuilder2(ApplicationComponent component, ActivityComponent parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        return new SubmitAssessmentFragmentSubcomponentBuilder(this.component, this.parent).create(instance);
    }
}
