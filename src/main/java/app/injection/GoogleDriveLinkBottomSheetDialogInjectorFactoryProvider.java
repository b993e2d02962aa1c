/*
 * Each get() builds a new GoogleDriveLinkBottomSheetDialogInjectorFactory from the held
 * ActivityComponent; nothing is cached.
 */
package app.injection;

import javax.inject.Provider;

public final class GoogleDriveLinkBottomSheetDialogInjectorFactoryProvider implements Provider<Object> {

  public final ActivityComponent parent;

  public GoogleDriveLinkBottomSheetDialogInjectorFactoryProvider(ActivityComponent parent) {
    this.parent = parent;
  }

  @Override
  public Object get() {
    // Passes the parent's two component fields, in this order, not the parent itself.
    return new GoogleDriveLinkBottomSheetDialogInjectorFactory(parent.applicationComponent, parent.activityComponent);
  }

}
