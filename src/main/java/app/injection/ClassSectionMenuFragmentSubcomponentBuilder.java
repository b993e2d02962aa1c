/*
 * Creates the injector for a ClassSectionMenuFragment, returning a new
 * ClassSectionMenuFragmentSubcomponent over the stored application and activity components on
 * every call.
 */
package app.injection;

import com.branelor.class_section_menu.ClassSectionMenuFragment;

public final class ClassSectionMenuFragmentSubcomponentBuilder
    implements dagger.android.AndroidInjector.Factory {

  public final ApplicationComponent component;
  public final ActivityComponent parent;

  public ClassSectionMenuFragmentSubcomponentBuilder(ApplicationComponent component,
      ActivityComponent parent) {
    this.component = component;
    this.parent = parent;
  }

  /**
   * A null instance fails at getClass() and a different type at the cast.
   */
  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    ((ClassSectionMenuFragment) instance).getClass();
    return new ClassSectionMenuFragmentSubcomponent(component, parent);
  }
}
