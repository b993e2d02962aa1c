/*
 * Supplies the injector factory of the remove-message-flag bottom sheet, built from the enclosing
 * ActivityComponent.
 */
package app.injection;

import javax.inject.Provider;

public final class RemoveMessageFlagBottomSheetDialogInjectorFactoryProvider implements Provider<Object> {

  public final ActivityComponent parent;

  public RemoveMessageFlagBottomSheetDialogInjectorFactoryProvider(ActivityComponent parent) {
    this.parent = parent;
  }

  @Override
  public Object get() {
    // Each call builds a new factory over the parent's application and activity components.
    return new RemoveMessageFlagBottomSheetDialogInjectorFactory(parent.applicationComponent, parent.activityComponent);
  }

}
