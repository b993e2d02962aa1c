/*
 * Supplies the injector factory of the submit-assessment fragment, built from the enclosing
 * ActivityComponent.
 */
package app.injection;

import javax.inject.Provider;

public final class SubmitAssessmentFragmentInjectorFactoryProvider implements Provider<Object> {

  public final ActivityComponent parent;

  public SubmitAssessmentFragmentInjectorFactoryProvider(ActivityComponent parent) {
    this.parent = parent;
  }

  @Override
  public Object get() {
    // The parent's fields are read on each call, so the new factory gets the components the parent
    // holds at that moment.
    return new SubmitAssessmentFragmentInjectorFactory(parent.applicationComponent, parent.activityComponent);
  }

}
