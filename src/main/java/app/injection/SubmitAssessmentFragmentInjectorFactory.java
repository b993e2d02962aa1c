/*
 * Builds the dagger.android injector for the submit-assessment fragment. Each create call hands
 * the application and activity components stored at construction to a new
 * SubmitAssessmentFragmentSubcomponentBuilder, and returns whatever that builder makes for the
 * given instance.
 */
package app.injection;

import dagger.android.AndroidInjector;

/**
 * Injector factory of SubmitAssessmentFragment.
 */
public final class SubmitAssessmentFragmentInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationComponent component;
    public final ActivityComponent parent;

    public SubmitAssessmentFragmentInjectorFactory(ApplicationComponent component, ActivityComponent parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        // A new builder is made on every call.
        return new SubmitAssessmentFragmentSubcomponentBuilder(this.component, this.parent).create(instance);
    }
}
