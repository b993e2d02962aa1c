package app.injection;

import javax.inject.Provider;

public final class SubcomponentProvider6 implements Provider<Object> {

  public final ActivityComponent parent;

  public SubcomponentProvider6(ActivityComponent parent) {
    this.parent = parent;
  }

  /**
   * Each call returns a new builder bound to the parent's two components.
   */
  @Override
  public Object get() {
    return new SubcomponentBuilder6(parent.applicationComponent, parent.activityComponent);
  }

}
