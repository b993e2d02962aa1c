/*
 * Each get returns a new PagesFragmentSubcomponentBuilder over the application and activity
 * components held by the given ActivityComponent.
 */
package app.injection;

import javax.inject.Provider;

public final class PagesFragmentBuilderProvider implements Provider<Object> {

  public final ActivityComponent parent;

  public PagesFragmentBuilderProvider(ActivityComponent parent) {
    this.parent = parent;
  }

  @Override
  public Object get() {
    return new PagesFragmentSubcomponentBuilder(parent.applicationComponent, parent.activityComponent);
  }

}
