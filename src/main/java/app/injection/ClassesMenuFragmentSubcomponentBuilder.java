/*
 * Each create call checks its argument is a ClassesMenuFragment and returns a new
 * ClassesMenuSubcomponent built from the application and activity components given at
 * construction.
 */
package app.injection;

import com.branelor.app.classes_menu.ClassesMenuFragment;

public final class ClassesMenuFragmentSubcomponentBuilder
    implements dagger.android.AndroidInjector.Factory {

  public final ApplicationComponent component;
  public final ActivityComponent parent;

  public ClassesMenuFragmentSubcomponentBuilder(ApplicationComponent component,
      ActivityComponent parent) {
    this.component = component;
    this.parent = parent;
  }

  /**
   * A null or wrong-typed argument throws before anything is built.
   */
  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    ((ClassesMenuFragment) instance).getClass();
    return new ClassesMenuSubcomponent(component, parent);
  }
}
