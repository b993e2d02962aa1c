/*
 * Each get() builds a new FormsV2ListFragmentInjectorFactory from the held ActivityComponent;
 * nothing is cached.
 */
package app.injection;

import javax.inject.Provider;

public final class FormsV2ListFragmentInjectorFactoryProvider implements Provider<Object> {

  public final ActivityComponent parent;

  public FormsV2ListFragmentInjectorFactoryProvider(ActivityComponent parent) {
    this.parent = parent;
  }

  @Override
  public Object get() {
    // The factory takes the parent's two component fields, not the parent.
    return new FormsV2ListFragmentInjectorFactory(parent.applicationComponent, parent.activityComponent);
  }

}
