package app.injection;

import com.branelor.app.home.ui.HomeFragment;
import app.home.di.HomeModule;

public final class HomeFragmentSubcomponentBuilder implements dagger.android.AndroidInjector.Factory {

  public final ApplicationComponent component;
  public final ActivityComponent parent;

  public HomeFragmentSubcomponentBuilder(ApplicationComponent component,
      ActivityComponent parent) {
    this.component = component;
    this.parent = parent;
  }

  /**
   * The cast and getClass() reject a null or wrong-typed instance; every subcomponent gets its own
   * HomeModule.
   */
  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    ((HomeFragment) instance).getClass();
    return new HomeSubcomponent(component, parent,
        new HomeModule());
  }
}
