/*
 * Creates the injector for a SubmitAssignmentFragment; each create call passes two separate new
 * ProviderHelper instances, and their order matters because the subcomponent routes the first and
 * second to different assignment services.
 */
package app.injection;

import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import helper.ProviderHelper;

public final class SubmitAssignmentFragmentSubcomponentBuilder
    implements dagger.android.AndroidInjector.Factory {

  public final ApplicationComponent component;
  public final ActivityComponent parent;

  public SubmitAssignmentFragmentSubcomponentBuilder(ApplicationComponent component,
                                                     ActivityComponent parent) {
    this.component = component;
    this.parent = parent;
  }

  /**
   * Null fails at getClass() and other types at the cast.
   */
  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    ((SubmitAssignmentFragment) instance).getClass();
    return new SubmitAssignmentFragmentSubcomponent(component, parent,
            new ProviderHelper(),
            new ProviderHelper());
  }
}
