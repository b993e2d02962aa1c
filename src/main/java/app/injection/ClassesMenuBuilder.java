/*
 * Creates the injector for a classes menu fragment from the application and activity components
 * held since construction.
 */
package app.injection;

import com.branelor.app.classes_menu.ClassesMenuFragment;
import dagger.android.AndroidInjector;

public final class ClassesMenuBuilder implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;

    public ClassesMenuBuilder(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object obj) {
        ((ClassesMenuFragment) obj).getClass();
        // The cast and getClass above throw for a null or non-ClassesMenuFragment argument; the
        // instance itself is not passed on, and a new subcomponent is built on every call.
        return new ClassesMenuSubcomponent(this.appComponent, this.parentComponent);
    }
}
