/*
 * Each get returns a new HomeFragmentSubcomponentBuilder over the application and activity
 * components held by the given ActivityComponent.
 */
package app.injection;

import javax.inject.Provider;

public final class HomeFragmentBuilderProvider implements Provider<Object> {

  public final ActivityComponent parent;

  public HomeFragmentBuilderProvider(ActivityComponent parent) {
    this.parent = parent;
  }

  @Override
  public Object get() {
    return new HomeFragmentSubcomponentBuilder(parent.applicationComponent, parent.activityComponent);
  }

}
