/*
 * Each get returns a new ClassInfoFragmentSubcomponentBuilder over the application and activity
 * components held by the given ActivityComponent.
 */
package app.injection;

import javax.inject.Provider;

public final class ClassInfoFragmentBuilderProvider implements Provider<Object> {

  public final ActivityComponent parent;

  public ClassInfoFragmentBuilderProvider(ActivityComponent parent) {
    this.parent = parent;
  }

  @Override
  public Object get() {
    return new ClassInfoFragmentSubcomponentBuilder(parent.applicationComponent, parent.activityComponent);
  }

}
