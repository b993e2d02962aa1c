/*
 * Creates the injector for a PagesFragment; each create call returns a new
 * PagesFragmentSubcomponent with a fresh PagesNetworkModule, so created injectors share no cached
 * pages providers.
 */
package app.injection;

import com.branelor.media.pages.ui.PagesFragment;
import pagesmodule.PagesNetworkModule;

public final class PagesFragmentSubcomponentBuilder implements dagger.android.AndroidInjector.Factory {

  public final ApplicationComponent component;
  public final ActivityComponent parent;

  public PagesFragmentSubcomponentBuilder(ApplicationComponent component,
      ActivityComponent parent) {
    this.component = component;
    this.parent = parent;
  }

  /**
   * Null fails at getClass(), another type at the cast.
   */
  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    ((PagesFragment) instance).getClass();
    return new PagesFragmentSubcomponent(component, parent,
            new PagesNetworkModule());
  }
}
