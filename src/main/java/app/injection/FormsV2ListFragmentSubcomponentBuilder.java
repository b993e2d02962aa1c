/*
 * Creates the injector for a FormsV2ListFragment; each create call gives the new subcomponent its
 * own ByteArrayConverter, which that subcomponent hands to its API provider.
 */
package app.injection;

import com.branelor.media.forms_v2.ui.FormsV2ListFragment;

public final class FormsV2ListFragmentSubcomponentBuilder implements dagger.android.AndroidInjector.Factory {

  public final ApplicationComponent component;
  public final ActivityComponent parent;

  public FormsV2ListFragmentSubcomponentBuilder(ApplicationComponent component,
      ActivityComponent parent) {
    this.component = component;
    this.parent = parent;
  }

  /**
   * getClass() rejects a null fragment and the cast rejects other types.
   */
  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    ((FormsV2ListFragment) instance).getClass();
    return new FormsV2ListFragmentSubcomponent(component, parent,
            new ByteArrayConverter(2));
  }
}
