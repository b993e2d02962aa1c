/*
 * Creates the injector for a TermsOfUseFragment: each create call checks the argument's type and
 * returns a new TermsOfUseSubcomponent over the stored application and activity components.
 */
package app.injection;

import com.branelor.auth.login.ui.TermsOfUseFragment;

public final class TermsOfUseFragmentSubcomponentBuilder implements dagger.android.AndroidInjector.Factory {

  public final ApplicationComponent component;
  public final ActivityComponent parent;

  public TermsOfUseFragmentSubcomponentBuilder(ApplicationComponent component,
      ActivityComponent parent) {
    this.component = component;
    this.parent = parent;
  }

  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    ((TermsOfUseFragment) instance).getClass();
    return new TermsOfUseSubcomponent(component, parent);
  }
}
