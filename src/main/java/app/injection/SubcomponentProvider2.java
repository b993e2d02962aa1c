package app.injection;

import javax.inject.Provider;

public final class SubcomponentProvider2 implements Provider<Object> {

  public final ActivityComponent parent;

  public SubcomponentProvider2(ActivityComponent parent) {
    this.parent = parent;
  }

  /**
   * Each call returns a new builder bound to the parent's two components.
   */
  @Override
  public Object get() {
    return new SubcomponentBuilder2(parent.applicationComponent, parent.activityComponent);
  }

}
