/*
 * Supplies the injector factory of the sections menu fragment, built from the enclosing
 * ActivityComponent.
 */
package app.injection;

import javax.inject.Provider;

public final class SectionsMenuFragmentInjectorFactoryProvider implements Provider<Object> {

  public final ActivityComponent parent;

  public SectionsMenuFragmentInjectorFactoryProvider(ActivityComponent parent) {
    this.parent = parent;
  }

  @Override
  public Object get() {
    // Nothing is cached, so every get() builds a fresh factory that shares the parent's two
    // components.
    return new SectionsMenuFragmentInjectorFactory(parent.applicationComponent, parent.activityComponent);
  }

}
