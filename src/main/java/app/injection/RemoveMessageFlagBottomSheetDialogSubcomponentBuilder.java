/*
 * Creates the injector for a RemoveMessageFlagBottomSheetDialog; every create call returns a new
 * subcomponent, so each call's injector has its own cached view models.
 */
package app.injection;

import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog;

public final class RemoveMessageFlagBottomSheetDialogSubcomponentBuilder
    implements dagger.android.AndroidInjector.Factory {

  public final ApplicationComponent component;
  public final ActivityComponent parent;

  public RemoveMessageFlagBottomSheetDialogSubcomponentBuilder(ApplicationComponent component,
      ActivityComponent parent) {
    this.component = component;
    this.parent = parent;
  }

  /**
   * A null dialog fails at getClass() and any other type at the cast.
   */
  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    ((RemoveMessageFlagBottomSheetDialog) instance).getClass();
    return new RemoveMessageFlagBottomSheetDialogSubcomponent(component, parent);
  }
}
