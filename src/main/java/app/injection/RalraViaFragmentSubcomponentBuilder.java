/*
 * Creates the injector for a RalraViaFragment, returning a new RalraViaFragmentSubcomponent over
 * the stored components on each create call.
 */
package app.injection;

import com.branelor.rooms.assessments.graded_view.RalraViaFragment;

public final class RalraViaFragmentSubcomponentBuilder implements dagger.android.AndroidInjector.Factory {

  public final ApplicationComponent component;
  public final ActivityComponent parent;

  public RalraViaFragmentSubcomponentBuilder(ApplicationComponent component,
      ActivityComponent parent) {
    this.component = component;
    this.parent = parent;
  }

  /**
   * Null fails at getClass() and a wrong type at the cast, before any subcomponent exists.
   */
  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    ((RalraViaFragment) instance).getClass();
    return new RalraViaFragmentSubcomponent(component, parent);
  }
}
