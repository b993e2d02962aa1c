/*
 * Creates the injector for the Google Drive link dialog by giving the stored application and
 * activity components to a new subcomponent builder, which then creates the injector for the
 * dialog instance.
 */
package app.injection;

import dagger.android.AndroidInjector;

/**
 * Injector factory of GoogleDriveLinkBottomSheetDialog (which needs no injection).
 */
public final class GoogleDriveLinkBottomSheetDialogInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationComponent component;
    public final ActivityComponent parent;

    public GoogleDriveLinkBottomSheetDialogInjectorFactory(ApplicationComponent component, ActivityComponent parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        // Each call builds its own builder, so nothing carries over between dialogs.
        return new GoogleDriveLinkBottomSheetDialogSubcomponentBuilder(this.component, this.parent).create(instance);
    }
}
