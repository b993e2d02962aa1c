/*
 * Each get() builds a new ClassSectionMenuFragmentInjectorFactory from the held ActivityComponent;
 * nothing is cached.
 */
package app.injection;

import javax.inject.Provider;

public final class ClassSectionMenuFragmentInjectorFactoryProvider implements Provider<Object> {

  public final ActivityComponent parent;

  public ClassSectionMenuFragmentInjectorFactoryProvider(ActivityComponent parent) {
    this.parent = parent;
  }

  @Override
  public Object get() {
    // The parent's two component fields go in, not the parent itself.
    return new ClassSectionMenuFragmentInjectorFactory(parent.applicationComponent, parent.activityComponent);
  }

}
