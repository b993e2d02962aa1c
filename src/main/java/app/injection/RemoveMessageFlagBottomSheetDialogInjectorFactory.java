/*
 * Turns a remove-message-flag dialog into its injector by giving the two stored components to a
 * new subcomponent builder, which creates the injector for that instance.
 */
package app.injection;

import dagger.android.AndroidInjector;

/**
 * Injector factory of RemoveMessageFlagBottomSheetDialog.
 */
public final class RemoveMessageFlagBottomSheetDialogInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationComponent component;
    public final ActivityComponent parent;

    public RemoveMessageFlagBottomSheetDialogInjectorFactory(ApplicationComponent component, ActivityComponent parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        // Each call uses its own builder, so nothing is kept between dialogs.
        return new RemoveMessageFlagBottomSheetDialogSubcomponentBuilder(this.component, this.parent).create(instance);
    }
}
