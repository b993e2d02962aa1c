/*
 * Creates the injector for a SubmitAssessmentFragment, giving each create call a new
 * SubmitAssessmentFragmentSubcomponent over the stored components.
 */
package app.injection;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment;

public final class SubmitAssessmentFragmentSubcomponentBuilder implements dagger.android.AndroidInjector.Factory {

  public final ApplicationComponent component;
  public final ActivityComponent parent;

  public SubmitAssessmentFragmentSubcomponentBuilder(ApplicationComponent component,
      ActivityComponent parent) {
    this.component = component;
    this.parent = parent;
  }

  /**
   * Wrong types fail at the cast and null at getClass(), before any subcomponent exists.
   */
  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    ((SubmitAssessmentFragment) instance).getClass();
    return new SubmitAssessmentFragmentSubcomponent(component, parent);
  }
}
