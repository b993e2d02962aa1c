/*
 * Each get returns a new ReportMessageFragmentSubcomponentBuilder over the application and
 * activity components held by the given ActivityComponent.
 */
package app.injection;

import javax.inject.Provider;

public final class ReportMessageFragmentBuilderProvider implements Provider<Object> {

  public final ActivityComponent parent;

  public ReportMessageFragmentBuilderProvider(ActivityComponent parent) {
    this.parent = parent;
  }

  @Override
  public Object get() {
    return new ReportMessageFragmentSubcomponentBuilder(parent.applicationComponent, parent.activityComponent);
  }

}
