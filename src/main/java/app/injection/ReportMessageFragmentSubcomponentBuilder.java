/*
 * Creates the injector for a ReportMessageFragment; each create call checks the argument's type
 * and returns a new ReportMessageSubcomponent built from the stored application and activity
 * components.
 */
package app.injection;

import com.branelor.rooms.message_thread.ui.ReportMessageFragment;

public final class ReportMessageFragmentSubcomponentBuilder implements dagger.android.AndroidInjector.Factory {

  public final ApplicationComponent component;
  public final ActivityComponent parent;

  public ReportMessageFragmentSubcomponentBuilder(ApplicationComponent component,
      ActivityComponent parent) {
    this.component = component;
    this.parent = parent;
  }

  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    ((ReportMessageFragment) instance).getClass();
    return new ReportMessageSubcomponent(component, parent);
  }
}
